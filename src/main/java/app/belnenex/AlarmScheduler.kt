package app.belnenex

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock

/**
 * Schedules the periodic Steam alert check: an inexact repeating alarm that broadcasts to the
 * alert receiver, which reads the alert settings itself and does nothing when they are off.
 */
object AlarmScheduler {
    private const val RECEIVER = "raltatix.ru.monica.steam.alerts.data.SteamAlertReceiver"
    private const val REQUEST_CODE = 8074

    /** Starts the periodic check, every interval the notification settings name; an alarm already set is replaced, not doubled. */
    fun scheduleAlertSync(context: Context) {
        val alarmManager = context.getSystemService(AlarmManager::class.java) ?: return
        val intervalMillis = BelneNexRepository(context).read().interval * 60_000L
        alarmManager.setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + intervalMillis,
            intervalMillis,
            pendingIntent(context),
        )
    }

    /** Cancels the current alarm and sets it again, after the alert settings changed. */
    fun reschedule(context: Context) {
        val alarmManager = context.getSystemService(AlarmManager::class.java) ?: return
        alarmManager.cancel(pendingIntent(context))
        scheduleAlertSync(context)
    }

    private fun pendingIntent(context: Context): PendingIntent {
        val intent = Intent().setClassName(context.packageName, RECEIVER)
        return PendingIntent.getBroadcast(
            context.applicationContext,
            REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }
}
