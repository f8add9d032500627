package app.account

/** The account a group chat runs under, as the chat files name it. */
typealias SteamAccount = Account
