// Stand-in for the host's LocalPlayer: the client's copy of its player.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, String name) { super(level, name); }

    public void closeContainer() { Minecraft.getInstance().setScreen(null); }
}
