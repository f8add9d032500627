package steam.trade

/** What to do with a trade offer: accept or decline one received, cancel one sent. */
enum class OfferAction { ACCEPT, DECLINE, CANCEL }
