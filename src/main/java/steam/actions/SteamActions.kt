package steam.actions

/** The same answer type as [steam.gift.SteamGiftAction], under the name the event cards use. */
typealias SteamGiftAction = steam.gift.SteamGiftAction

/** An answerable notification entry, under the name the event cards use. */
typealias SyncEvent = steam.gift.SteamGiftItem
