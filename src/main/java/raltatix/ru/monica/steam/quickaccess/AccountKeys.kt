package raltatix.ru.monica.steam.quickaccess

import app.account.Account

/**
 * The key under which the widget's profile records and cached session of [this] account are kept:
 * its Steam id (RecordStorage.findRecord takes a SteamID64).
 */
internal fun Account.username(): String = steamId
