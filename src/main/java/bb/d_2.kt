/*
 * Runs a suspend block as a loop instead of nested calls. a() saves the caller's continuation and
 * the new argument and suspends. b() then calls the block again with them. Each value the block
 * returns, or error it throws, resumes the saved continuation. The run ends when resumeWith on
 * this object clears d and stores the final result, which b() returns or throws. d starts as this,
 * so the first pass uses this as the block's continuation.
 */
package bb

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class d_2(private var b: suspend d_2.(Any?) -> Any?, private var c: Any?) : c_2(null), Continuation<Any?> {
    private var d: Continuation<Any?>? = this
    private var e: Result<Any?> = b_2.a()

    override suspend fun a(value: Any?): Any? = suspendCoroutineUninterceptedOrReturn { cont ->
        d = cont
        c = value
        COROUTINE_SUSPENDED
    }

    @Suppress("UNCHECKED_CAST")
    fun b(): Any? {
        while (true) {
            // keep driving the saved continuations until none is left and the final result is stored
            val result: Result<Any?> = e
            val cont: Continuation<Any?>? = d
            if (cont == null) {
                return result.getOrThrow()
            }
            if (b_2.a() == result) {
                // no result yet: run the block for the pending call
                val returned: Any? = try {
                    (b as Function3<d_2, Any?, Continuation<Any?>, Any?>).invoke(this, c, cont)
                } catch (t: Throwable) {
                    // A thrown error resumes the pending continuation with a failure and the loop
                    // goes on, so the error reaches the caller instead of escaping b().
                    cont.resumeWith(Result.failure(t))
                    continue
                }
                // COROUTINE_SUSPENDED means the block called a() and saved a new continuation, so
                // there is nothing to resume on this pass.
                if (returned !== COROUTINE_SUSPENDED) {
                    cont.resumeWith(Result.success(returned))
                }
            } else {
                e = b_2.a()
                cont.resumeWith(result)
            }
        }
    }

    override val context: CoroutineContext get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        d = null
        e = result
    }
}
