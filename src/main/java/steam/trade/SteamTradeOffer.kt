package steam.trade

/**
 * One trade offer: its id, the other party, the items each side gives and the offer's message.
 */
class SteamTradeOffer(
    private val offerId: String,
    val partnerSteamId: String,
    val itemsToGive: List<TradeOfferItem>,
    val itemsToReceive: List<TradeOfferItem>,
    val message: String,
    val isIncoming: Boolean,
) {
    fun id(): String = offerId
}
