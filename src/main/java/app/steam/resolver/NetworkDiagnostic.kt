/*
 * Probes one host entry over HTTPS at a chosen address and returns a ProbeResult with a status,
 * plus latency, HTTP code or exception class name. One base OkHttpClient is built per instance.
 * Each probe copies it, swapping in a DNS lookup that answers the entry's host with the
 * pre-resolved address and a pool that keeps no idle connections. The probe resolves the address,
 * builds the request, times one call, maps its failure type to a status and evicts connections on
 * every path.
 */
package app.steam.resolver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Request
import steam.dns.DnsNormalizer
import steam.dns.ProbeResult
import steam.dns.ProbeStatus
import steam.dns.SteamDnsEntry
import java.io.IOException
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException

/**
 * Probe for one Steam-family host entry.
 *
 * 1. Resolve the entry's address.
 * 2. Pin the HTTP client's DNS lookup for the entry's host to that address.
 * 3. Run one minimal real HTTPS request and classify timeout, TLS and connection failures.
 */
class NetworkDiagnostic(
    private val timeoutMillis: Long = DEFAULT_TIMEOUT_MILLIS,
    private val nanoTime: () -> Long = System::nanoTime,
) : Diagnostic {
    private val dispatcher = Dispatcher()
    /**
     * The call timeout is twice the connect and read timeouts, so each phase can use its full
     * budget. With retries and redirects off, one probe is exactly one request, and a 301 is
     * reported as is.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .dispatcher(dispatcher)
        .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
        .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
        .callTimeout(timeoutMillis * 2, TimeUnit.MILLISECONDS)
        .retryOnConnectionFailure(false)
        .followRedirects(false)
        .followSslRedirects(false)
        .build()

    override suspend fun probe(entry: SteamDnsEntry): ProbeResult = withContext(Dispatchers.IO) {
        // If the entry's address cannot be resolved, the probe returns CONNECTION_ERROR with no
        // latency, since no timing has started.
        val resolvedIp = runCatching { InetAddress.getByName(entry.ip) }.getOrElse {
            return@withContext ProbeResult(
                entry,
                ProbeStatus.CONNECTION_ERROR,
                errorName = it::class.java.simpleName,
            )
        }
        // The copy keeps the base client's dispatcher and settings; only DNS and the connection
        // pool differ.
        val pinnedClient = client.newBuilder()
            .dns(PinnedDnsLookup(entry, resolvedIp))
            // Keeps no idle connections, so each probe opens a fresh one.
            .connectionPool(ConnectionPool(0, 1, TimeUnit.MILLISECONDS))
            .build()
        // A host that forms no valid URL makes building throw, and that is reported as
        // CONNECTION_ERROR before timing starts.
        val request = runCatching {
            Request.Builder()
                .url("https://${entry.host}/")
                .get()
                .header("User-Agent", USER_AGENT)
                .header("Connection", "close")
                .build()
        }.getOrElse {
            return@withContext ProbeResult(
                entry,
                ProbeStatus.CONNECTION_ERROR,
                errorName = it::class.java.simpleName,
            )
        }
        // Timing starts after setup, so latency covers only the HTTP call.
        val started = nanoTime()

        // SocketTimeoutException and SSLException are both IOExceptions, so their catches must
        // come first or they would be reported as CONNECTION_ERROR. Non-IO exceptions propagate to
        // the caller.
        return@withContext try {
            // Any response, including 4xx or 5xx, counts as AVAILABLE; use closes the response.
            pinnedClient.newCall(request).execute().use { response ->
                ProbeResult(
                    entry,
                    ProbeStatus.AVAILABLE,
                    latencyMillis = elapsedMillis(started),
                    httpCode = response.code,
                )
            }
        } catch (e: SocketTimeoutException) {
            ProbeResult(
                entry,
                ProbeStatus.TIMEOUT,
                latencyMillis = elapsedMillis(started),
                errorName = e::class.java.simpleName,
            )
        } catch (e: SSLException) {
            ProbeResult(
                entry,
                ProbeStatus.TLS_ERROR,
                latencyMillis = elapsedMillis(started),
                errorName = e::class.java.simpleName,
            )
        } catch (e: IOException) {
            ProbeResult(
                entry,
                ProbeStatus.CONNECTION_ERROR,
                latencyMillis = elapsedMillis(started),
                errorName = e::class.java.simpleName,
            )
        } finally {
            // Runs on success and failure alike, closing whatever connection the call left behind.
            pinnedClient.connectionPool.evictAll()
        }
    }

    /**
     * Integer division truncates, so 2_999_999 ns gives 2 ms. The floor at zero stops an injected
     * clock that runs backwards from producing a negative latency.
     */
    private fun elapsedMillis(startedNanos: Long): Long =
        ((nanoTime() - startedNanos) / 1_000_000L).coerceAtLeast(0L)

    private class PinnedDnsLookup(
        private val entry: SteamDnsEntry,
        private val resolvedIp: InetAddress,
    ) : Dns {
        override fun lookup(hostname: String): List<InetAddress> {
            // Both names are normalized before comparing, so only the entry's host is pinned; any
            // other name goes to the system resolver.
            return if (DnsNormalizer.normalize(hostname) == DnsNormalizer.normalize(entry.host)) {
                listOf(resolvedIp)
            } else {
                Dns.SYSTEM.lookup(hostname)
            }
        }
    }

    companion object {
        /**
         * With this default, connect and read get 5 seconds each and the whole call gets 10.
         */
        private const val DEFAULT_TIMEOUT_MILLIS = 5_000L
        private const val USER_AGENT = "Sample-Steam-Network-Diagnostics"
    }
}
