/*
 * Releases any held staging lease, then deletes the download's file only when it sits directly in
 * the app's no-backup workshop-staging folder.
 */
package raltatix.ru.monica.steam.workshop.download

import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import lease.StagingLease

internal class StagingCleanup(
    private val leaseRef: Ref.ObjectRef<StagingLease?>,
    private val worker: WorkshopDownloadWorker,
    private val file: File
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        leaseRef.element?.let { stagingLease ->
            runCatching { stagingLease.release() }
        }
        // Canonical paths resolve symlinks and .. segments before the parent comparison.
        val stagingRoot = File(worker.applicationContext.noBackupFilesDir, "workshop-staging").canonicalFile
        // Only delete files that sit directly inside the staging directory.
        if (file.canonicalFile.parentFile == stagingRoot) {
            file.deleteRecursively()
        }
    }
}
