/*
 * Picks deletable backups: permanent ones are skipped, the newest minKeep survive regardless of
 * age, and only older ones past the cutoff are returned.
 */
package app.backup

object BackupPruner {
    fun selectBackupsToPrune(
        backups: List<BackupFile>,
        now: Long = System.currentTimeMillis(),
        retentionDays: Long = 60L,
        minKeep: Int = 10
    ): List<BackupFile> {
        // With default 60 days, cutoff is now minus 5,184,000,000 ms.
        val cutoff = now - retentionDays * 24L * 60L * 60L * 1000L
        return backups
            .filter { !it.isPermanent }
            .sortedByDescending { it.modified.time }
            .drop(minKeep.coerceAtLeast(0))
            .filter { it.modified.time > 0L && it.modified.time < cutoff }
    }
}
