// Stand-in for GeckoLib's GeckoLibUtil: one animation manager per animatable, made on first use.
package software.bernie.geckolib.util;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;

public final class GeckoLibUtil {
    private GeckoLibUtil() {}

    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        return new AnimatableInstanceCache(animatable) {
            private AnimatableManager<?> manager;

            @Override @SuppressWarnings("unchecked")
            public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId) {
                if (manager == null) manager = new AnimatableManager<>(animatable);
                return (AnimatableManager<T>) manager;
            }
        };
    }
}
