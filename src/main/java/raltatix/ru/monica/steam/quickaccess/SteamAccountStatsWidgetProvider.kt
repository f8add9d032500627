/*
 * Builds the account-stats widget's views by handing the context, widget id and state straight to
 * WidgetRenderer.
 */
package raltatix.ru.monica.steam.quickaccess

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import app.steam.widget.WidgetRenderer
import app.steam.widget.WidgetState

class SteamAccountStatsWidgetProvider : SteamWidgetProvider() {
  /**
   * A null state is passed through as is, so WidgetRenderer handles that case.
   */
  override fun createRemoteViews(
    context: Context,
    manager: AppWidgetManager,
    appWidgetId: Int,
    state: WidgetState?,
  ): RemoteViews = WidgetRenderer.renderAccountStats(context, appWidgetId, state)
}
