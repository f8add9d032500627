/*
 * Limited-account spending progress in US cents, each figure nullable.
 */
package steam.payment

data class SteamLimitedAccountSupportProgress(
    val limited: Boolean?,
    val spentUsdCents: Int?,
    val thresholdUsdCents: Int?,
    val remainingUsdCents: Int?,
) {
    /**
     * Only spent or remaining counts, so a threshold alone gives false.
     */
    fun hasUsdCents(): Boolean = spentUsdCents != null || remainingUsdCents != null
}
