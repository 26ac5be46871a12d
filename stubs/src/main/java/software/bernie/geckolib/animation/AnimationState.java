// Stand-in for GeckoLib's AnimationState: what a controller's handler sees of one frame.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> {
    private float limbSwingAmount;
    private boolean isMoving;
    private AnimationController<T> controller;

    public float getLimbSwingAmount() { return limbSwingAmount; }
    public boolean isMoving() { return isMoving; }
    public AnimationController<T> getController() { return controller; }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }

    private final java.util.Map<software.bernie.geckolib.constant.dataticket.DataTicket<?>, Object> extraData = new java.util.HashMap<>();

    /** Data the renderer hands to the model for this frame, such as where the entity looks. */
    @SuppressWarnings("unchecked")
    public <D> D getData(software.bernie.geckolib.constant.dataticket.DataTicket<D> ticket) { return (D) extraData.get(ticket); }
}
