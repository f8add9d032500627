/*
 * Writes one required string and three optional settings to PasswordStore keys; a missing optional
 * value deletes its key instead of leaving an older value behind.
 */
package app.backup

import androidx.datastore.preferences.core.MutablePreferences as PrefsEditor

internal class PutSettingsStrings(
    private val first: String,
    private val second: Long?,
    private val third: Long?,
    private val fourth: String?
) : suspend (PrefsEditor) -> Unit {
    override suspend fun invoke(scope: PrefsEditor) {
        scope.set(PasswordStore.settingsKeyOne(), first)
        if (second != null) {
            scope.set(PasswordStore.settingsKeyTwo(), second)
        } else {
            scope.remove(PasswordStore.settingsKeyTwo())
        }
        if (third != null) {
            scope.set(PasswordStore.settingsKeyThree(), third)
        } else {
            scope.remove(PasswordStore.settingsKeyThree())
        }
        // Blank text counts as absent too, so "  " removes settingsKeyFour() just as null does;
        // only non-blank text is stored.
        if (fourth.isNullOrBlank()) {
            scope.remove(PasswordStore.settingsKeyFour())
        } else {
            scope.set(PasswordStore.settingsKeyFour(), fourth)
        }
    }
}
