/*
 * Data class whose generated equality compares all five session settings together.
 */
package app.brabelor.ui

import app.brabelor.ClientMode

internal data class BrabeLorSessionScopeKey(
    val initialUrl: String,
    val expectedSteamId: String,
    val loginCookieHash: Int,
    val requireAuthenticatedSession: Boolean,
    val clientMode: ClientMode,
)
