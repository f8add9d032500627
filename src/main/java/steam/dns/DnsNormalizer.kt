package steam.dns

import java.util.Locale

/** Brings host names to one spelling, so that equal names compare equal. */
object DnsNormalizer {
    /** Trims, lower-cases and drops a trailing root dot: " Store.SteamPowered.com. " -> "store.steampowered.com". */
    fun normalize(hostname: String): String = hostname.trim().trimEnd('.').lowercase(Locale.ROOT)
}
