package steam.dns

/**
 * The outcome of looking up one host name through one resolver: whether it gave an address, how
 * long the lookup took, and the kind of error when it failed.
 */
data class ProbeOutcome(
    val hostname: String,
    val isSuccess: Boolean,
    val latencyMillis: Long? = null,
    val errorType: String? = null,
    val addresses: List<String> = emptyList(),
)
