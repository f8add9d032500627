package auth

/** The pending notification entry an answer is for: its notification id and the gift id Steam answers by. */
data class AuthRequestCode(val id: Long, val giftId: String)

/** The answer given to a pending entry. */
typealias SessionActionType = steam.gift.SteamGiftAction
