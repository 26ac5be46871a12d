package dev.zalrirex.thebrokenscript.api.ext

import net.minecraft.world.level.block.state.BlockBehaviour

/**
 * Block property presets, each returning the properties it was given.
 */
object PropertiesExt {
    /**
     * Never conducts redstone.
     */
    fun nonConductive(props: BlockBehaviour.Properties): BlockBehaviour.Properties = props.isRedstoneConductor { _, _, _ -> false }

    /**
     * Drawn at full brightness.
     */
    fun emissive(props: BlockBehaviour.Properties): BlockBehaviour.Properties = props.emissiveRendering { _, _, _ -> true }

    fun postProcess(props: BlockBehaviour.Properties): BlockBehaviour.Properties = props.hasPostProcess { _, _, _ -> true }
}
