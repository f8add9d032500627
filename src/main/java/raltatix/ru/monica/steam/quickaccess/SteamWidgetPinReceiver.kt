package raltatix.ru.monica.steam.quickaccess

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.steam.widget.WidgetRefresher
import app.steam.widget.WidgetUpdater

/**
 * The success callback of a widget pin request (AppWidgetManager.requestPinAppWidget): the
 * launcher adds the new widget's id to the intent made by [createExtras], and the account chosen
 * in [SteamWidgetConfigureActivity] is bound to that widget, which is then drawn.
 */
class SteamWidgetPinReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        val accountId = intent.getLongExtra(EXTRA_ACCOUNT, 0L)
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID || accountId == 0L) return
        val databaseId = intent.getLongExtra(EXTRA_DATABASE, 0L).takeIf { it > 0 }
        WidgetUpdater.update(context, widgetId, accountId, databaseId)
        WidgetRefresher.refresh(context, widgetId)
    }

    companion object {
        private const val EXTRA_ACCOUNT = "steam_widget_account"
        private const val EXTRA_DATABASE = "steam_widget_database"

        private val supportedProviders = setOf(
            SteamAccountStatsWidgetProvider::class.java.name,
            SteamRecentGamesWidgetProvider::class.java.name,
        )

        /** Whether [providerClass] (a full class name) is one of the Steam widgets that can be pinned. */
        fun isSupported(providerClass: String?): Boolean = providerClass in supportedProviders

        /** The pin request's success callback, carrying the chosen account and its database. */
        fun createExtras(context: Context, providerFullClass: String?, accountId: Long, databaseId: Long?): PendingIntent {
            val intent = Intent(context, SteamWidgetPinReceiver::class.java)
                .putExtra(EXTRA_ACCOUNT, accountId)
                .putExtra(EXTRA_DATABASE, databaseId ?: 0L)
            // Mutable, so that the launcher can add the new widget's id.
            val mutable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
            return PendingIntent.getBroadcast(
                context,
                listOf(providerFullClass, accountId, databaseId).hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or mutable,
            )
        }
    }
}
