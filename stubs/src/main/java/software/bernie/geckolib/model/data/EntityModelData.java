// Stand-in for GeckoLib's EntityModelData: where an entity's head looks, in degrees.
package software.bernie.geckolib.model.data;

public record EntityModelData(boolean isSitting, boolean isChild, float netHeadYaw, float headPitch) {}
