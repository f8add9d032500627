/*
 * Stores the integer under PasswordStore.intKey(), clamping negatives to zero, so -5 is saved as
 * 0.
 */
package app.backup

import androidx.datastore.preferences.core.MutablePreferences as PrefsEditor

internal class PutIntValue(private val value: Int) : suspend (PrefsEditor) -> Unit {
    override suspend fun invoke(scope: PrefsEditor) {
        scope.set(PasswordStore.intKey(), value.coerceAtLeast(0))
    }
}
