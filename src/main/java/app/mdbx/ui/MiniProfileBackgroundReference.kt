/*
 * Wraps a SettingsViewModel as a (Boolean) -> Unit, so a toggle can pass its new state straight to
 * updateSteamMiniProfileBackgroundEnabled.
 */
package app.mdbx.ui

import app.vault.SettingsViewModel

internal class MiniProfileBackgroundReference(private val receiver: SettingsViewModel) : (Boolean) -> Unit {
    fun applyMiniProfileBackground(value: Boolean) {
        receiver.updateSteamMiniProfileBackgroundEnabled(value)
    }

    override fun invoke(p1: Boolean) {
        applyMiniProfileBackground(p1)
    }
}
