package resolver.model

import java.net.Inet6Address
import java.net.InetAddress
import java.net.URI
import java.util.Locale

/**
 * Reads what the user types into the resolver settings: a DNS-over-HTTPS endpoint, a plain DNS
 * server address, or the bootstrap addresses of an endpoint. Each parser gives the normalized
 * value, or null when the text is not one.
 */
object ResolverInputParser {
    /** The DoH endpoint in [input] ("https://Dns.Example.com/dns-query" -> "https://dns.example.com/dns-query"), or null. */
    fun endpointError(input: String): String? {
        val text = input.trim()
        if (text.isEmpty() || text.any { it.isWhitespace() }) return null
        val uri = runCatching { URI(text) }.getOrNull() ?: return null
        if (!uri.scheme.equals("https", ignoreCase = true)) return null
        val host = uri.host?.takeIf { it.isNotBlank() } ?: return null
        val port = if (uri.port == -1) "" else ":${uri.port}"
        val query = uri.rawQuery?.let { "?$it" }.orEmpty()
        return "https://${host.lowercase(Locale.ROOT)}$port${uri.rawPath.orEmpty()}$query"
    }

    /** The plain DNS server address in [input] (an IPv4 or IPv6 literal, normalized), or null. */
    fun bootstrapError(input: String): String? {
        val text = input.trim().removeSurrounding("[", "]")
        if (text.isEmpty()) return null
        parseIpv4(text)?.let { return it }
        // Only a literal with a colon is handed to InetAddress, so no name lookup happens.
        if (':' !in text || text.any { !(it.isLetterOrDigit() || it == ':' || it == '.' || it == '%') }) return null
        val address = runCatching { InetAddress.getByName(text) }.getOrNull() as? Inet6Address ?: return null
        return address.hostAddress
    }

    /**
     * The addresses in [input], separated by commas, semicolons or white space: empty for blank
     * text, null when any of them is not an address.
     */
    fun parseBootstrap(input: String): List<String>? {
        val parts = input.split(',', ';', ' ', '\t', '\n').map { it.trim() }.filter { it.isNotEmpty() }
        val addresses = parts.map { bootstrapError(it) ?: return null }
        return addresses.distinct()
    }

    private fun parseIpv4(text: String): String? {
        val parts = text.split('.')
        if (parts.size != 4) return null
        val octets = parts.map { part ->
            if (part.isEmpty() || part.length > 3 || !part.all { it in '0'..'9' }) return null
            part.toInt().takeIf { it in 0..255 } ?: return null
        }
        return octets.joinToString(".")
    }
}
