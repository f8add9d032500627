package results

/** Result of a settings action: whether it worked, and the message to show. */
data class BatchOutcome(val success: Boolean, val message: String)
