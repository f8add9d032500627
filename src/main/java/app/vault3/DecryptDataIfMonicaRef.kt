/*
 * Holds a SecurityManager and forwards invoke to its decryptDataIfMonicaCiphertext method.
 */
package app.vault3

import state.SecurityManager

private data class DecryptDataIfMonicaRef(
    private val instance: SecurityManager,
) {
    fun invoke(encryptedData: String): String {
        return instance.decryptDataIfMonicaCiphertext(encryptedData)
    }
}
