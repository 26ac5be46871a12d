package dev.zalrirex.thebrokenscript.handlers

import net.minecraft.server.ConsoleHost

/** The lines the console host logged while [work] ran. */
fun logged(work: () -> Unit): List<String> {
    val before = ConsoleHost.output().size
    work()
    return ConsoleHost.output().drop(before)
}
