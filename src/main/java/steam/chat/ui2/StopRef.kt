/*
 * Exposes EvmeNiaSessionController.stop as a bound zero-argument function value.
 */
package steam.chat.ui2

import kotlin.jvm.internal.FunctionReferenceImpl
import steam.voice.EvmeNiaSessionController

// Bound reference to EvmeNiaSessionController.stop.
internal class StopRef(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    EvmeNiaSessionController::class.java,
    "stop",
    "stop()V",
    0,
), () -> Any? {

    /**
     * The stored receiver is cast on every call, so a wrong type throws ClassCastException.
     */
    override fun invoke() {
        (receiver as EvmeNiaSessionController).stop()
    }
}
