// Stand-in for the host's EntitySelector: @p nearest player, @a all players, @s the source, else a player's name.
package net.minecraft.commands.arguments.selector;

import java.util.Comparator;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntitySelector {
    private final String selector;

    public EntitySelector(String selector) { this.selector = selector; }

    public List<ServerPlayer> findPlayers(CommandSourceStack source) {
        List<ServerPlayer> all = source.getServer().getPlayerList().getPlayers();
        // Only these exact strings act as selectors; @e, @r or bracketed arguments, which the host
        // parses, fall to the name match.
        return switch (selector) {
            case "@a" -> List.copyOf(all);
            case "@s" -> source.getEntity() instanceof ServerPlayer p ? List.of(p) : List.of();
            case "@p" -> all.stream().min(Comparator.comparingDouble(p -> p.distanceToSqr(source.getPosition()))).map(List::of).orElse(List.of());
            default -> all.stream().filter(p -> p.getScoreboardName().equalsIgnoreCase(selector)).toList();
        };
    }
}
