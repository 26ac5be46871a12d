// Stand-in for GeckoLib's AnimationController: a named channel whose handler picks the animation to play.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation animation;
    private State state = State.STOPPED;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.animatable = animatable; this.name = name; this.handler = handler;
    }

    public String getName() { return name; }
    public State getAnimationState() { return state; }
    public void setAnimation(RawAnimation animation) { this.animation = animation; if (animation != null) state = State.RUNNING; }
    public void forceAnimationReset() { state = State.STOPPED; }

    public enum State { RUNNING, TRANSITIONING, PAUSED, STOPPED }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
