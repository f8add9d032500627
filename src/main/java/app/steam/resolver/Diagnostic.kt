package app.steam.resolver

import steam.dns.ProbeResult
import steam.dns.SteamDnsEntry

/** Probes one Steam host entry; [NetworkDiagnostic] is the real HTTPS probe. */
interface Diagnostic {
    suspend fun probe(entry: SteamDnsEntry): ProbeResult
}
