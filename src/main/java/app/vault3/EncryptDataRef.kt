/*
 * Holds a SecurityManager and forwards invoke to its encryptData method.
 */
package app.vault3

import state.SecurityManager

private data class EncryptDataRef(
    private val instance: SecurityManager,
) {
    fun invoke(plainText: String): String {
        return instance.encryptData(plainText)
    }
}
