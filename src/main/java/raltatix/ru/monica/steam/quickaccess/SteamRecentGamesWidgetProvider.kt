/*
 * Draws the recent-games widget, using the host's reported minimum size to choose whether
 * recommendations are shown and whether a compact layout is used.
 */
package raltatix.ru.monica.steam.quickaccess

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.widget.RemoteViews
import app.steam.widget.WidgetRenderer
import app.steam.widget.WidgetState

class SteamRecentGamesWidgetProvider : SteamWidgetProvider() {
  override fun createRemoteViews(
    context: Context,
    manager: AppWidgetManager,
    appWidgetId: Int,
    state: WidgetState?,
  ): RemoteViews {
    val options = manager.getAppWidgetOptions(appWidgetId)
    // A minimum width below 250dp means compact: 240dp gives true, while 250dp gives false.
    return WidgetRenderer.renderRecentGames(
      context = context,
      appWidgetId = appWidgetId,
      state = state,
      includeRecommendations = WidgetSizeRules.hasMinHeightFor(options),
      compactForNarrow = manager.getAppWidgetOptions(appWidgetId)
        .getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0) < 250,
    )
  }

  companion object WidgetSizeRules {
    fun hasMinHeight(heightDp: Int) = heightDp >= 200
    /**
     * A missing height option reads as 0, so recommendations stay off, while 200dp or more turns
     * them on.
     */
    fun hasMinHeightFor(options: Bundle) = hasMinHeight(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0))
  }
}
