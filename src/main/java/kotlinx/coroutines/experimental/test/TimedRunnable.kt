/*
 * Wraps a Runnable with a scheduled time and a sequence count, so tasks can sit in a thread-safe
 * heap ordered by time; index holds the node's heap position.
 */
package kotlinx.coroutines.experimental.test

import kotlinx.coroutines.experimental.internal.ThreadSafeHeapNode

internal class TimedRunnable(
    private val run: Runnable,
    private val count: Long = 0L,
    @JvmField public val time: Long = 0L
) : Comparable<TimedRunnable>, Runnable, ThreadSafeHeapNode {
    override var index: Int = 0

    override fun run() = run.run()

    override fun toString(): String = "TimedRunnable(time=${time}, run=${run})"

    override fun compareTo(other: TimedRunnable): Int {
        var thisKey = time
        var otherKey = other.time
        // equal times are ordered by count
        if (thisKey == otherKey) {
            thisKey = count
            otherKey = other.count
        }
        // Comparing directly avoids Long subtraction overflow; for example, equal times 5 with
        // counts 2 and 7 give -1.
        return if (thisKey < otherKey) -1 else if (thisKey == otherKey) 0 else 1
    }

}
