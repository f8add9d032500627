package app.steam.resolver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeout
import okhttp3.Dns
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import steam.dns.ProbeOutcome
import steam.dns.Provider
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/** Looks up one host name through one resolver. */
interface HostLookup {
    suspend fun lookup(provider: Provider, hostname: String): ProbeOutcome
}

/**
 * Resolves the A records of a host name through the resolver that a [Provider] names: the
 * system resolver, a plain DNS server over UDP port 53, or a DNS-over-HTTPS endpoint (RFC 8484
 * wire format) reached through its bootstrap addresses. Each lookup is bounded by [timeoutMillis];
 * a failure is reported in the outcome, never thrown.
 */
class TimedHostLookup(private val timeoutMillis: Long) : HostLookup {
    override suspend fun lookup(provider: Provider, hostname: String): ProbeOutcome {
        val started = System.nanoTime()
        return try {
            val addresses = withTimeout(timeoutMillis) {
                runInterruptible(Dispatchers.IO) {
                    when {
                        provider.isDoh -> queryDoh(provider, hostname)
                        provider.isDns -> queryUdp(requireNotNull(provider.address), hostname)
                        else -> InetAddress.getAllByName(hostname).mapNotNull { it.hostAddress }
                    }
                }
            }
            val latency = (System.nanoTime() - started) / 1_000_000L
            if (addresses.isEmpty()) {
                ProbeOutcome(hostname, isSuccess = false, latencyMillis = latency, errorType = "NoAddress")
            } else {
                ProbeOutcome(hostname, isSuccess = true, latencyMillis = latency, addresses = addresses)
            }
        } catch (e: TimeoutCancellationException) {
            ProbeOutcome(hostname, isSuccess = false, errorType = "Timeout")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ProbeOutcome(hostname, isSuccess = false, errorType = e::class.java.simpleName)
        }
    }

    private fun queryUdp(server: String, hostname: String): List<String> {
        val id = Random.nextInt(0x10000)
        val query = buildQuery(id, hostname)
        DatagramSocket().use { socket ->
            socket.soTimeout = timeoutMillis.toInt()
            socket.send(DatagramPacket(query, query.size, InetAddress.getByName(server), 53))
            val buffer = ByteArray(1232)
            val packet = DatagramPacket(buffer, buffer.size)
            socket.receive(packet)
            return parseAnswers(buffer.copyOf(packet.length), id)
        }
    }

    private fun queryDoh(provider: Provider, hostname: String): List<String> {
        val bootstrap = provider.bootstrapAddresses.map { InetAddress.getByName(it) }
        val client = OkHttpClient.Builder()
            .callTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
            .dns(object : Dns {
                override fun lookup(hostname: String): List<InetAddress> =
                    bootstrap.ifEmpty { Dns.SYSTEM.lookup(hostname) }
            })
            .build()
        val request = Request.Builder()
            .url(requireNotNull(provider.dohUrl))
            .header("Accept", DNS_MESSAGE)
            .post(buildQuery(0, hostname).toRequestBody(DNS_MESSAGE.toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("DoH HTTP ${response.code}")
            return parseAnswers(requireNotNull(response.body).bytes(), 0)
        }
    }

    /** A standard query with recursion desired for the A records of [hostname]. */
    private fun buildQuery(id: Int, hostname: String): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf((id shr 8).toByte(), id.toByte(), 0x01, 0x00, 0, 1, 0, 0, 0, 0, 0, 0))
        hostname.trim().trimEnd('.').split('.').forEach { label ->
            val bytes = label.toByteArray(Charsets.US_ASCII)
            require(bytes.size in 1..63) { "Invalid host name" }
            out.write(bytes.size)
            out.write(bytes)
        }
        out.write(byteArrayOf(0, 0, 1, 0, 1))
        return out.toByteArray()
    }

    private fun parseAnswers(message: ByteArray, id: Int): List<String> {
        val buffer = ByteBuffer.wrap(message)
        if (buffer.short.toInt() and 0xFFFF != id) throw IOException("DNS answer for another query")
        val flags = buffer.short.toInt()
        if (flags and 0x000F != 0) throw IOException("DNS rcode ${flags and 0x000F}")
        val questions = buffer.short.toInt() and 0xFFFF
        val answers = buffer.short.toInt() and 0xFFFF
        buffer.position(12)
        repeat(questions) {
            skipName(buffer)
            buffer.position(buffer.position() + 4)
        }
        val addresses = mutableListOf<String>()
        repeat(answers) {
            skipName(buffer)
            val type = buffer.short.toInt() and 0xFFFF
            buffer.position(buffer.position() + 6)
            val data = ByteArray(buffer.short.toInt() and 0xFFFF).also { buffer.get(it) }
            if (type == 1 && data.size == 4) InetAddress.getByAddress(data).hostAddress?.let { addresses += it }
        }
        return addresses
    }

    private fun skipName(buffer: ByteBuffer) {
        while (true) {
            val length = buffer.get().toInt() and 0xFF
            when {
                length == 0 -> return
                // A compression pointer ends the name after its second byte.
                length and 0xC0 == 0xC0 -> {
                    buffer.get()
                    return
                }
                else -> buffer.position(buffer.position() + length)
            }
        }
    }

    private companion object {
        const val DNS_MESSAGE = "application/dns-message"
    }
}
