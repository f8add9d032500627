package app.listing

/** Totals over the account's active market listings, in the wallet currency's minor units. */
data class ListingSummary(
    val totalActive: Int,
    val totalValue: Long,
    val totalProceed: Long,
    val totalFees: Long,
    val repriceCount: Int,
)
