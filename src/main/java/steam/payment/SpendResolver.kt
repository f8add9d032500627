package steam.payment

/** The spend that the purchase history shows, in USD cents; [exact] when every row could be converted. */
data class SteamSpendSummary(val spentUsdCents: Int, val exact: Boolean)

/** The spend towards the threshold and what is left, as [SpendResolver.resolve] settles it. */
data class SteamSpendResult(
    val spentUsdCents: Int,
    val spentLowerBoundUsdCents: Int?,
    val remainingUsdCents: Int,
    val exactnessProofAllowed: Boolean,
    val progressSource: SteamCommunityUnlockSource,
)

object SpendResolver {
    /**
     * Wallet funds added and purchases paid from outside the wallet count, less their refunds; a
     * purchase paid from the wallet was counted when the funds were added. A row whose currency
     * has no rate is left out, and the sum is then only a lower bound.
     */
    fun summarize(history: List<SteamCommunityTransaction>, unitsPerCny: Map<String, Double>): SteamSpendSummary {
        var spent = 0L
        var exact = true
        history.filter { it.kind == TransactionKind.WALLET_FUNDING || it.paymentSource == PaymentSource.EXTERNAL }.forEach { row ->
            val usd = CurrencyConverter.convertToUsdCents(row.amountMinor, row.currencyCode, unitsPerCny)
            if (usd == null) exact = false
            else spent += if (row.kind == TransactionKind.REFUND) -usd else usd
        }
        return SteamSpendSummary(spent.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt(), exact)
    }

    /** Support's figures first, then the history's sum; an unrestricted account has spent the threshold. */
    fun resolve(
        restriction: Restriction,
        thresholdUsdCents: Int,
        progress: SteamLimitedAccountSupportProgress?,
        summary: SteamSpendSummary?,
    ): SteamSpendResult = when {
        progress?.hasUsdCents() == true -> {
            val spent = progress.spentUsdCents ?: (thresholdUsdCents - progress.remainingUsdCents!!).coerceAtLeast(0)
            val remaining = progress.remainingUsdCents ?: (thresholdUsdCents - spent).coerceAtLeast(0)
            SteamSpendResult(spent, null, remaining, true, SteamCommunityUnlockSource.STEAM_SUPPORT)
        }
        restriction == Restriction.UNRESTRICTED ->
            SteamSpendResult(thresholdUsdCents, null, 0, true, SteamCommunityUnlockSource.STEAM_SUPPORT)
        summary != null ->
            SteamSpendResult(summary.spentUsdCents, summary.spentUsdCents, (thresholdUsdCents - summary.spentUsdCents).coerceAtLeast(0), summary.exact, SteamCommunityUnlockSource.ESTIMATE)
        else -> SteamSpendResult(0, null, thresholdUsdCents, false, SteamCommunityUnlockSource.ESTIMATE)
    }
}
