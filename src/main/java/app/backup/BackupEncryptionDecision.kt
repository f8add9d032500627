/*
 * Result of the backup encryption check: whether to encrypt, plus any blocking reason.
 */
package app.backup

internal data class BackupEncryptionDecision(
    val shouldEncrypt: Boolean,
    val problem: EncryptionError? = null
)
