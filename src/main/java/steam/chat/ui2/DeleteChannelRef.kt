/*
 * Exposes SteamViewModel.deleteChannel as a bound one-argument function value whose invoke casts
 * the stored receiver and forwards the String.
 */
package steam.chat.ui2

import kotlin.jvm.internal.FunctionReferenceImpl
import app.reader.SteamViewModel

// Bound reference to SteamViewModel.deleteChannel.
internal class DeleteChannelRef(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    SteamViewModel::class.java,
    "deleteChannel",
    "deleteChannel(Ljava/lang/String;)V",
    0,
), (String) -> Any? {

    /**
     * A receiver that is not a SteamViewModel throws ClassCastException here.
     */
    override fun invoke(p0: String) {
        (receiver as SteamViewModel).deleteChannel(p0)
    }
}
