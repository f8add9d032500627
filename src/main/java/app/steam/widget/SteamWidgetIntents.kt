package app.steam.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import raltatix.ru.monica.MonicaSteamActivity

/** The intents behind taps on the Steam widgets and alerts. */
object SteamWidgetIntents {
    /** Opens the app, which starts on its Steam page. */
    fun createOpenSteamPendingIntent(context: Context, requestCode: Int): PendingIntent =
        PendingIntent.getActivity(
            context,
            requestCode,
            Intent(context, MonicaSteamActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
}
