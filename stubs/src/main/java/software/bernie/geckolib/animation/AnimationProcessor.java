// Stand-in for GeckoLib's AnimationProcessor: the bones of the model being animated; no model is baked here, so none.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.GeoBone;

public class AnimationProcessor<T extends GeoAnimatable> {
    public GeoBone getBone(String name) { return null; }
}
