/*
 * Publishes a worker's download progress as WorkManager progress data and refreshes its foreground
 * notification, throttled by a shared timestamp.
 */
package raltatix.ru.monica.steam.workshop.download

import android.os.SystemClock
import androidx.work.workDataOf
import kotlin.jvm.internal.Ref

internal class ProgressReporter(
    private val worker: WorkshopDownloadWorker,
    private val lastReported: Ref.LongRef
) {
    suspend fun createWithProgress(done: Long, total: Long) {
        // The byte counts are stored on the worker even when the published update below is
        // skipped.
        worker.downloadedBytes = done
        worker.totalBytes = total
        val now = SystemClock.elapsedRealtime()
        // Throttle updates to once per second, except for the final one.
        if (now - lastReported.element < 1000L && done != total) {
            return
        }
        worker.setProgress(workDataOf("done" to done, "total" to total, "phase" to worker.phase))
        worker.setForeground(worker.createForegroundInfo())
        // This is set only after an update is published, so the one-second window counts from the
        // last update sent, not the last call.
        lastReported.element = now
    }
}
