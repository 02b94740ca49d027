/*
 * Wraps a downstream collector in one of two modes, fixed by the constructor used. Mode 0 forwards
 * each value and records any exception the downstream throws in an ErrorHolder before rethrowing
 * it. Mode 1 forwards values while a predicate holds and ends the flow at the first value that
 * fails.
 */
package unnamed

import java.io.Serializable
import kotlinx.coroutines.flow.internal.AbortFlowException

class TakeWhileCollector : FlowCollector<Any?> {

    val mode: Int
    val delegate: FlowCollector<Any?>
    // ErrorHolder in mode 0, SuspendPredicate in mode 1
    val holder: Serializable

    constructor(delegate: FlowCollector<Any?>, errorHolder: ErrorHolder) {
        mode = 0
        this.delegate = delegate
        this.holder = errorHolder
    }

    constructor(predicate: SuspendPredicate, delegate: FlowCollector<Any?>) {
        mode = 1
        this.holder = predicate
        this.delegate = delegate
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                try {
                    delegate.emit(value)
                } catch (e: Throwable) {
                    (holder as ErrorHolder).error = e
                    // The error is recorded and then rethrown, so the upstream still sees the
                    // failure.
                    throw e
                }
            }
            else -> {
                // The predicate's result is cast to Boolean, and a failing value never reaches the
                // delegate.
                if (((holder as SuspendPredicate).invoke(value) as Boolean)) {
                    delegate.emit(value)
                } else {
                    // The exception carries this collector as its owner, which lets the collecting
                    // operator tell its own abort apart from others.
                    throw AbortFlowException(this)
                }
            }
        }
    }
}
