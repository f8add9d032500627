package steam.payment

/** What a purchase-history row of the community account page is: a purchase, a refund of one, or wallet funds added. */
enum class TransactionKind { PURCHASE, REFUND, WALLET_FUNDING }

/** How a [SteamCommunityTransaction] was paid: from the Steam wallet, or with outside money (card, PayPal, ...). */
enum class PaymentSource { STEAM_WALLET, EXTERNAL }
