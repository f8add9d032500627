package app.steam.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import raltatix.ru.monica.steam.quickaccess.SteamAccountStatsWidgetProvider
import raltatix.ru.monica.steam.quickaccess.SteamRecentGamesWidgetProvider

/** Redraws one placed Steam widget through the provider it belongs to. */
object WidgetRefresher {
    /**
     * [forceUpdate] false redraws without queueing the image worker again, which is what the
     * image worker itself asks for once it has filled the caches.
     */
    fun refresh(context: Context, appWidgetId: Int, forceUpdate: Boolean = true) {
        val appContext = context.applicationContext
        val manager = AppWidgetManager.getInstance(appContext)
        val provider = when (manager.getAppWidgetInfo(appWidgetId)?.provider?.className) {
            SteamAccountStatsWidgetProvider::class.java.name -> SteamAccountStatsWidgetProvider()
            SteamRecentGamesWidgetProvider::class.java.name -> SteamRecentGamesWidgetProvider()
            else -> return
        }
        provider.refresh(appContext, manager, intArrayOf(appWidgetId), forceUpdate = forceUpdate)
    }
}
