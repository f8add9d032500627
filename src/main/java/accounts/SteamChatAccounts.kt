package accounts

import app.account.Account

/** Steam chat needs a signed-in account with a real 64-bit SteamID. */
fun Account.canUseSteamChat(): Boolean = isLoggedIn() && isRealSteamId()
