/*
 * Holds a history amount in minor units together with its currency code.
 */
package eligibility

data class SteamHistoryMoney(val amountMinor: Int, val currencyCode: String)
