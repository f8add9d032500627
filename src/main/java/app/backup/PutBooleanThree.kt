/*
 * When invoked on a mutable preferences map, stores the flag under PasswordStore.flagThreeKey(),
 * replacing any previous value.
 */
package app.backup

import androidx.datastore.preferences.core.MutablePreferences as PrefsEditor

internal class PutBooleanThree(private val value: Boolean) : suspend (PrefsEditor) -> Unit {
    override suspend fun invoke(scope: PrefsEditor) {
        scope.set(PasswordStore.flagThreeKey(), value)
    }
}
