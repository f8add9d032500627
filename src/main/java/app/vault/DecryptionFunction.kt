/*
 * Wraps the security manager's conditional decryption as an invokable String-to-String function
 * object.
 */
package app.vault

import state.SecurityManager

private class DecryptionFunction(
    private val securityManager: SecurityManager,
) {
    operator fun invoke(value: String): String {
        return securityManager.decryptDataIfMonicaCiphertext(value)
    }
}
