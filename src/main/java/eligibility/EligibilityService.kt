/*
 * Builds a SteamEligibility for one account by running account info, support progress, store
 * country, exchange rates and owned apps as concurrent jobs, then combining their results. The
 * support, country, rates and owned-app jobs turn failures into null or an empty set. The
 * restriction comes from resolveRestriction. Support data becomes progress only when it agrees
 * with the account flag. Purchase history is fetched only as a fallback, and SpendResolver turns
 * these inputs into spent and remaining cents, which are converted to local units and bound a
 * store search for suggested packages.
 */
package eligibility

import app.account.Account
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import logging.AppLogger
import steam.library.ExchangeService
import steam.payment.CountryCurrencies
import steam.payment.CurrencyConverter
import steam.payment.EligibilityProvider
import steam.payment.PurchaseCandidate
import steam.payment.Restriction
import steam.payment.SpendResolver
import steam.payment.SteamCommunityUnlockSource
import steam.payment.SteamEligibility
import steam.store2.ProtoField

class EligibilityService(
  private val accountInfoService: AccountInfoLoader = AccountInfoLoader(),
  private val supportService: SupportService = SupportService(),
  private val purchaseHistoryService: SteamApiClient = SteamApiClient(),
  private val storeService: ProtoField = ProtoField(),
  private val exchangeService: ExchangeService = ExchangeService(),
  private val nowMillis: () -> Long = System::currentTimeMillis,
) : EligibilityProvider {

  /**
   * Every job is a child of coroutineScope, so an exception from an unwrapped call such as
   * loadAccountInfo cancels the other jobs and propagates.
   */
  override suspend fun getEligibility(account: Account): SteamEligibility =
    coroutineScope {
      val accountInfoJob = async { accountInfoService.loadAccountInfo(account) }
      val supportJob =
        async(Dispatchers.IO) {
          runCatching { supportService.fetchSupport(account) }
            .onFailure { error -> AppLogger.instance.log("community_eligibility support_failed type=${error::class.java.simpleName}") }
            .getOrNull()
        }
      val countryJob =
        async(Dispatchers.IO) {
          runCatching { storeService.fetchCountry(account) }.getOrNull()
        }
      val ratesJob = async(Dispatchers.IO) { runCatching { exchangeService.fetchRates() }.getOrNull() }
      val ownedJob =
        async(Dispatchers.IO) {
          runCatching {
            storeService.ownedAppIds(account.steamId, account.accessToken, account.cookies)
              .mapTo(LinkedHashSet()) { it.appId }
          }.getOrDefault(emptySet())
        }
      val accountInfo = accountInfoJob.await()
      val support = supportJob.await()
      // A blank store country falls back to the account's own country.
      val country = countryJob.await()?.takeIf { it.isNotBlank() } ?: accountInfo?.country ?: ""
      // If neither source gives a country, it stays "", and the isNotBlank check later skips the
      // package search.
      val currency = CountryCurrencies.currencyFor(country)
      // This is true only when support reports both values and spent >= limit. For example, 500
      // spent against a 500 threshold counts as reached, while a missing spent or threshold gives
      // false.
      val supportLimitReached =
        support?.let { current ->
          val spent = current.spentUsdCents
          val limit = current.thresholdUsdCents
          spent != null && limit != null && spent >= limit
        } == true
      val restriction = resolveRestriction(support?.limited, accountInfo?.accountFlag, supportLimitReached)
      // Support data is only used when it is consistent with the account flags and resolved restriction.
      val progress =
        support
          ?.takeIf { current ->
            when {
              // The cases are tried in order. A flagged account whose support reply says not
              // limited has that reply discarded, a limited reply is kept, and any other reply is
              // kept only when the result is UNRESTRICTED and the flag is false or the limit was
              // reached.
              accountInfo?.accountFlag == true && current.limited == false -> false
              current.limited == true -> true
              restriction != Restriction.UNRESTRICTED -> false
              accountInfo?.accountFlag == false || supportLimitReached -> true
              else -> false
            }
          }

      // This falls back to 500 cents when there is no usable progress or the progress has no
      // threshold.
      val threshold = progress?.thresholdUsdCents ?: 500
      val rates = ratesJob.await()
      val history =
        if (restriction != Restriction.UNRESTRICTED && progress?.hasUsdCents() != true) {
          runCatching { purchaseHistoryService.fetchPurchaseHistory(account, currency) }
            .onFailure { error -> AppLogger.instance.log("community_eligibility history_failed type=${error::class.java.simpleName}") }
            .getOrNull()
        } else {
          null
        }
      // The summary stays null without history, and missing rates pass an empty map instead of
      // blocking the summary.
      val summary = history?.let { SpendResolver.summarize(it, rates?.unitsPerCny ?: emptyMap()) }
      val resolved = SpendResolver.resolve(restriction, threshold, progress, summary)
      val remaining = resolved.remainingUsdCents
      // Without rates both display values are null, which also prevents the package search below.
      val spentDisplay = rates?.let { CurrencyConverter.convertFromUsdCents(resolved.spentUsdCents, currency, it.unitsPerCny) }
      val remainingDisplay = rates?.let { CurrencyConverter.convertFromUsdCents(remaining, currency, it.unitsPerCny) }
      val owned = ownedJob.await()
      val candidates =
        if (restriction != Restriction.UNRESTRICTED && country.isNotBlank() && remainingDisplay != null && remainingDisplay in 1L..Int.MAX_VALUE) {
          runCatching {
            storeService.searchStore(remainingDisplay.toInt(), country, account.accessToken, ownedAppIds = owned)
              .mapNotNull { item ->
                val price = item.priceMinor ?: return@mapNotNull null
                PurchaseCandidate(
                  item.appId,
                  item.name,
                  item.imageUrl.ifBlank { item.fallbackImageUrl },
                  item.storeUrl,
                  price,
                  item.originalPriceMinor,
                  item.discountPercent,
                  item.appId in owned,
                )
              }
          }.getOrDefault(emptyList())
        } else {
          emptyList()
        }

      SteamEligibility(
        restriction = restriction,
        source =
          when {
            // Kept support progress takes priority over the account flag, and the estimate is used
            // only when neither applies.
            progress != null -> SteamCommunityUnlockSource.STEAM_SUPPORT
            accountInfo?.accountFlag == true -> SteamCommunityUnlockSource.STEAM_ACCOUNT_FLAGS
            else -> SteamCommunityUnlockSource.ESTIMATE
          },
        country = country,
        currency = currency,
        thresholdUsdCents = threshold,
        spentUsdCents = resolved.spentUsdCents,
        spentLowerBoundUsdCents = resolved.spentLowerBoundUsdCents,
        remainingUsdCents = remaining,
        spentDisplayMinor = spentDisplay,
        remainingDisplayMinor = remainingDisplay,
        ratesFetchedAtMillis = rates?.fetchedAt,
        exactnessProofAllowed = resolved.exactnessProofAllowed,
        purchaseProgressSource = resolved.progressSource,
        webViewRequiredAfterCount = 3,
        suggestedPackages = candidates,
        checkedAtMillis = nowMillis(),
      )
    }

}
