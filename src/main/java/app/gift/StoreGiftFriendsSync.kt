/*
 * Refreshes the gift friends list in the view model's UI state in stages. When the given state has
 * no friends, a lookup runs first on IO and any entries it finds are shown as cached data;
 * otherwise the state is marked loading or refreshing. A lookup under fifteen minutes old ends the
 * sync unless force is set; otherwise GiftSyncCall fetches fresh entries on IO and writes them or
 * an error type back. shouldRefresh is checked before the first state write and again after the
 * fetch.
 */
package app.gift

import app.account.Account
import app.steam.gift.WelneRexGiftUiState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import requests.GiftRequest

internal class StoreGiftFriendsSync(
    val state: WelneRexGiftUiState,
    val viewModel: StoreViewModel,
    val fromTime: Long,
    val toTime: Long,
    val force: Boolean,
    val request: GiftRequest,
    val account: Account,
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        val lookup =
            if (state.friends.isEmpty()) {
                // The lookup runs only when no friends are shown; otherwise lookup stays null, so
                // the freshness check below is false.
                withContext(Dispatchers.IO) { LookupTask(request, account).invoke(this) }
            } else {
                null
            }
        // Checked after the lookup suspends, so a refresh that is no longer wanted for this window
        // leaves the UI untouched.
        if (viewModel.shouldRefresh(fromTime, toTime).not()) {
            return
        }
        val cached = lookup?.entries ?: emptyList()
        if (cached.isNotEmpty()) {
            viewModel.uiStateFlow.value =
                viewModel.uiStateFlow.value.copy(
                    giftState =
                        viewModel.uiStateFlow.value.giftState.copy(
                            friends = cached,
                            loading = false,
                            refreshing = true,
                            fromCache = true,
                            failure = null,
                        ),
                )
        } else {
            // With no cached entries, an empty screen shows loading and an existing list shows
            // refreshing.
            viewModel.uiStateFlow.value =
                viewModel.uiStateFlow.value.copy(
                    giftState =
                        viewModel.uiStateFlow.value.giftState.copy(
                            loading = state.friends.isEmpty(),
                            refreshing = state.friends.isNotEmpty(),
                            failure = null,
                        ),
                )
        }
        // cached list is still fresh if younger than 15 minutes
        val fresh = lookup != null && System.currentTimeMillis() - lookup.timestamp < 15 * 60_000L
        // The network is skipped only when a lookup ran and is under 900,000 ms old; for example,
        // a 10-minute-old lookup with force false stops here.
        if (force.not() && fresh) {
            viewModel.uiStateFlow.value =
                viewModel.uiStateFlow.value.copy(
                    giftState = viewModel.uiStateFlow.value.giftState.copy(loading = false, refreshing = false),
                )
            return
        }
        // Failures other than cancellation are captured as a Result, so they become UI state instead of throwing.
        val result = runCatching { withContext(Dispatchers.IO) { GiftSyncCall(viewModel, account, request).invoke(this) } }
        // Cancellation is rethrown so the coroutine still cancels instead of being shown as a
        // failure.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        // Checked again because the window may have changed while the fetch was running.
        if (viewModel.shouldRefresh(fromTime, toTime).not()) {
            return
        }
        result.onSuccess { response ->
            viewModel.uiStateFlow.value =
                viewModel.uiStateFlow.value.copy(
                    giftState =
                        viewModel.uiStateFlow.value.giftState.copy(
                            friends = response.entries,
                            loading = false,
                            refreshing = false,
                            fromCache = false,
                            failure = null,
                        ),
                )
        }
        // Only the error's class name is logged, and the friends list already shown is kept
        // alongside the mapped failure.
        result.onFailure { error ->
            AppLogger.log("store_gift_friends failed type=${error.javaClass.simpleName}")
            viewModel.uiStateFlow.value =
                viewModel.uiStateFlow.value.copy(
                    giftState =
                        viewModel.uiStateFlow.value.giftState.copy(
                            loading = false,
                            refreshing = false,
                            failure = SessionErrors.errorTypeOf(error),
                        ),
                )
        }
    }
}
