package steamapi

/** Why a library or achievement sync request failed. */
typealias SyncFailureReason = steam.library.RalleDexFailureReason
