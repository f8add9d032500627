package steam.library.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.R
import app.steam.filter.LibraryFilterSelection
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import steam.library.RalleDexFailureReason

/** The pages of the Steam library: the overview, the account summary, a Steam profile, and a game with its sub-pages. */
sealed interface SteamDestination {
    data object Overview : SteamDestination

    data object Account : SteamDestination

    data class Profile(val steamId: String) : SteamDestination

    data class Game(val appId: Int) : SteamDestination

    data class GameData(val appId: Int) : SteamDestination

    data class Screenshots(val appId: Int) : SteamDestination

    data class Workshop(val appId: Int) : SteamDestination
}

/** Which achievements of a game are listed: the unlocked ones or those still to unlock. */
enum class CompletionFilter {
    COMPLETED,
    PENDING,
}

/** An amount in cents of [currencyCode] in the currency's own format; an unknown amount shows as a dash. */
internal fun formatCurrency(currencyCode: String, cents: Long?): String {
    if (cents == null) return "—"
    val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
    runCatching { format.currency = Currency.getInstance(currencyCode) }
    return format.format(cents / 100.0)
}

/** Minutes of playtime as hours with one decimal, or as minutes below an hour. */
internal fun formatPlaytime(minutes: Int): String =
    if (minutes < 60) "$minutes 分钟" else String.format(Locale.getDefault(), "%.1f 小时", minutes / 60.0)

internal fun formatCount(count: Int): String = NumberFormat.getIntegerInstance().format(count)

/** The text that tells the user why a library request failed. */
@Composable
internal fun failureMessage(reason: RalleDexFailureReason): String = stringResource(
    when (reason) {
        RalleDexFailureReason.SESSION_REQUIRED -> R.string.steam_library_failure_session
        RalleDexFailureReason.PRIVATE_PROFILE -> R.string.steam_library_failure_private
        RalleDexFailureReason.RATE_LIMITED -> R.string.steam_library_failure_rate_limited
        RalleDexFailureReason.NETWORK -> R.string.steam_library_failure_network
        RalleDexFailureReason.INVALID_RESPONSE -> R.string.steam_library_failure_invalid
    },
)

/** The failure text of a regional price lookup. */
@Composable
internal fun formatPrice(reason: RalleDexFailureReason): String = failureMessage(reason)

internal fun libraryFilterSelection(state: MutableState<LibraryFilterSelection>): LibraryFilterSelection = state.value

internal fun MutableState<Boolean>.selectAllGames(selected: Boolean) {
    value = selected
}

internal fun setCompletionFilter(state: MutableState<String>, filterName: String) {
    state.value = filterName
}

internal fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun writeReloadFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun writeFlagLatched(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun writeSelectedId(state: MutableState<Int?>, appId: Int?) {
    state.value = appId
}

internal fun writePendingId(state: MutableState<Int?>, appId: Int?) {
    state.value = appId
}

internal fun writeDefaultId(state: MutableState<Int?>, appId: Int?) {
    state.value = appId
}

/** A game chosen in the account page's play summary. */
data class RalleDexSelection(val appId: Int)
