/*
 * Exposes SteamViewModel.reorderChannel as a bound two-argument function value whose invoke casts
 * the receiver and forwards both values.
 */
package steam.chat.ui2

import kotlin.jvm.internal.FunctionReferenceImpl
import app.reader.SteamViewModel

// Bound reference to SteamViewModel.reorderChannel; the second argument may be null.
internal class ReorderChannelRef(receiver: Any?) : FunctionReferenceImpl(
    2,
    receiver,
    SteamViewModel::class.java,
    "reorderChannel",
    "reorderChannel(Ljava/lang/String;Ljava/lang/String;)V",
    0,
), (String, String?) -> Any? {

    /**
     * JVM descriptors carry no nullability, so the signature lists two plain Strings; only p1's
     * Kotlin type allows null.
     */
    override fun invoke(p0: String, p1: String?) {
        (receiver as SteamViewModel).reorderChannel(p0, p1)
    }
}
