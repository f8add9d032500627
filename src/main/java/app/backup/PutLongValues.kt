/*
 * Writes five Long values to five PasswordStore keys in a single preferences edit, each argument
 * paired by position: first to longKeyOne() through fifth to longKeyFive().
 */
package app.backup

import androidx.datastore.preferences.core.MutablePreferences as PrefsEditor

internal class PutLongValues(
    private val first: Long,
    private val second: Long,
    private val third: Long,
    private val fourth: Long,
    private val fifth: Long
) : suspend (PrefsEditor) -> Unit {
    override suspend fun invoke(scope: PrefsEditor) {
        scope.set(PasswordStore.longKeyOne(), first)
        scope.set(PasswordStore.longKeyTwo(), second)
        scope.set(PasswordStore.longKeyThree(), third)
        scope.set(PasswordStore.longKeyFour(), fourth)
        scope.set(PasswordStore.longKeyFive(), fifth)
    }
}
