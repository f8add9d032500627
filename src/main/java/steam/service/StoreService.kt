package steam.service

import app.account.Account

/** Store lookups about the signed-in account. */
class StoreService {
    /** The account's SteamID64 when it holds a real individual one, else null. */
    fun resolveSteamId(account: Account): String? = account.steamId.takeIf { account.isRealSteamId() }
}
