package app.backup

import java.util.Date
import java.util.concurrent.TimeUnit

data class BackupFile(
    val name: String,
    val path: String,
    val size: Long,
    val modified: Date
) {
    /**
     * 检查备份是否过期（超过50天）
     */
    val isExpired: Boolean
        get() {
            // Permanent backups never expire, whatever their age.
            if (isPermanent) return false
            // Cutoff is 50 days before now: 50 × 86,400,000 ms = 4,320,000,000 ms.
            val monthAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(50)
            // Strictly older than the cutoff; a backup exactly at it is not expired.
            return modified.time < monthAgo
        }
    
    /**
     * 检查备份是否为永久保存
     */
    val isPermanent: Boolean
        get() = name.contains("_permanent")

    /** The name's extension in lower case ("zip"), "" without one. */
    val fileType: String
        get() = name.substringAfterLast('.', "").lowercase()

    /** Whether this app made the file (its name starts with the app's backup prefix). */
    val isMonicaBackup: Boolean
        get() = name.startsWith(APP_PREFIX)

    companion object {
        /** Names of the backups this app uploads start with this. */
        const val APP_PREFIX = "vault_backup_"
    }
}
