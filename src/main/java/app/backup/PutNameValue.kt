/*
 * Stores the enum constant's name under PasswordStore.nameKey(), so reading it back means matching
 * that exact name string.
 */
package app.backup

import app.vault2.AchievementSource as PasswordEnum
import androidx.datastore.preferences.core.MutablePreferences as PrefsEditor

internal class PutNameValue(private val value: PasswordEnum) : suspend (PrefsEditor) -> Unit {
    override suspend fun invoke(scope: PrefsEditor) {
        scope.set(PasswordStore.nameKey(), value.name)
    }
}
