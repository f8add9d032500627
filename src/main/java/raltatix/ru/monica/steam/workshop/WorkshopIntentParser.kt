package raltatix.ru.monica.steam.workshop

import android.content.Intent

/**
 * Reads the workshop bulk task an intent opens (the notification of a running or finished task):
 * its task key, 64 hex digits, which the task's progress dialog is then shown for.
 */
object WorkshopIntentParser {
    const val EXTRA_TASK_KEY = "workshop_task_key"

    fun parse(intent: Intent?): String? =
        intent?.getStringExtra(EXTRA_TASK_KEY)
            ?.trim()
            ?.lowercase()
            ?.takeIf { key -> key.length == 64 && key.all { it in '0'..'9' || it in 'a'..'f' } }
}
