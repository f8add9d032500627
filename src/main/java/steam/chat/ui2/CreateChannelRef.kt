/*
 * Exposes SteamViewModel.createChannel as a bound two-argument function value whose invoke casts
 * the stored receiver and forwards the String and Boolean.
 */
package steam.chat.ui2

import kotlin.jvm.internal.FunctionReferenceImpl
import app.reader.SteamViewModel

// Bound reference to SteamViewModel.createChannel.
internal class CreateChannelRef(receiver: Any?) : FunctionReferenceImpl(
    2,
    receiver,
    SteamViewModel::class.java,
    "createChannel",
    "createChannel(Ljava/lang/String;Z)V",
    0,
), (String, Boolean) -> Any? {

    /**
     * A receiver that is not a SteamViewModel throws ClassCastException here.
     */
    override fun invoke(p0: String, p1: Boolean) {
        (receiver as SteamViewModel).createChannel(p0, p1)
    }
}
