/*
 * Holds runnables with tick countdowns: tick lowers each by one, runs those at zero or below, then
 * removes them. When a thread group is set, add silently drops work coming from threads outside
 * it.
 */
package dev.zalrirex.thebrokenscript.api.queue

import net.neoforged.fml.util.thread.SidedThreadGroup
import java.util.AbstractMap
import java.util.concurrent.ConcurrentLinkedQueue

class WorkQueue(private val threadGroup : SidedThreadGroup? = null) {
    private val queue: ConcurrentLinkedQueue<MutableMap.MutableEntry<Runnable, Int>> = ConcurrentLinkedQueue()

    fun add(afterTicks: Int, action: Runnable) {
        if (threadGroup != null) {
            if (Thread.currentThread().threadGroup == threadGroup) {
                queue.add(AbstractMap.SimpleEntry(action, afterTicks))
            }
        } else {
            queue.add(AbstractMap.SimpleEntry(action, afterTicks))
        }
    }

    fun tick() {
        // This keeps due actions in queue order, equal entries included.
        val actions: MutableList<MutableMap.MutableEntry<Runnable, Int>> = ArrayList<MutableMap.MutableEntry<Runnable, Int>>()
        for (entry in queue) {
            // An action added with 1 or less runs on the next tick, and one added with 3 runs on
            // the third.
            entry.setValue(entry.value - 1)
            if (entry.value <= 0) actions.add(entry)
        }
        for (entry in actions) {
            entry.key.run()
        }
        // Entries are matched by identity because two entries with the same action and count
        // compare equal; actions added while these ran stay queued for later ticks.
        queue.removeIf { entry -> actions.any { it === entry } }
    }
}
