// Stand-in for the host's LevelAccessor (its LevelReader/LevelWriter/EntityGetter parts folded in).
package net.minecraft.world.level;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends BlockGetter {
    MinecraftServer getServer();
    boolean isClientSide();
    List<? extends Player> players();
    BlockState getBlockState(BlockPos pos);
    boolean setBlock(BlockPos pos, BlockState state, int flags);
    boolean addFreshEntity(Entity entity);
    RandomSource getRandom();
    long dayTime();
    net.minecraft.core.RegistryAccess registryAccess();
    void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);
}
