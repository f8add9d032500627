package freebie2

/** The outcome of claiming a free licence: claimed now, owned already, or waiting for Steam to confirm it. */
enum class ClaimStatus {
    CLAIMED,
    ALREADY_OWNED,
    PENDING_VERIFICATION,
}

/** The Steam Web API client a free-licence claim goes through. */
typealias SteamApiClient = steam.SteamApiClient
