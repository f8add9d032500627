package state

import security.InputSanitizer

/** Whether a new master password is acceptable (the app's minimum length). */
object PasswordValidator {
    fun isValid(password: String): Boolean = InputSanitizer.isValidPassword(password)
}
