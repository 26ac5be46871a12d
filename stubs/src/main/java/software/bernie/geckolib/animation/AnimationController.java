// Stand-in for GeckoLib's AnimationController: a named channel whose handler picks the animation to play.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

/**
 * Never calls its handler, which GeckoLib runs every frame, and ignores its constructor arguments.
 */
public class AnimationController<T extends GeoAnimatable> {
    private State state = State.STOPPED;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {}

    public State getAnimationState() { return state; }
    public void setAnimation(RawAnimation animation) { if (animation != null) state = State.RUNNING; }
    public void forceAnimationReset() { state = State.STOPPED; }

    public enum State { RUNNING, STOPPED }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
