/*
 * Loads pages of items for one account and target into a StateFlow of UI state, with a first load,
 * a refresh and appending further pages. open resets state and loads page one. refresh reloads
 * page one. loadMore fetches the next page and merges it by id. Each request increments the shared
 * generation counter and cancels the previous job, so a result is applied only if no newer request
 * has started since. Fetches run on Dispatchers.IO and state is updated back in viewModelScope.
 */
package app.account3

import app.account.Account
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import service.AccountService
import steam.screenshots.model.TransferTarget

class AccountViewModel(private val service: AccountService = AccountService()) : ViewModel() {
  private val _uiState = MutableStateFlow(SteamGameScreenshotsUiState())
  val uiState: StateFlow<SteamGameScreenshotsUiState> = _uiState.asStateFlow()
  private var account: Account? = null
  private var target: TransferTarget? = null
  private var loadJob: Job? = null
  // Bumped on every request so that results of superseded requests are dropped
  private var generation = 0L
  // Next page to request when appending
  private var page = 1

  fun open(account: Account, target: TransferTarget) {
    // Reopening with an equal account and target keeps the current items and starts nothing.
    if (this.account == account && this.target == target) return
    this.account = account
    this.target = target
    page = 1
    loadJob?.cancel()
    generation += 1
    _uiState.value = SteamGameScreenshotsUiState(loading = true)
    reload(refreshing = false)
  }

  fun refresh() {
    if (account == null || target == null) return
    // When items are already shown, refresh keeps them visible and sets refreshing instead of the
    // full loading flag.
    reload(refreshing = uiState.value.items.isNotEmpty())
  }

  private fun reload(refreshing: Boolean) {
    val currentAccount = account ?: return
    val currentTarget = target ?: return
    val requestGeneration = ++generation
    loadJob?.cancel()
    _uiState.value = _uiState.value.copy(loading = !refreshing, refreshing = refreshing,
      appending = false, error = false, appendError = false)
    loadJob = viewModelScope.launch {
      val result = runCatching {
        withContext(Dispatchers.IO) { service.loadPage(currentAccount, currentTarget, 1) }
      }
      if (generation != requestGeneration) return@launch
      result.onSuccess { page ->
        this@AccountViewModel.page = 2
        _uiState.value = SteamGameScreenshotsUiState(items = page.items, canAppend = page.hasMore)
      }
      result.onFailure {
        _uiState.value = _uiState.value.copy(loading = false, refreshing = false, error = true)
      }
    }
  }

  fun loadMore() {
    val currentAccount = account ?: return
    val currentTarget = target ?: return
    val state = _uiState.value
    // Only one load runs at a time. Appending is refused during a first load or refresh, or once
    // the last page reported no more.
    if (state.loading || state.refreshing || state.appending || !state.canAppend) return
    val requestPage = page
    val requestGeneration = ++generation
    loadJob?.cancel()
    _uiState.value = state.copy(appending = true, appendError = false)
    loadJob = viewModelScope.launch {
      val result = runCatching {
        withContext(Dispatchers.IO) { service.loadPage(currentAccount, currentTarget, requestPage) }
      }
      if (generation != requestGeneration) return@launch
      result.onSuccess { page ->
        val items = _uiState.value.items
        // Keep the first occurrence of each id
        val merged = (items + page.items).distinctBy { it.id }
        // Example: 20 items held and a page returning the same 20 ids gives merged size 20. grew
        // is then false, so canAppend turns false even if hasMore is true.
        val grew = merged.size > items.size
        this@AccountViewModel.page = requestPage + 1
        _uiState.value = _uiState.value.copy(items = merged, appending = false,
          canAppend = page.hasMore && grew, appendError = false)
      }
      result.onFailure {
        // Existing items stay and page is not advanced, so a later loadMore retries the same page
        // number.
        _uiState.value = _uiState.value.copy(appending = false, appendError = true)
      }
    }
  }

  companion object {
    /**
     * The factory always builds the model with a default AccountService, whatever modelClass is
     * requested.
     */
    fun factory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AccountViewModel() as T
      }
    }
  }
}
