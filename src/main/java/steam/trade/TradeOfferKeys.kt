package steam.trade

// Key made of the offer's id and the given index.
fun buildKey(i: Int, offer: SteamTradeOffer): String {
    // An offer id of 7 with i = 2 gives "7-2".
    return "${offer.id()}-$i"
}
