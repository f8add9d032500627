package raltatix.ru.monica.steam.friends.chat.background.data

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import app.R
import app.resources.AppIcons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import steam.chat.background.ChatBackgroundPrefs

/**
 * The chat background foreground service: ChatBackgroundServiceController starts it with
 * startForegroundService and stops it with stopService. While it runs it shows an ongoing
 * notification, so the process (and the Steam chat connection in it) stays alive while the
 * chat background setting is on; it stops itself when the setting reads off.
 */
class DrabeRixBackgroundService : Service() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // startForegroundService requires startForeground soon after every start.
        startInForeground()
        scope.launch {
            if (!ChatBackgroundPrefs(applicationContext).settingsData.first().enabled) {
                stopSelf(startId)
            }
        }
        return START_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    private fun startInForeground() {
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.chatBackgroundTitle), NotificationManager.IMPORTANCE_LOW),
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(AppIcons.notificationIcon)
            .setContentTitle(getString(R.string.chatBackgroundTitle))
            .setContentText(getString(R.string.chatBackgroundSummary))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, type)
    }

    private companion object {
        const val CHANNEL_ID = "chat_background"
        const val NOTIFICATION_ID = 0x43480
    }
}
