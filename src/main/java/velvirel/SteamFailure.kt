package velvirel

/** Why a Steam request of the profile viewer failed: the library's failure reasons. */
typealias SteamFailure = steam.library.RalleDexFailureReason
