package page

import app.account.Account
import origin.NotificationOrigin

/** A Steam account together with the place it was loaded from: the session the Steam pages act through. */
data class PageSource(
    val account: Account,
    val binding: SourceBinding,
) {
    /** The same Steam account found in several places gives one key, so that one copy is kept. */
    val sessionKey: String get() = account.steamId

    /** Where the account was loaded from, as a notification names it. */
    val origin: NotificationOrigin get() = NotificationOrigin(binding.source, binding.mdbxName)
}
