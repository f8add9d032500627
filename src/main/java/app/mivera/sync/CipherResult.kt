/*
 * Cipher operation outcome: Success with an identifier, or Error with a message.
 */
package app.mivera.sync

sealed class CipherResult {
    data class Success(private val cipherId: String) : CipherResult()
    data class Error(private val message: String) : CipherResult()
}
