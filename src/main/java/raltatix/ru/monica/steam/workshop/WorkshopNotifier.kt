package raltatix.ru.monica.steam.workshop

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.ForegroundInfo
import app.R
import app.resources.AppIcons
import steam.workshop.WorkshopBulkTask

/**
 * The notifications of background workshop bulk tasks: the running one's progress (the worker's
 * foreground notice) and a notice when it ends; a tap opens the task's progress dialog.
 */
class WorkshopNotifier(private val context: Context) {
    fun toRecord(task: WorkshopBulkTask?): ForegroundInfo {
        createChannel()
        val state = task?.state
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(AppIcons.notificationIcon)
            .setContentTitle(task?.gameName ?: context.getString(R.string.steam_workshop_task_progress_title))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
        if (task != null && state != null) {
            builder.setContentText(context.getString(R.string.workshop_bulk_progress, state.completedIds.size, state.totalIds.size))
                .setProgress(state.totalIds.size, state.completedIds.size, state.completedIds.isEmpty())
                .setContentIntent(openIntent(task))
        } else {
            builder.setProgress(0, 0, true)
        }
        val id = notificationId(task)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(id, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(id, builder.build())
        }
    }

    /** Tells that [task] ended, with its summary. */
    fun complete(task: WorkshopBulkTask) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) return
        createChannel()
        val state = task.state
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(AppIcons.notificationIcon)
            .setContentTitle(task.gameName)
            .setContentText(
                context.getString(R.string.workshop_bulk_summary, state.succeededCount, state.unchangedCount, state.failedCount, state.unavailableCount),
            )
            .setContentIntent(openIntent(task))
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(context).notify(notificationId(task) + 1, notification)
    }

    private fun openIntent(task: WorkshopBulkTask): PendingIntent {
        // The launcher activity (the app's main one) reads the key through WorkshopIntentParser.
        val intent = (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent())
            .setPackage(context.packageName)
            .putExtra(WorkshopIntentParser.EXTRA_TASK_KEY, task.target.key)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return PendingIntent.getActivity(
            context, notificationId(task), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    private fun notificationId(task: WorkshopBulkTask?): Int = 0x57000 + ((task?.target?.key?.hashCode() ?: 0) and 0xFFF) * 2

    private fun createChannel() {
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.steam_workshop_task_progress_title), NotificationManager.IMPORTANCE_LOW),
        )
    }

    private companion object {
        const val CHANNEL_ID = "workshop_bulk_tasks"
    }
}
