// Stand-in for the host's AdvancementHolder: an advancement's id and criteria names.
package net.minecraft.advancements;

import java.util.List;
import net.minecraft.resources.ResourceLocation;

public record AdvancementHolder(ResourceLocation id, List<String> criteria) {}
