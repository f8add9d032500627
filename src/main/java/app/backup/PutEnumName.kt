/*
 * Stores the enum constant's name string under PasswordStore.enumTwoKey(), so renaming a constant
 * leaves earlier stored names unable to match it.
 */
package app.backup

import app.vault2.ProgressBarStyle as PasswordEnumTwo
import androidx.datastore.preferences.core.MutablePreferences as PrefsEditor

internal class PutEnumName(private val value: PasswordEnumTwo) : suspend (PrefsEditor) -> Unit {
    override suspend fun invoke(scope: PrefsEditor) {
        scope.set(PasswordStore.enumTwoKey(), value.name)
    }
}
