// Stand-in for GeckoLib's AnimatableManager: only its registrar, which collects an animatable's controllers.
package software.bernie.geckolib.animation;

import java.util.Arrays;
import java.util.List;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    public record ControllerRegistrar(List<AnimationController<?>> controllers) {
        public ControllerRegistrar add(AnimationController<?>... toAdd) { controllers.addAll(Arrays.asList(toAdd)); return this; }
    }
}
