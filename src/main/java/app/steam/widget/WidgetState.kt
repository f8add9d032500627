package app.steam.widget

import android.graphics.Bitmap

/** What a Steam widget shows for its account; images are already scaled down for RemoteViews. */
data class WidgetState(
    val personaName: String,
    val avatar: Bitmap?,
    val libraryGameCount: Int?,
    val freeGameCount: Int?,
    val totalPlaytimeMinutes: Long?,
    val currencyCode: String,
    val supporters: List<SteamGameThumb>,
    val currentGame: SteamGameThumb?,
    val totalSpentCents: Long?,
)

/** One game tile of the recent-games widget: its name, total playtime, image and whether it is being played. */
data class SteamGameThumb(
    val name: String,
    val playtimeMinutes: Int,
    val image: Bitmap?,
    val playing: Boolean,
)
