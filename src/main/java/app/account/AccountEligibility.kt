package app.account

/** Whether the Steam store can be used with the account: a saved (not temporary) account with a real SteamID. */
val Account.isEligible: Boolean
    get() = !isTemporary && isRealSteamId()
