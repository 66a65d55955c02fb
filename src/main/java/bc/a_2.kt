/*
 * A lock-guarded pool of slots. c() finds a slot, starting at the hint d and wrapping around,
 * until a(this) on that slot returns true. It creates empty entries with d() and builds the array
 * with e(size). f() lowers the count and resets the hint when no slots are in use. It then resumes
 * the continuations that b(this) returns.
 */
package bc

import kotlin.coroutines.resume

public abstract class a_2<S : AbstractSharedFlowSlot<*>> {
    private var b: Array<S?>? = null
    private var c = 0
    private var d = 0

    @Suppress("UNCHECKED_CAST")
    protected fun c(): S {
        // Allocate a slot under the lock
        return synchronized(this) {
            val current = b
            val slots = if (current == null) {
                e(2).also { b = it }
            } else if (c >= current.size) {
                // When the count reaches the array size the array doubles, e.g. 2 to 4; the new
                // entries are null and get filled lazily below.
                current.copyOf(current.size * 2).also { b = it }
            } else {
                current
            }

            var index = d
            var slot: S
            while (true) {
                slot = slots[index] ?: d().also { slots[index] = it }
                index++
                if (index >= slots.size) index = 0
                if ((slot as AbstractSharedFlowSlot<Any>).a(this)) break // break when found and allocated free slot
            }
            // The next search starts just past the slot just taken.
            d = index
            c++
            slot
        }
    }

    @Suppress("UNCHECKED_CAST")
    protected fun f(slot: S) {
        // Release slot under lock
        val resumes = synchronized(this) {
            c--
            if (c == 0) d = 0
            (slot as AbstractSharedFlowSlot<Any>).b(this)
        }
        // Resumption happens after the lock is released.
        for (cont in resumes) cont?.resume(Unit) // Resume all waiting suspenders
    }

    protected fun g(): Array<S?>? = b

    protected abstract fun d(): S

    protected abstract fun e(size: Int): Array<S?>
}
