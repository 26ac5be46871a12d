// Stand-in for GeckoLib's BakedGeoModel: the model baked from a geo file.
package software.bernie.geckolib.cache.object;

import net.minecraft.resources.ResourceLocation;

public record BakedGeoModel(ResourceLocation location) {}
