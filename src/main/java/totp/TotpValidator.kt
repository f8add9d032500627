package totp

import mivera.api.CipherApiResponse

abstract class TotpValidator {
    companion object {
        // True for a type 1 cipher that has a TOTP value but no password.
        fun isValid(cipher: CipherApiResponse): Boolean {
            if (cipher.type != 1) return false
            val login = cipher.login ?: return false
            // Whitespace-only values count as blank: such a TOTP fails, such a password passes.
            return !login.totp.isNullOrBlank() && login.password.isNullOrBlank()
        }
    }
}
