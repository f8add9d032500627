/*
 * Reacts to boot-completed and own-package-replaced broadcasts by updating the chat background
 * service state on an IO coroutine, holding the broadcast open with goAsync until that work ends.
 */
package raltatix.ru.monica.steam.friends.chat.background.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import steam.chat.background.ChatBackgroundServiceController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLogger
import java.util.concurrent.CancellationException

class DrabeRixBackgroundReceiver : BroadcastReceiver() {
    private companion object {
        private val restartActions = setOf(
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_MY_PACKAGE_REPLACED
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action returns at once, before goAsync, so no background work starts.
        if (intent.action !in restartActions) {
            return
        }
        // The pending result keeps the broadcast alive after onReceive returns; the finally block
        // below finishes it whether the update succeeds, fails or is cancelled.
        val pendingResult = goAsync()
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            // Refresh the background chat service state after boot or app update
            try {
                ChatBackgroundServiceController.updateServiceState(context)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it is not logged as a failure.
                throw e
            } catch (e: Throwable) {
                AppLogger.log("chat_background_receiver failed type=" + e.javaClass.simpleName)
            } finally {
                pendingResult.finish()
            }
        }
    }
}
