/*
 * Holds one transaction's kind, its amount in minor currency units, its currency code and its
 * payment source.
 */
package steam.payment

data class SteamCommunityTransaction(
    val kind: TransactionKind,
    val amountMinor: Int,
    val currencyCode: String,
    val paymentSource: PaymentSource,
)
