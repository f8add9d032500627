package steam.token.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.account.Account

/** The sections of the Steam page, in the order of its section menu. */
enum class SteamTabPage {
    CODE,
    CONFIRMATIONS,
    FRIENDS,
    CHAT,
    NOTIFICATIONS,
    TRADE_OFFERS,
    INVENTORY,
    MARKET,
}

/** The Steam page's sections as the section menu names them. */
typealias TokenSection = SteamTabPage

/** A screen state of the Steam page whose value type the holder does not fix. */
internal typealias ButtonState = MutableState<*>

@Suppress("UNCHECKED_CAST")
private fun <T> MutableState<*>.write(value: T) {
    (this as MutableState<T>).value = value
}

@Suppress("UNCHECKED_CAST")
private fun <T> MutableState<*>.read(): T = value as T

/** The text of a count badge; large counts are capped. */
internal fun badgeText(count: Int): String = if (count > 99) "99+" else count.toString()

/** Leaves search mode and clears its query. */
internal fun closeSearch(activeState: MutableState<Boolean>, queryState: MutableState<String>) {
    activeState.value = false
    queryState.value = ""
}

internal fun isReady(state: MutableState<Boolean>): Boolean = state.value

internal fun isBlocked(state: MutableState<Boolean>): Boolean = state.value

internal fun currentQuery(state: MutableState<String>): String = state.value

internal fun isToggled(state: MutableState<Boolean>): Boolean = state.value

internal fun setQuery(state: MutableState<String>, query: String) {
    state.value = query
}

internal fun <T> setResults(state: MutableState<List<T>>, results: List<T>) {
    state.value = results
}

internal fun setFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setAltFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setPendingFlag(state: MutableState<Boolean?>, value: Boolean?) {
    state.value = value
}

internal fun setSelection(state: MutableState<Account?>, account: Account?) {
    state.value = account
}

internal fun clearAccount(state: MutableState<Account?>, account: Account?) {
    state.value = account
}

internal fun setAccount(state: MutableState<Account?>, account: Account?) {
    state.value = account
}

internal fun setAccountLabel(state: MutableState<Long>, accountId: Long) {
    state.value = accountId
}

internal fun isSectionMenuVisible(state: ButtonState): Boolean = state.read()

internal fun setSectionMenuVisible(state: ButtonState, visible: Boolean) = state.write(visible)

internal fun isSourcePickerVisible(state: ButtonState): Boolean = state.read()

internal fun setSourcePickerVisible(state: ButtonState, visible: Boolean) = state.write(visible)

internal fun getSelectedSection(state: ButtonState): TokenSection = state.read()

internal fun setSelectedSection(state: ButtonState, section: TokenSection) = state.write(section)

/** Closes the open detail: both of its states go back to their empty values. */
internal fun resetDetailState(dialogState: ButtonState, inputState: ButtonState) {
    if (dialogState.value is Boolean) dialogState.write(false) else dialogState.write(null)
    if (inputState.value is String) inputState.write("") else inputState.write(null)
}

internal fun setDetailTarget(state: ButtonState, target: Any?) = state.write(target)

internal fun setExpanded(state: ButtonState, expanded: Boolean) = state.write(expanded)

internal fun setListItems(state: ButtonState, items: List<Any?>) = state.write(items)

internal fun setSelectedItem(state: ButtonState, item: Any?) = state.write(item)

internal fun setPendingError(state: ButtonState, error: Any?) = state.write(error)

internal fun setSeenState(state: ButtonState, seen: Boolean) = state.write(seen)

internal fun getFriendsRefreshKey(state: ButtonState): Long = state.read()

internal fun setFriendsRefreshKey(state: ButtonState, key: Long) = state.write(key)

internal fun getChatRefreshKey(state: ButtonState): Long = state.read()

internal fun setChatRefreshKey(state: ButtonState, key: Long) = state.write(key)

/** The Steam page's shared composable slots. */
internal object BatchOutcome {
    /** The icon of the root top bar's badged button. */
    fun topBarIcon(): @Composable BoxScope.() -> Unit = { with(SteamScreenBadgedBoxIconLambda16.Instance) { render() } }

    /** The icon of the quick account-select dock button. */
    fun fabContent(): @Composable () -> Unit = { Icon(Icons.Default.SwapHoriz, contentDescription = androidx.compose.ui.res.stringResource(app.R.string.steam_token_quick_select)) }
}
