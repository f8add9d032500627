/*
 * Chooses and fills the body of the Steam screen: a detail view for the account whose id matches
 * accountId, a placeholder when no accounts are loaded, a prompt to pick an account, or the
 * content of the selected tab. The caller owns all state, passed in as State and MutableState
 * holders, and this function only reads uiState and codeState and turns child callbacks into
 * writes to those holders or calls on SteamSessionViewModel. Account, stack and listing selections
 * are kept as id lists and toggled here. Gift actions, selling, bulk account actions and market
 * cancels go into request states rather than running at once, and several navigation callbacks
 * close search before changing the view.
 */
package steam.token.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import app.R
import app.account.Account
import app.ui.pull.PullToSearchState
import steam.SteamConfirmation
import steam.chat.ui2.DrabeRixScreen
import steam.code.SteamCodeState
import steam.friends.ui.FriendsScreen
import steam.inventory.InventoryItemStack
import steam.inventory.MarketListing
import steam.inventory.ui.SteamInventoryContent
import steam.inventory.ui.SteamMarketContent
import steam.notifications.ui.NotificationsScreen
import steam.trade.SteamTradeOffer
import steam.trade.ui.SteamTradeOffersContent
import steam.ui.EmptyState
import steam.viewmodel.SteamSessionViewModel
import steam.viewmodel.SteamUiState

/**
 * Declared on AnimatedContentScope, so it can only be called from inside an AnimatedContent block.
 * All of its state comes from the caller, so changes made here survive when this content
 * recomposes.
 */
