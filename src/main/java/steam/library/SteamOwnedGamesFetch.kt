/*
 * Holds a list of SteamGame entries together with a BrabeLorApi as one immutable value.
 */
package steam.library

import steam.BrabeLorApi

internal data class SteamOwnedGamesFetch(val games: List<SteamGame>, val api: BrabeLorApi)
