/*
 * Shows the section menu sheet and wires each of its actions to a private handler that works on
 * the shared state holders and the view model. Every handler first hides the menu, and all except
 * onDismissPanel and handleTabAction then reset the detail state before calling a callback or
 * writing state. Picking a section also clears the detail target, collapses the expanded view and
 * empties the list. It then either passes chat to onSelect or switches sectionState. The sync
 * action looks at the section that is already selected and either calls a view-model refresh or
 * increments a refresh key.
 */
package steam.token.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.account.Account
import steam.viewmodel.SteamSessionViewModel

internal class SteamTokenSectionContent(
    private val width: Int,
    private val height: Int,
    private val inputState: ButtonState,
    private val busyState: ButtonState,
    private val selectedIds: ButtonState,
    private val expandedState: ButtonState,
    private val errorState: ButtonState,
    private val viewModel: SteamSessionViewModel,
    private val onSelect: Function1<Any?, Unit>,
    private val sectionState: ButtonState,
    private val friendRequestCount: ButtonState,
    private val chatUnreadCount: ButtonState,
    private val query: String,
    private val onAction: () -> Unit,
    private val onAccountResult: Function1<Any?, Unit>,
    private val account: Account?,
    private val showBadge: Boolean,
    private val onTap: () -> Unit,
    private val panelState: ButtonState,
    private val seenState: ButtonState,
) {
    @Composable
    fun render() {
        SectionMenuSheet(
            showPanel = isSectionMenuVisible(panelState),
            onDismiss = { onDismissPanel(panelState) },
            selectedSection = getSelectedSection(sectionState),
            bottomNavHeight = width,
            cardHorizontalMargin = height,
            onSelectSection = { section ->
                selectSection(
                    viewModel = viewModel,
                    onSelect = onSelect,
                    panelState = panelState,
                    inputState = inputState,
                    busyState = busyState,
                    selectedIds = selectedIds,
                    expandedState = expandedState,
                    errorState = errorState,
                    sectionState = sectionState,
                    section = section,
                )
            },
            onSyncSection = { handleTabAction(viewModel, query, panelState, sectionState, friendRequestCount, chatUnreadCount) },
            onMarkSeen = { markSeen(panelState, inputState, busyState, seenState) },
            onViewArchive = { runCallback(onAction, panelState, inputState, busyState) },
            onAccountResult = { notifyResult(onAccountResult, account, panelState, inputState, busyState) },
            historyTabVisible = showBadge,
            onOpenSteamInviteImport = { runAction(onTap, panelState, inputState, busyState) },
        )
    }

    private fun onDismissPanel(panelState: ButtonState) {
        setSectionMenuVisible(panelState, false)
    }

    /**
     * The safe call gives null when there is no account, so onAccountResult receives either the
     * account's id or null.
     */
    private fun notifyResult(onAccountResult: Function1<Any?, Unit>, account: Account?, panelState: ButtonState, inputState: ButtonState, busyState: ButtonState) {
        setSectionMenuVisible(panelState, false)
        resetDetailState(inputState, busyState)
        onAccountResult.invoke(account?.accountId())
    }

    private fun runAction(onTap: () -> Unit, panelState: ButtonState, inputState: ButtonState, busyState: ButtonState) {
        setSectionMenuVisible(panelState, false)
        resetDetailState(inputState, busyState)
        onTap.invoke()
    }

    /**
     * The resets run for every choice, chat included, so the detail target, expanded flag and list
     * are cleared even when the section itself does not change.
     */
    private fun selectSection(viewModel: SteamSessionViewModel, onSelect: Function1<Any?, Unit>, panelState: ButtonState, inputState: ButtonState, busyState: ButtonState, selectedIds: ButtonState, expandedState: ButtonState, errorState: ButtonState, sectionState: ButtonState, section: TokenSection) {
        setSectionMenuVisible(panelState, false)
        resetDetailState(inputState, busyState)
        setDetailTarget(selectedIds, null)
        setExpanded(expandedState, false)
        setListItems(errorState, emptyList())
        // showRefreshing is called before the section branch, so it also runs when chat is picked
        // or the current section is picked again.
        viewModel.showRefreshing()
        // Chat is opened through the callback instead of switching the section
        when {
            section == TokenSection.CHAT -> onSelect.invoke(null)
            // Choosing the section that is already selected skips this write. For example,
            // choosing INVENTORY while on INVENTORY leaves sectionState as it is, but the resets
            // above have still run.
            getSelectedSection(sectionState) != section -> setSelectedSection(sectionState, section)
        }
    }

    /**
     * Unlike the other menu handlers, this leaves the detail state alone. It refreshes the section
     * already held in sectionState, not one passed in from the menu.
     */
    private fun handleTabAction(viewModel: SteamSessionViewModel, query: String, panelState: ButtonState, sectionState: ButtonState, friendRequestCount: ButtonState, chatUnreadCount: ButtonState) {
        setSectionMenuVisible(panelState, false)
        when (getSelectedSection(sectionState)) {
            // CODE has no refresh of its own, so syncing there only closes the menu.
            TokenSection.CODE -> Unit
            TokenSection.CONFIRMATIONS -> {
                // Confirmations are refreshed first, then notifications.
                viewModel.refreshConfirmations()
                viewModel.refreshNotifications()
            }
            TokenSection.NOTIFICATIONS -> viewModel.refreshNotifications()
            // Friends and chat have no view-model call here. Adding one to their key, for example
            // from 3 to 4, gives the key a new value on every sync.
            TokenSection.FRIENDS -> setFriendsRefreshKey(friendRequestCount, getFriendsRefreshKey(friendRequestCount) + 1L)
            TokenSection.CHAT -> setChatRefreshKey(chatUnreadCount, getChatRefreshKey(chatUnreadCount) + 1L)
            // The same query string is passed to trade offers, inventory and market, each through
            // a different view-model method.
            TokenSection.TRADE_OFFERS -> viewModel.loadTradeOffers(query)
            TokenSection.INVENTORY -> viewModel.setLanguage(query)
            TokenSection.MARKET -> viewModel.setLanguage2(query)
        }
    }

    private fun markSeen(panelState: ButtonState, inputState: ButtonState, busyState: ButtonState, seenState: ButtonState) {
        setSectionMenuVisible(panelState, false)
        resetDetailState(inputState, busyState)
        // Within these handlers the seen flag is only ever set to true, never back to false.
        setSeenState(seenState, true)
    }

    private fun runCallback(onAction: () -> Unit, panelState: ButtonState, inputState: ButtonState, busyState: ButtonState) {
        setSectionMenuVisible(panelState, false)
        resetDetailState(inputState, busyState)
        onAction.invoke()
    }
}
