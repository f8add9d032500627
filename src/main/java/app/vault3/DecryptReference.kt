/*
 * Adapts the security manager's decryption call into a function value of type (String) -> String?.
 */
package app.vault3

import state.SecurityManager

internal class DecryptReference(private val receiver: SecurityManager) : (String) -> String? {
    fun decrypt(p0: String): String? = receiver.decryptDataIfMonicaCiphertext(p0)

    override fun invoke(p0: String): String? = decrypt(p0)
}
