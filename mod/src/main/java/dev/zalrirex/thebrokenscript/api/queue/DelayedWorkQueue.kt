/*
 * Chains handlers on one target: each runs through TheBrokenScript.queueServerWork after its
 * delay, counted from when the previous handler ran, so delays add up. add appends, removeFirst
 * and pop drop from either end, and start begins the chain.
 */
package dev.zalrirex.thebrokenscript.api.queue

import dev.zalrirex.thebrokenscript.TheBrokenScript

class DelayedWorkQueue<T> {
    private val queue = mutableListOf<Pair<T.() -> Unit, Int>>()

    fun add(delay: Int, handler: T.() -> Unit) = queue.add(handler to delay)

    fun removeFirst() = queue.removeFirstOrNull()

    fun pop() = queue.removeLastOrNull()

    fun T.start() = next()

    @JvmName("startFor")
    fun start(target: T) = target.start()

    // Schedules the first handler; once it has run, the following one is scheduled.
    fun T.next(): Boolean {
        if (queue.isEmpty()) return false
        val entry = queue.removeFirst()
        TheBrokenScript.queueServerWork(entry.second) {
            entry.first.invoke(this)
            next()
        }
        return queue.isNotEmpty()
    }
}
