package requests

/** A gift from the store: the giving account's SteamID and the cart line (package id) it is for. */
data class GiftRequest(
    val steamId: String,
    val itemId: Int,
)
