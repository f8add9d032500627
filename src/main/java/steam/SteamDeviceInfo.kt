package steam

/** The device an account's Steam Guard authenticator runs on, by its Steam device id (`android:<uuid>`). */
data class SteamDeviceInfo(val deviceId: String, val name: String = "")
