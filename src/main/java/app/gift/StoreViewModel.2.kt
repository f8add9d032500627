package app.gift

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.Account
import app.logging.AppLogger
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import steam.library.FetchResult
import steam.library.RegionalPrice
import steam.library.RalleDexFailureReason
import steam.library.convertRegionalPrices
import steam.library.mergeRegionalPrices
import steam.session.fetchStoreDetails

class StoreViewModel : ViewModel() {

    private fun entriesRequest(account: Account, page: Int) = suspend {
        withContext(Dispatchers.IO) {
            loadEntries(account, page)
        }
    }

    private fun loadRegionalPrices(
        cachedPrices: List<RegionalPrice>,
        appId: Long?,
        packageIndex: Int,
        requestId: Long,
        forceRefresh: Boolean,
        currency: String,
        account: Account,
        regions: List<String>
    ) {
        viewModelScope.launch {
            var prices = cachedPrices
            if (prices.isEmpty()) {
                prices = withContext(Dispatchers.IO) {
                    storeCache.getRegionalPrices(appId, packageIndex)
                }
                if (!isRegionalPriceRequestActive(appId, packageIndex, requestId)) return@launch
                if (prices.isNotEmpty()) {
                    // Show the stored prices while fresh ones are fetched
                    _uiState.value = _uiState.value.copy(
                        regionalPrices = prices,
                        regionalPricesFromCache = true
                    )
                }
            }
            // Unless forceRefresh is set, fresh cached prices for this currency end loading
            // without a network call.
            if (!forceRefresh && hasFreshRegionalPrices(prices, currency)) {
                _uiState.value = _uiState.value.copy(regionalPricesLoading = false)
                return@launch
            }

            val result = try {
                withContext(Dispatchers.IO) {
                    when (val fetched = fetchRegionalPrices(account, packageIndex, regions)) {
                        is FetchResult.Success -> {
                            // A failed exchange-rate lookup is not fatal. Prices are converted
                            // with no rates and stamped with the current time.
                            val rates = runCatching { exchangeRateProvider.current() }.getOrNull()
                            val converted = convertRegionalPrices(
                                fetched.data,
                                rates?.rates ?: emptyMap(),
                                rates?.updatedAtMs ?: System.currentTimeMillis()
                            )
                            // Fresh prices are combined with the cached ones through
                            // mergeRegionalPrices.
                            FetchResult.Success(mergeRegionalPrices(converted, prices))
                        }
                        is FetchResult.Failure -> fetched
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation must propagate. Otherwise the catch-all below would turn a
                // cancelled coroutine into a NETWORK failure.
                throw e
            } catch (e: Throwable) {
                AppLogger.log("store_regional_prices failed type=" + e.javaClass.simpleName)
                FetchResult.Failure(RalleDexFailureReason.NETWORK)
            }

            // A request can be superseded while it is suspended. State is only written while this
            // requestId is still active for the same app and package.
            if (!isRegionalPriceRequestActive(appId, packageIndex, requestId)) return@launch
            when (result) {
                is FetchResult.Success -> {
                    withContext(Dispatchers.IO) {
                        storeCache.putRegionalPrices(appId, packageIndex, result.data)
                    }
                    // The cache write suspends, so the request is checked again before the UI is
                    // updated.
                    if (!isRegionalPriceRequestActive(appId, packageIndex, requestId)) return@launch
                    _uiState.value = _uiState.value.copy(
                        regionalPrices = result.data,
                        regionalPricesFromCache = false,
                        regionalPricesLoading = false,
                        regionalPricesError = null
                    )
                }
                is FetchResult.Failure -> {
                    // The prices already shown are kept on failure. Only the loading flag and the
                    // error change.
                    _uiState.value = _uiState.value.copy(
                        regionalPricesLoading = false,
                        regionalPricesError = result.reason
                    )
                }
            }
        }
    }

    private fun refreshStoreDetails(account: Account, appId: Long?) {
        viewModelScope.launch {
            val details = withContext(Dispatchers.IO) {
                withSession(account) { session ->
                    storeApi.fetchStoreDetails(session.accessToken, session.steamId)
                }
            }
            if (details != null) {
                withContext(Dispatchers.IO) {
                    storeCache.putStoreDetails(appId, details)
                }
            }
            // The cache is read even when the fetch returned null, so previously stored details
            // are still shown.
            val stored = withContext(Dispatchers.IO) {
                storeCache.getStoreDetails(appId)
            }
            _uiState.value = _uiState.value.copy(storeDetails = stored)
        }
    }
}
