package steam.dns

/** How one probe of a Steam host ended. */
enum class ProbeStatus {
    AVAILABLE,
    TIMEOUT,
    TLS_ERROR,
    CONNECTION_ERROR,
}

/**
 * The result of probing one [entry]: its status, the time the request took, the HTTP status
 * code when a response came back, and the simple name of the exception when it failed.
 */
data class ProbeResult(
    val entry: SteamDnsEntry,
    val status: ProbeStatus,
    val latencyMillis: Long? = null,
    val httpCode: Int? = null,
    val errorName: String? = null,
) {
    val isAvailable: Boolean get() = status == ProbeStatus.AVAILABLE
}

/** The probe runner's name for the result of one probe. */
typealias ProbeAttempt = ProbeResult

/** One provider address with the Steam host names it serves. */
data class ProviderEntry(
    val providerId: String,
    val hostnames: List<String>,
)
