package app.backup

import db.PasswordEnum
import prefs.PrefsEditor

internal class PutNameValue(private val value: PasswordEnum) : suspend (PrefsEditor) -> Unit {
    override suspend fun invoke(scope: PrefsEditor) {
        // Stores the constant's name, so renaming a PasswordEnum constant changes the stored text.
        scope.set(PasswordStore.nameKey(), value.name)
    }
}
