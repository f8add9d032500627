package app.vault2

import kotlinx.serialization.Serializable

/** One password the generator made, with the time it was made (epoch milliseconds). */
@Serializable
data class PasswordHistoryEntry(
    val password: String,
    val timestamp: Long = System.currentTimeMillis(),
)
