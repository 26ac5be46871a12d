// Stand-in for the host's AdvancementProgress: which criteria a player still lacks.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;

public class AdvancementProgress {
    private final List<String> remaining;

    public AdvancementProgress(List<String> criteria) { remaining = new ArrayList<>(criteria); }

    public Iterable<String> getRemainingCriteria() { return List.copyOf(remaining); }
    public boolean grantProgress(String criterion) { return remaining.remove(criterion); }
    public boolean isDone() { return remaining.isEmpty(); }
}
