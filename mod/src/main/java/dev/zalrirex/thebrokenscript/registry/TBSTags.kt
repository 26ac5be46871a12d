/*
 * Declares tag keys in the mod's namespace for entity types and blocks. Each key only names a tag,
 * and its members come from data-pack tag files, so a missing file leaves that tag empty.
 */
package dev.zalrirex.thebrokenscript.registry

import dev.zalrirex.thebrokenscript.api.TBSConstants

import net.minecraft.core.registries.Registries
import net.minecraft.tags.TagKey
import net.minecraft.world.entity.EntityType
import net.minecraft.world.level.block.Block

object TBSTags {
    val DESPAWNABLE: TagKey<EntityType<*>> = TagKey.create(Registries.ENTITY_TYPE, TBSConstants.id("despawnable"))
    val HOUSE_ENGINE: TagKey<Block> = TagKey.create(Registries.BLOCK, TBSConstants.id("houseengine"))
    val WA: TagKey<Block> = TagKey.create(Registries.BLOCK, TBSConstants.id("wa"))
}
