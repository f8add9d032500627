/*
 * Adapts a SettingsViewModel into an (Int) -> Unit callback, so calling it with a number passes
 * that value to updateClipboardAutoClearSeconds.
 */
package app.mdbx.ui

import app.vault.SettingsViewModel

internal class ClipboardAutoClearSecondsReference(private val receiver: SettingsViewModel) : (Int) -> Unit {
    fun applyClipboardAutoClearSeconds(value: Int) {
        receiver.updateClipboardAutoClearSeconds(value)
    }

    override fun invoke(p1: Int) {
        applyClipboardAutoClearSeconds(p1)
    }
}
