package app.steam.widget

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import app.R

/**
 * Draws the Steam widgets. A null state means the widget's account is gone or was never chosen:
 * only a hint is shown then, nothing from an account. A tap on a widget opens the app.
 */
object WidgetRenderer {
    private val gameRows = listOf(
        GameRow(R.id.steam_widget_game1, R.id.steam_widget_game1_image, R.id.steam_widget_game1_name, R.id.steam_widget_game1_time),
        GameRow(R.id.steam_widget_game2, R.id.steam_widget_game2_image, R.id.steam_widget_game2_name, R.id.steam_widget_game2_time),
        GameRow(R.id.steam_widget_game3, R.id.steam_widget_game3_image, R.id.steam_widget_game3_name, R.id.steam_widget_game3_time),
        GameRow(R.id.steam_widget_game4, R.id.steam_widget_game4_image, R.id.steam_widget_game4_name, R.id.steam_widget_game4_time),
    )

    fun renderAccountStats(context: Context, appWidgetId: Int, state: WidgetState?): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.steam_widget_account_stats)
        bindHeader(context, views, appWidgetId, state)
        val lines = listOf(
            R.id.steam_widget_game_count to state?.libraryGameCount?.let { context.getString(R.string.steam_widget_game_count, it) },
            R.id.steam_widget_free_count to state?.freeGameCount?.let { context.getString(R.string.steam_widget_free_count, it) },
            R.id.steam_widget_playtime to state?.totalPlaytimeMinutes?.let {
                context.getString(R.string.steam_widget_playtime, SteamProfileLoader.formatHoursCompact(it))
            },
            R.id.steam_widget_spent to state?.totalSpentCents?.let {
                context.getString(R.string.steam_widget_spent, SteamProfileLoader.formatPrice(it, state.currencyCode))
            },
        )
        lines.forEach { (id, text) -> views.setTextOrHide(id, text) }
        return views
    }

    /**
     * [includeRecommendations] shows the game rows, which only a tall widget has room for;
     * [compactForNarrow] leaves out each game's playtime.
     */
    fun renderRecentGames(
        context: Context,
        appWidgetId: Int,
        state: WidgetState?,
        includeRecommendations: Boolean,
        compactForNarrow: Boolean,
    ): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.steam_widget_recent_games)
        bindHeader(context, views, appWidgetId, state)
        views.setTextOrHide(
            R.id.steam_widget_current_game,
            state?.currentGame?.let { context.getString(R.string.steam_widget_playing, it.name) },
        )
        val games = if (state != null && includeRecommendations) state.supporters else emptyList()
        gameRows.forEachIndexed { index, row ->
            val game = games.getOrNull(index)
            views.setViewVisibility(row.container, if (game == null) View.GONE else View.VISIBLE)
            if (game != null) {
                if (game.image != null) {
                    views.setImageViewBitmap(row.image, game.image)
                } else {
                    views.setImageViewResource(row.image, android.R.color.transparent)
                }
                views.setTextViewText(row.name, game.name)
                views.setTextOrHide(
                    row.time,
                    if (compactForNarrow) null else SteamProfileLoader.formatDurationMinutes(game.playtimeMinutes),
                )
            }
        }
        return views
    }

    private fun bindHeader(context: Context, views: RemoteViews, appWidgetId: Int, state: WidgetState?) {
        views.setOnClickPendingIntent(
            R.id.steam_widget_root,
            SteamWidgetIntents.createOpenSteamPendingIntent(context, appWidgetId),
        )
        views.setTextViewText(
            R.id.steam_widget_persona,
            state?.personaName ?: context.getString(R.string.steam_widget_no_account),
        )
        if (state?.avatar != null) {
            views.setViewVisibility(R.id.steam_widget_avatar, View.VISIBLE)
            views.setImageViewBitmap(R.id.steam_widget_avatar, state.avatar)
        } else {
            views.setViewVisibility(R.id.steam_widget_avatar, View.GONE)
        }
    }

    private fun RemoteViews.setTextOrHide(id: Int, text: String?) {
        setViewVisibility(id, if (text == null) View.GONE else View.VISIBLE)
        if (text != null) setTextViewText(id, text)
    }

    private class GameRow(val container: Int, val image: Int, val name: Int, val time: Int)
}