@Composable
internal fun AnimatedContentScope.SteamScreenContent(
    accountId: Long?,
    uiState: State<SteamUiState>,
    editingAccountIdState: MutableState<Long>,
    viewModel: SteamSessionViewModel,
    currentAccount: Account?,
    pullToSearchState: PullToSearchState,
    filteredAccounts: List<Account>,
    selectedAccountIdsState: MutableState<List<Long>>,
    searchActiveState: MutableState<Boolean>,
    searchQueryState: MutableState<String>,
    openedAccountIdState: MutableState<Long>,
    confirmationAccounts: List<Account>,
    filteredConfirmations: List<SteamConfirmation>,
    focusManager: FocusManager,
    selectedFriendIdState: MutableState<String?>,
    friendsOverlayState: MutableState<Boolean>,
    onOpenChat: (String) -> Unit,
    chatPartnerIdState: MutableState<String?>,
    chatInputFocusedState: MutableState<Boolean>,
    onChatInputFocusChange: (Boolean) -> Unit,
    onOpenProfile: (String) -> Unit,
    onOpenLink: (String) -> Unit,
    showNotificationSettingsState: MutableState<Boolean>,
    sessionAccounts: List<Account>,
    filteredTradeOffers: List<SteamTradeOffer>,
    language: String,
    filteredStacks: List<InventoryItemStack>,
    selectedStackIdsState: MutableState<List<String>>,
    filteredListings: List<MarketListing>,
    selectedListingIdsState: MutableState<List<String>>,
    codeState: State<SteamCodeState>,
    accountMessageState: MutableState<String?>,
    accountActionState: MutableState<Account?>,
    showAddAccountState: MutableState<Boolean>,
    selectedTabState: MutableState<SteamTabPage>,
    selectedAccountsRequestState: MutableState<SelectedAccountsRequest?>,
    selectedAccountsPromptState: MutableState<SelectedAccountsPrompt?>,
    pendingConfirmationActionState: MutableState<SteamConfirmationActionRequest?>,
    confirmationActionBusyState: MutableState<Boolean>,
    confirmationActionErrorState: MutableState<String?>,
    friendsTimestampState: MutableState<Long>,
    chatTimestampState: MutableState<Long>,
    giftActionState: MutableState<SteamGiftActionRequest?>,
    pendingTradeOfferActionState: MutableState<SteamTradeOfferActionRequest?>,
    tradeOfferActionBusyState: MutableState<Boolean>,
    tradeOfferActionErrorState: MutableState<String?>,
    stacksToSellState: MutableState<List<InventoryItemStack>>,
    inspectedStackState: MutableState<InventoryItemStack?>,
    pendingMarketActionState: MutableState<SteamMarketAction?>,
    marketActionBusyState: MutableState<Boolean>,
    marketActionErrorState: MutableState<String?>,
) {
    // Account.id is a Long, so a null accountId matches no account and falls through to the other
    // branches. An id that is no longer in uiState.accounts does the same.
    val detailAccount = uiState.value.accounts.firstOrNull { it.id == accountId }
    Column(modifier = Modifier.fillMaxSize()) {
        if (detailAccount != null) {
            // The detail branch wins even when currentAccount is null, because it is checked
            // first. Callbacks are captured against detailAccount, so edit, refresh and device
            // login all target the account being shown.
            SteamAccountDetail(
                detailAccount,
                codeState.value,
                uiState.value.devices,
                uiState.value.deviceSessions,
                accountMessageState.value,
                { accountMessageState.value = null },
                { accountActionState.value = detailAccount },
                { editingAccountIdState.value = detailAccount.id },
                { viewModel.refreshAccounts() },
                { viewModel.refreshAccount(detailAccount.id) },
                { device, userName, password ->
                    viewModel.loginDevice(detailAccount.id, device, userName, password)
                },
                viewModel::renameAccount,
                viewModel::moveAccount,
            )
        } else if (currentAccount == null && uiState.value.accounts.isEmpty()) {
            // The offset lambda reads contentOffset during layout, so the content follows the pull
            // without recomposing. Keying pointerInput on Unit keeps one pull handler for as long
            // as this Box stays in the composition.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .offset { IntOffset(0, pullToSearchState.contentOffset.toInt()) }
                    .pointerInput(Unit) { pullToSearchState.trackPull(this) }
            ) {
                // The only action offered here sets showAddAccountState to true and leaves the
                // caller to react to it.
                NoAccountsContent({ showAddAccountState.value = true })
            }
        } else if (currentAccount == null) {
            // Unlike the no-accounts Box, pointerInput is keyed on the selected tab, so the pull
            // handler restarts whenever the tab changes.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .offset { IntOffset(0, pullToSearchState.contentOffset.toInt()) }
                    .pointerInput(selectedTabState.value) { pullToSearchState.trackPull(this) },
                contentAlignment = Alignment.Center
            ) {
                // CODE and CONFIRMATIONS get their own prompt text, and every other tab shares the
                // generic select-account string.
                val message = when (selectedTabState.value) {
                    SteamTabPage.CODE -> stringResource(R.string.steam_select_account_codes)
                    SteamTabPage.CONFIRMATIONS -> stringResource(R.string.steam_select_account_confirmations)
                    else -> stringResource(R.string.steam_select_account)
                }
                EmptyState(message)
            }
        } else {
            // Tab content is shown only when currentAccount is non-null. Even the CODE tab, which
            // lists filteredAccounts, needs a current account to get here.
            when (selectedTabState.value) {
                SteamTabPage.CODE -> {
                    // Search counts as active when the search flag is set or the query holds
                    // non-blank text, so a leftover query still marks the list as searching after
                    // the field is closed.
                    SteamCodeList(
                        filteredAccounts,
                        selectedAccountIdsState.value,
                        codeState.value,
                        searchActiveState.value || searchQueryState.value.isNotBlank(),
                        pullToSearchState,
                        { account ->
                            selectedAccountIdsState.value =
                                if (selectedAccountIdsState.value.contains(account.id)) {
                                    // Toggle example: with [1, 2] selected, tapping account 2
                                    // gives [1], and tapping account 3 appends it, giving [1, 2,
                                    // 3]. Because ids are added only when absent, the list holds
                                    // no duplicates.
                                    selectedAccountIdsState.value - account.id
                                } else {
                                    selectedAccountIdsState.value + account.id
                                }
                        },
                        { selectedAccountIdsState.value = emptyList() },
                        {
                            // Deselects the visible accounts when all of them are selected, otherwise adds them
                            val ids = filteredAccounts.map { it.id }
                            // Example: with visible ids [1, 2] and selection [2, 5], not every
                            // visible id is selected, so the result is [2, 5, 1]. With selection
                            // [1, 2, 5] the result is [5]. When nothing is visible, the selection
                            // stays as it is.
                            selectedAccountIdsState.value =
                                if (ids.isNotEmpty() && ids.all { selectedAccountIdsState.value.contains(it) }) {
                                    selectedAccountIdsState.value - ids.toSet()
                                } else {
                                    (selectedAccountIdsState.value + ids).distinct()
                                }
                        },
                        {
                            // Selected ids are resolved against all of uiState.accounts, not
                            // filteredAccounts, so accounts hidden by the current search stay in
                            // the request. Ids with no loaded account are dropped.
                            val selected = uiState.value.accounts.filter {
                                selectedAccountIdsState.value.contains(it.id)
                            }
                            if (selected.isNotEmpty()) {
                                // An empty resolved selection leaves selectedAccountsRequestState
                                // untouched instead of writing an empty request.
                                selectedAccountsRequestState.value = SelectedAccountsRequest(selected)
                            }
                        },
                        {
                            // Same resolution as the request above, but the result goes into the
                            // separate prompt state, which the caller handles.
                            val selected = uiState.value.accounts.filter {
                                selectedAccountIdsState.value.contains(it.id)
                            }
                            if (selected.isNotEmpty()) {
                                selectedAccountsPromptState.value = SelectedAccountsPrompt(selected)
                            }
                        },
                        viewModel::copyCode,
                        { account ->
                            closeSearch(searchActiveState, searchQueryState)
                            // The code selection is cleared before the account opens, so no
                            // selection carries over after leaving the account view.
                            selectedAccountIdsState.value = emptyList()
                            // Writes only the opened id and leaves routing to the caller, which
                            // presumably feeds it back as accountId.
                            openedAccountIdState.value = account.id
                        },
                    )
                }
                // Single accept and reject, refresh and retry go straight to the view model. The
                // action callback instead hands the confirmation and its accept flag, along with
                // the pending, busy and error states, to requestConfirmationAction.
                SteamTabPage.CONFIRMATIONS -> {
                    SteamConfirmationsContent(
                        currentAccount,
                        confirmationAccounts,
                        filteredConfirmations,
                        uiState.value.isConfirmationsLoading,
                        uiState.value.confirmationsError,
                        uiState.value.confirmationHistory,
                        searchQueryState.value.isNotBlank(),
                        pullToSearchState,
                        uiState.value.busyConfirmationIds,
                        viewModel::acceptConfirmation,
                        viewModel::rejectConfirmation,
                        { ids ->
                            // An empty selection means every visible confirmation
                            viewModel.acceptConfirmations(ids.ifEmpty { filteredConfirmations.map { it.id }.toSet() })
                        },
                        viewModel::refreshConfirmations,
                        viewModel::retryConfirmations,
                        { confirmation, accept ->
                            requestConfirmationAction(
                                uiState,
                                pendingConfirmationActionState,
                                confirmationActionBusyState,
                                confirmationActionErrorState,
                                confirmation,
                                accept
                            )
                        },
                    )
                }
                // The query and the friends timestamp are passed through on every recomposition,
                // so changing either state reaches FriendsScreen.
                SteamTabPage.FRIENDS -> {
                    FriendsScreen(
                        searchQueryState.value,
                        friendsTimestampState.value,
                        selectedFriendIdState.value,
                        { friendId ->
                            if (friendId != null) {
                                // Search is closed and focus cleared only when a friend is being
                                // selected. Passing null just clears the selection and leaves the
                                // search as it was.
                                closeSearch(searchActiveState, searchQueryState)
                                focusManager.clearFocus()
                            }
                            // The selection is written after search is closed, so both changes
                            // happen in one callback.
                            selectedFriendIdState.value = friendId
                        },
                        friendsOverlayState.value,
                        { open ->
                            if (open) {
                                // Opening the overlay closes search, clears focus and clears any
                                // selected friend. Closing it only writes false.
                                closeSearch(searchActiveState, searchQueryState)
                                focusManager.clearFocus()
                                selectedFriendIdState.value = null
                            }
                            friendsOverlayState.value = open
                        },
                        { partnerSteamId ->
                            closeSearch(searchActiveState, searchQueryState)
                            selectedFriendIdState.value = null
                            // The selected friend is cleared before the caller opens the chat, so
                            // going back to the friends tab shows the list rather than the old
                            // friend.
                            onOpenChat(partnerSteamId)
                        },
                        Modifier.fillMaxSize(),
                    )
                }
                SteamTabPage.CHAT -> {
                    // Only onBack and the focus callback change state here. Back clears the chat
                    // partner, and query and refreshKey are read from the caller's states.
                    DrabeRixScreen(
                        query = searchQueryState.value,
                        refreshKey = chatTimestampState.value,
                        partnerSteamId = chatPartnerIdState.value,
                        onBack = { chatPartnerIdState.value = null },
                        onInputFocusChange = { focused ->
                            chatInputFocusedState.value = focused
                            onChatInputFocusChange(focused)
                        },
                        onOpenProfile = onOpenProfile,
                        onOpenLink = onOpenLink,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
                // Gift actions are not run here: each is wrapped with its gift in a
                // SteamGiftActionRequest and stored in giftActionState for the caller to handle.
                SteamTabPage.NOTIFICATIONS -> {
                    NotificationsScreen(
                        currentAccount,
                        uiState.value.notifications,
                        searchQueryState.value,
                        { gift, action -> giftActionState.value = SteamGiftActionRequest(gift, action) },
                        viewModel::markNotificationRead,
                        { showNotificationSettingsState.value = true },
                        onOpenLink,
                        viewModel::refreshNotifications,
                        Modifier.fillMaxSize(),
                    )
                }
                // Refresh passes the current language to refreshTradeOffers. Accepting or
                // declining an offer goes through requestTradeOfferAction with the trade-offer
                // pending, busy and error states.
                SteamTabPage.TRADE_OFFERS -> {
                    SteamTradeOffersContent(
                        currentAccount,
                        sessionAccounts,
                        uiState.value.tradeOffers,
                        filteredTradeOffers,
                        searchQueryState.value.isNotBlank(),
                        pullToSearchState,
                        { switchedAccountId ->
                            closeSearch(searchActiveState, searchQueryState)
                            // Search is closed before the switch. This tab holds no selection of
                            // its own, so nothing else needs clearing.
                            viewModel.switchAccount(switchedAccountId)
                        },
                        { viewModel.refreshTradeOffers(language) },
                        { offer, accept ->
                            requestTradeOfferAction(
                                uiState,
                                pendingTradeOfferActionState,
                                tradeOfferActionBusyState,
                                tradeOfferActionErrorState,
                                offer,
                                accept
                            )
                        },
                    )
                }
                SteamTabPage.INVENTORY -> {
                    // Stacks are identified by stack.item.key. The selection is stored as a List
                    // but passed as a Set, so toSet runs on every recomposition.
                    SteamInventoryContent(
                        currentAccount,
                        sessionAccounts,
                        uiState.value.inventoryMarket,
                        filteredStacks,
                        searchQueryState.value.isNotBlank(),
                        pullToSearchState,
                        selectedStackIdsState.value.toSet(),
                        { switchedAccountId ->
                            closeSearch(searchActiveState, searchQueryState)
                            // An account switch clears the stack selection, so no keys from the
                            // previous view stay selected.
                            selectedStackIdsState.value = emptyList()
                            viewModel.switchAccount(switchedAccountId)
                        },
                        { game ->
                            closeSearch(searchActiveState, searchQueryState)
                            selectedStackIdsState.value = emptyList()
                            // Changing the game clears search and the selection first, then
                            // forwards the game together with the current language.
                            viewModel.selectInventoryGame(game, language)
                        },
                        viewModel::refreshInventory,
                        { stack ->
                            val key = stack.item.key
                            // Toggles by item key in the same way as the account toggle, so a key
                            // is appended only when it is absent.
                            selectedStackIdsState.value =
                                if (selectedStackIdsState.value.contains(key)) {
                                    selectedStackIdsState.value - key
                                } else {
                                    selectedStackIdsState.value + key
                                }
                        },
                        { selectedStackIdsState.value = emptyList() },
                        {
                            // Example: with keys a and b selected, where only a is marketable, the
                            // result is [stack a]. Stacks come from the full inventory, not
                            // filteredStacks, and an all-unmarketable selection writes an empty
                            // list.
                            stacksToSellState.value = uiState.value.inventoryMarket.stacks
                                .filter { selectedStackIdsState.value.contains(it.item.key) }
                                .filter { it.item.isMarketable }
                        },
                        { stack ->
                            closeSearch(searchActiveState, searchQueryState)
                            selectedStackIdsState.value = emptyList()
                            // Inspecting a stack clears search and the selection before the stack
                            // is stored for the caller to show.
                            inspectedStackState.value = stack
                        },
                    )
                }
                SteamTabPage.MARKET -> {
                    // Listings are selected by listing.id, following the same List-in-state,
                    // Set-to-child pattern as the inventory tab.
                    SteamMarketContent(
                        currentAccount,
                        sessionAccounts,
                        uiState.value.inventoryMarket,
                        filteredListings,
                        searchQueryState.value.isNotBlank(),
                        pullToSearchState,
                        selectedListingIdsState.value.toSet(),
                        { switchedAccountId ->
                            closeSearch(searchActiveState, searchQueryState)
                            // Switching accounts clears the listing selection before the view
                            // model switches, as the inventory tab does.
                            selectedListingIdsState.value = emptyList()
                            viewModel.switchAccount(switchedAccountId)
                        },
                        viewModel::refreshMarket,
                        { listing ->
                            val id = listing.id
                            // Toggle example: with ["x"] selected, tapping listing "y" gives ["x",
                            // "y"], and tapping "x" again gives ["y"].
                            selectedListingIdsState.value =
                                if (selectedListingIdsState.value.contains(id)) {
                                    selectedListingIdsState.value - id
                                } else {
                                    selectedListingIdsState.value + id
                                }
                        },
                        { selectedListingIdsState.value = emptyList() },
                        {
                            // Deselects the visible listings when all of them are selected, otherwise adds them
                            val ids = filteredListings.map { it.id }
                            // This mirrors the account select-all: if every visible listing is
                            // already selected, they are all removed; otherwise the missing ones
                            // are added once.
                            selectedListingIdsState.value =
                                if (ids.isNotEmpty() && ids.all { selectedListingIdsState.value.contains(it) }) {
                                    selectedListingIdsState.value - ids.toSet()
                                } else {
                                    (selectedListingIdsState.value + ids).distinct()
                                }
                        },
                        { listings ->
                            if (listings.isNotEmpty()) {
                                // An empty set starts no request. Otherwise the listings are
                                // copied into a list inside CancelListings and passed with the
                                // market pending, busy and error states.
                                requestMarketAction(
                                    uiState,
                                    pendingMarketActionState,
                                    marketActionBusyState,
                                    marketActionErrorState,
                                    SteamMarketAction.CancelListings(listings.toList())
                                )
                            }
                        },
                    )
                }
            }
        }
    }
}
