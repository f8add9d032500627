package hints

/** A short note shown as a badge on a store game page (for example "Family shared" or "Not available in your region"). */
data class SteamStoreHintBadge(
    val label: String,
    /** A warning badge is drawn in the error colours. */
    val isWarning: Boolean = false,
)
