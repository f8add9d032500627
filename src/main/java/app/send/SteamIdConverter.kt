package app.send

// Converts a SteamID64 to its 32-bit account id; null if it is not a valid individual-account id.
fun steamIdToAccountId(steamId: String): Long? {
    val steamId64 = steamId.trim().toULongOrNull() ?: return null
    // Checked first: unsigned subtraction below the base would wrap instead of going negative.
    if (steamId64 < AccountIdBase) return null
    val accountId = steamId64 - AccountIdBase
    if (accountId > UInt.MAX_VALUE.toULong()) return null
    return accountId.toLong()
}

private const val AccountIdBase = 76561197960265728UL
