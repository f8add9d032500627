/*
 * Maps a backup's scope and encryption settings to a BackupEncryptionDecision; for scopes other
 * than Steam maFile, an incomplete setup turns encryption off without reporting a problem.
 */
package app.backup

/**
 * 决定备份是否加密；仅 Steam maFile 范围会给出具体问题。
 */
internal object BackupEncryptionPolicy {
    fun decideEncryption(
        contentScope: BackupScope,
        encryptionAllowed: Boolean,
        encryptionEnabled: Boolean,
        encryptionPassword: String
    ): BackupEncryptionDecision {
        if (contentScope == BackupScope.STEAM_MAFILE_ONLY) {
            // Checks run in order and the first failure wins: if encryption is allowed and
            // enabled, the password "abc" gives PASSWORD_TOO_SHORT, while eight spaces give
            // PASSWORD_REQUIRED.
            val problem = when {
                !encryptionAllowed -> EncryptionError.ENCRYPTION_NOT_ALLOWED
                !encryptionEnabled -> EncryptionError.ENCRYPTION_DISABLED
                encryptionPassword.isBlank() -> EncryptionError.PASSWORD_REQUIRED
                encryptionPassword.length < 8 -> EncryptionError.PASSWORD_TOO_SHORT
                else -> null
            }
            return BackupEncryptionDecision(
                shouldEncrypt = problem == null,
                problem = problem
            )
        }

        // This path has no length check, and a whitespace-only password counts as non-empty.
        return BackupEncryptionDecision(
            shouldEncrypt = encryptionAllowed &&
                encryptionEnabled &&
                encryptionPassword.isNotEmpty()
        )
    }
}
