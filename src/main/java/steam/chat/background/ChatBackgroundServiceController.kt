/*
 * Starts and stops DrabeRixBackgroundService as a foreground service using the application
 * context. It can also match the service to the stored enabled setting. Start failures are logged
 * by exception type and reported as false rather than thrown, while cancellation still propagates.
 */
package steam.chat.background

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import logging.AppLogger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import raltatix.ru.monica.steam.friends.chat.background.data.DrabeRixBackgroundService

internal object ChatBackgroundServiceController {

    fun startService(context: Context): Boolean {
        // runCatching catches everything, so a CancellationException is rethrown in onFailure. The
        // result is true only when startForegroundService did not throw.
        return runCatching {
            val applicationContext = context.applicationContext
            ContextCompat.startForegroundService(
                applicationContext,
                Intent(applicationContext, DrabeRixBackgroundService::class.java),
            )
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            AppLogger.log("chat_background_start failed type=${throwable.javaClass.simpleName}")
        }.isSuccess
    }

    /**
     * start and stop only forward to startService and stopService.
     */
    fun start(context: Context): Boolean = startService(context)

    fun stop(context: Context) = stopService(context)

    fun stopService(context: Context) {
        val applicationContext = context.applicationContext
        applicationContext.stopService(
            Intent(applicationContext, DrabeRixBackgroundService::class.java),
        )
    }

    // Starts or stops the service according to the stored setting.
    suspend fun updateServiceState(context: Context) {
        val applicationContext = context.applicationContext
        // This reads the current setting once with first() and does not keep watching for later
        // changes.
        val enabled = ChatBackgroundPrefs(applicationContext).settingsData.first().enabled
        if (enabled) {
            startService(applicationContext)
        } else {
            stopService(applicationContext)
        }
    }

}
