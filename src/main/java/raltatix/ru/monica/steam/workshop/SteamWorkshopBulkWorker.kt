/*
 * Runs one stored workshop bulk task as a foreground WorkManager job, identified by the task key
 * in the input data. The work continues only while the stored task names this request's id and is
 * running. Each snapshot passed to runTask's callback updates progress counts and, at most once a
 * second, the notification. Errors mark the task failed and report it.
 */
package raltatix.ru.monica.steam.workshop

import logging.AppLogger
import android.content.Context
import android.os.SystemClock
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import steam.workshop.ErrorCode
import java.util.concurrent.CancellationException

class SteamWorkshopBulkWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    private val repository = SteamApiClient.from(applicationContext)
    private val notifier = WorkshopNotifier(applicationContext)

    override suspend fun doWork(): Result {
        val taskKey = inputData.getString("workshop_task_key") ?: return Result.failure()
        val requestedWorkId = id.toString()
        return try {
            val task = repository.fetchTask(taskKey)
            // Nothing to do when the task is gone, owned by another work request or no longer running
            if (task == null || task.state.workId != requestedWorkId || !task.state.isRunning) {
                return Result.success()
            }
            setForeground(notifier.toRecord(task))
            // Starting at -1 means the first snapshot always publishes progress, even with 0
            // completed.
            var completed = -1
            var lastSnapshotPublishedAt = 0L
            val finished = repository.runTask(taskKey, requestedWorkId) { running ->
                if (running.state.completedIds.size != completed || !running.state.isRunning) {
                    completed = running.state.completedIds.size
                    setProgress(workDataOf("completed" to completed, "total" to running.state.totalIds.size))
                }
                // Throttle notification updates to once per second unless the task ended or was stopped
                val now = SystemClock.elapsedRealtime()
                if (now - lastSnapshotPublishedAt >= 1_000L || !running.state.isRunning || running.state.isStopped) {
                    setForeground(notifier.toRecord(running))
                    lastSnapshotPublishedAt = now
                }
            } ?: return Result.success()
            val terminal = repository.fetchTask(taskKey)
            // The completion notice is shown only while the stored task still names this request's
            // id.
            if (terminal?.state?.workId == requestedWorkId) notifier.complete(finished)
            Result.success()
        } catch (cause: CancellationException) {
            // Rethrown so a cancelled job is not recorded as a failed task.
            throw cause
        } catch (cause: Exception) {
            AppLogger.log("workshop_background_worker failed type=${cause::class.java.simpleName}")
            repository.markFailed(taskKey, requestedWorkId, ErrorCode.BACKGROUND)
            // The failure notice is shown only when the task still names this request's id.
            repository.fetchTask(taskKey)?.takeIf { it.state.workId == requestedWorkId }
                ?.let(notifier::complete)
            Result.failure()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo =
        notifier.toRecord(inputData.getString("workshop_task_key")?.let { repository.fetchTask(it) })
}
