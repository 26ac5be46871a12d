// Stand-in for GeckoLib's AnimatableInstanceCache: the animation state GeckoLib keeps for an animatable (the client's part).
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animatable.GeoAnimatable;

public abstract class AnimatableInstanceCache {
    public AnimatableInstanceCache(GeoAnimatable animatable) {}
}
