/*
 * Immutable state for the mafile consent screen; it starts busy, with no accounts, selection or
 * error.
 */
package steam.consent.ui

import app.account.SteamAccount

data class MaFileConsentUi(
    val busy: Boolean = true,
    val canUnlock: Boolean = false,
    val authenticating: Boolean = false,
    val choosing: Boolean = false,
    val accounts: List<SteamAccount> = emptyList(),
    val selectedKey: String? = null,
    val error: Int? = null,
)
