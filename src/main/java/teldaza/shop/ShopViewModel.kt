/*
 * Holds the shop screen's state for one category and loads item pages into it. When the list is
 * empty, it shows a cached page first, then fetches a fresh page and, unless it is appending, the
 * points balance. updateUser and selectCategory reset part of the state and then start a load.
 * loadItems runs one coroutine at a time and cancels the previous job. Each load records its
 * request id and category and writes results only while both still match, so outdated loads leave
 * the state untouched.
 */
package teldaza.shop

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.Account
import app.shop.PageCache
import app.shop.ShopService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import steam.points.domain.ShopCategory

class ShopViewModel(
    private val cache: PageCache,
    private val service: ShopService = ShopService()
) : ViewModel() {
    private var loadJob: Job? = null
    /**
     * Raised by every load and category change; a running load compares its own copy against this
     * before writing.
     */
    private var requestId = 0L
    private var user: Account? = null
    /**
     * Lets the first updateUser call load even when its account is null, since a null user alone
     * would match a null argument.
     */
    private var userSet = false
    private val mutableState = MutableStateFlow(TeldaZaShopUiState())
    val uiState: StateFlow<TeldaZaShopUiState> = mutableState.asStateFlow()

    fun updateUser(account: Account?) {
        // Returns early only when the id and both tokens are all equal, so a refreshed access
        // token for the same account still reloads.
        if (
            userSet &&
            user?.accountId == account?.accountId &&
            user?.accessToken == account?.accessToken &&
            user?.refreshToken == account?.refreshToken
        ) return
        userSet = true
        user = account
        // Needs isLoggedIn plus at least one non-blank token.
        val signed = account?.isLoggedIn == true &&
            (!account.accessToken.isNullOrBlank() || !account.refreshToken.isNullOrBlank())
        // Balance is cleared so an earlier account's points are not shown for this one.
        // The loading flags are cleared so that loadItems starts the new account's load: it
        // cancels the old one and bumps the request id itself.
        mutableState.value = mutableState.value.copy(
            signedIn = signed,
            pointsBalance = null,
            loading = false,
            loadingMore = false
        )
        loadItems(refresh = false)
    }

    fun selectCategory(category: ShopCategory) {
        // Choosing the current category again is ignored so its list is not wiped.
        if (mutableState.value.category == category) return
        loadJob?.cancel()
        requestId += 1L
        val old = mutableState.value
        // Starts a fresh state that keeps only the sign-in flag and balance; items, cursor and
        // error are cleared.
        mutableState.value = TeldaZaShopUiState(category = category, signedIn = old.signedIn, pointsBalance = old.pointsBalance)
        loadItems(refresh = false)
    }

    fun loadItems(refresh: Boolean, loadMore: Boolean = false) {
        val state = mutableState.value
        // A load already running blocks a new one, and loadMore also needs canLoadMore.
        if (state.loading || state.loadingMore || (loadMore && !state.canLoadMore)) return
        val category = state.category
        val currentRequest = ++requestId
        // Captured at launch so the balance is fetched for the account active when this load
        // began.
        val signedUser = user
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // The cache is read only for a plain first load into an empty list.
            if (!refresh && !loadMore && mutableState.value.items.isEmpty()) {
                val cached = withContext(Dispatchers.IO) { cache.load(category) }
                if (matchesRequest(category, currentRequest) && cached != null) {
                    mutableState.value = mutableState.value.copy(
                        items = cached.items,
                        totalCount = cached.totalCount,
                        nextCursor = cached.cursor,
                        fromCache = true
                    )
                }
            }
            val before = mutableState.value
            mutableState.value = before.copy(loading = !loadMore, loadingMore = loadMore, error = null)
            val page = runCatching {
                // loadMore continues from the cursor captured before fetching; null asks for the
                // first page.
                withContext(Dispatchers.IO) { service.fetchPage(category, if (loadMore) before.nextCursor else null) }
            }
            // When null, both result branches keep the balance already shown.
            val balance = if (!loadMore && signedUser != null) {
                runCatching { withContext(Dispatchers.IO) { service.fetchPointsBalance(signedUser) } }
            } else {
                null
            }
            // Checked only after both fetches finish, since either could outlast a newer request.
            if (!matchesRequest(category, currentRequest)) return@launch
            page.getOrNull()?.let { loadedPage ->
                val merged = if (loadMore) {
                    // Deduplicates by appId and keeps the first occurrence: old [A, B] plus page
                    // [B, C] gives [A, B, C].
                    loadedPage.copy(items = (before.items + loadedPage.items).distinctBy { it.appId })
                } else {
                    loadedPage
                }
                // Saves the merged list, so the cache holds every page loaded so far.
                withContext(Dispatchers.IO) { cache.save(merged) }
                val current = mutableState.value
                mutableState.value = current.copy(
                    items = merged.items,
                    totalCount = merged.totalCount,
                    nextCursor = merged.cursor,
                    pointsBalance = balance?.getOrNull() ?: current.pointsBalance,
                    loading = false,
                    loadingMore = false,
                    fromCache = false
                )
            } ?: page.exceptionOrNull()?.let { error ->
                val current = mutableState.value
                // On failure the items stay, and the error falls back to a fixed message when the
                // exception has none.
                mutableState.value = current.copy(
                    pointsBalance = balance?.getOrNull() ?: current.pointsBalance,
                    loading = false,
                    loadingMore = false,
                    error = error.message ?: "Steam 点数商城加载失败"
                )
            }
        }
    }

    // Results of an outdated request or of another category are dropped.
    private fun matchesRequest(category: ShopCategory, requestId: Long): Boolean {
        return this.requestId == requestId && mutableState.value.category == category
    }

    companion object {
        /**
         * Builds the model with a PageCache from the context and the default ShopService.
         */
        fun createFactory(context: Context): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return ShopViewModel(PageCache(context)) as T
                }
            }
        }
    }
}
