/*
 * Exposes SteamViewModel.updateGroup as a bound two-argument function value whose invoke casts the
 * stored receiver and forwards both Strings in order.
 */
package steam.chat.ui2

import kotlin.jvm.internal.FunctionReferenceImpl
import app.reader.SteamViewModel

// Bound reference to SteamViewModel.updateGroup.
internal class UpdateGroupRef(receiver: Any?) : FunctionReferenceImpl(
    2,
    receiver,
    SteamViewModel::class.java,
    "updateGroup",
    "updateGroup(Ljava/lang/String;Ljava/lang/String;)V",
    0,
), (String, String) -> Any? {

    /**
     * A receiver that is not a SteamViewModel throws ClassCastException here.
     */
    override fun invoke(p0: String, p1: String) {
        (receiver as SteamViewModel).updateGroup(p0, p1)
    }
}
