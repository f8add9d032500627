/*
 * Holds a SecurityManager and forwards each invoke call to its decryptData method.
 */
package app.vault3

import state.SecurityManager

private data class DecryptDataRef(
    private val instance: SecurityManager,
) {
    fun invoke(encryptedData: String): String {
        return instance.decryptData(encryptedData)
    }
}
