/*
 * Exposes updateGroupAvatar of groupchat.ValbeRiaViewModel, imported under the alias
 * SteamViewModel, as a bound one-argument function value.
 */
package steam.chat.ui2

import kotlin.jvm.internal.FunctionReferenceImpl
import groupchat.ValbeRiaViewModel as SteamViewModel

// Bound reference to SteamViewModel.updateGroupAvatar.
internal class UpdateGroupAvatarRef(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    SteamViewModel::class.java,
    "updateGroupAvatar",
    "updateGroupAvatar(Ljava/lang/String;)V",
    0,
), (String) -> Any? {

    /**
     * The receiver must be a ValbeRiaViewModel, not app.reader.SteamViewModel.
     */
    override fun invoke(p0: String) {
        (receiver as SteamViewModel).updateGroupAvatar(p0)
    }
}
