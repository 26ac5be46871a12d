/*
 * Wipes one chunk on the server down to empty sections and pushes the result to clients. Block
 * entities are cleared first, and the chunk's ticks are unregistered before anything is swapped
 * and registered again afterwards. In between, the heightmaps are rebuilt, every section is
 * replaced with a fresh one from the biome registry, and light is flagged for recomputation. The
 * chunk is then marked unsaved, so the wipe is written to disk, and resent to the players.
 */
package dev.zalrirex.thebrokenscript.api.util

import dev.zalrirex.thebrokenscript.mixins.ChunkAccessAccessor
import net.minecraft.core.registries.Registries
import net.minecraft.network.protocol.game.ClientboundLevelChunkWithLightPacket
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.chunk.LevelChunkSection
import net.minecraft.world.level.levelgen.Heightmap
import kotlin.math.floor

object ChunkHelper {
    fun clearChunk(level: LevelAccessor, x: Double, z: Double) {
        // On a client-side level nothing happens.
        if (level !is ServerLevel) return

        // Block to chunk coordinate: the double is floored to an int, then shifted right by 4
        // (divide by 16). For example, 37.9 becomes 37, which is chunk 2, and -16.5 is chunk -2.
        val chunkX = (floor(x).toInt() shr 4)
        val chunkZ = (floor(z).toInt() shr 4)
        val chunk = level.getChunk(chunkX, chunkZ)

        chunk.clearAllBlockEntities()
        chunk.unregisterTickContainerFromLevel(level)

        val map = (chunk as ChunkAccessAccessor).heightmaps
        // Each heightmap type already present is replaced by a fresh Heightmap built from the
        // chunk, so the same set of types remains.
        map.keys.forEach {
            map[it] = Heightmap(chunk, it)
        }

        val sections = chunk.sections
        sections.fill(null)

        val biomes = level.registryAccess().registryOrThrow(Registries.BIOME)
        // After the fill every slot is null, so each index receives a new section.
        for (i in sections.indices) {
            if (sections[i] == null) {
                sections[i] = LevelChunkSection(biomes)
            }
        }

        chunk.isLightCorrect = false

        chunk.registerTickContainerInLevel(level)
        chunk.isUnsaved = true

        // Every player in the level gets the rebuilt chunk with its light data, however far away
        // they are.
        level.players().forEach {
            it.connection.send(
                ClientboundLevelChunkWithLightPacket(
                    chunk,
                    level.lightEngine,
                    null,
                    null
                )
            )
        }
    }
}
