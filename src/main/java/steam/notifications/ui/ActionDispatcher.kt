/*
 * Binds one gift item to a two-argument action callback, so a caller that holds only an action can
 * report it: invoking forwards (item, action) to onAction.
 */
package steam.notifications.ui

import steam.gift.SteamGiftAction
import steam.gift.SteamGiftItem

internal class ActionDispatcher(
    private val onAction: (SteamGiftItem, SteamGiftAction) -> Unit,
    private val item: SteamGiftItem
) : (SteamGiftAction) -> Unit {
    fun dispatch(action: SteamGiftAction) {
        onAction(item, action)
    }

    override fun invoke(action: SteamGiftAction) {
        dispatch(action)
    }
}
