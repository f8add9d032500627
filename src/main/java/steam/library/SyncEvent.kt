package steam.library

/** One step of an achievement sync shown in the library's sync log: its text, when it happened (epoch ms), and whether it failed. */
data class SyncEvent(
    val message: String,
    val at: Long,
    val isError: Boolean = false,
)
