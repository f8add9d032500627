package steam.inventory

/**
 * The market rules of the user's wallet: its Steam currency code, the smallest price and the price
 * step (both in cents), the Steam fee rate and the default publisher fee rate.
 */
data class Wallet(
    val currency: Int,
    val minimumAmount: Int = 1,
    val priceIncrement: Int = 1,
    val baseFeeRate: Double = 0.05,
    val defaultFeeRate: Double = 0.10,
)
