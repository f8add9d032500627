package app.steam.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/** The intents behind taps on the Steam widgets and alerts. */
object SteamWidgetIntents {
    /** The app's main activity (named, so that this needs no compile-time link to it). */
    private const val MAIN_ACTIVITY = "raltatix.ru.monica.MonicaSteamActivity"

    /** Opens the app, which starts on its Steam page. */
    fun createOpenSteamPendingIntent(context: Context, requestCode: Int): PendingIntent =
        PendingIntent.getActivity(
            context,
            requestCode,
            Intent().setClassName(context, MAIN_ACTIVITY)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
}
