// The Steam replacement's hosts as the network page's automatic host scan finds them (not Steam, not a public DNS
// server; see SteamReplacement.kt). A DNS server on this machine's UDP port 53 (127.0.0.1, where the setting
// `steam.dns.server` sends the app's own resolvers) answers each Steam host name with the A records of the data file's
// "steamHostAddresses" section (NXDOMAIN for a name it lacks). An HTTPS server on 127.0.0.2:443 serves the Steam host
// names (certificate hosts-tls.p12, made with keytool, added to the test JVM's trust store beside the CM's) and hands
// each request to the replacement, as a Steam host at a picked address would answer; nothing serves 127.0.0.1:443.
// Both bind once per machine (a class loader or test JVM that finds them bound uses them) and ask the replacement that
// `steam.hosts.url` names, the one started last, for each answer.
package steamreplacement

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.nio.ByteBuffer
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/** The addresses each Steam host name resolves to. */
val SteamState.steamHostAddresses: Map<String, List<String>>
    get() = section("steamHostAddresses", MapSerializer(String.serializer(), ListSerializer(String.serializer())))

fun SteamReplacement.steamHosts() {
    route("", "/steam-hosts/dns/.+") { call ->
        val addresses = state.steamHostAddresses[call.path.substringAfterLast('/').lowercase()] ?: throw Refused(404, "NXDOMAIN")
        Reply.text(addresses.joinToString("\n"), "text/plain")
    }
    SteamHostServers.started
    SteamHostServers.trustHostsCertificate()
}

object SteamHostServers {
    const val HTTPS_ADDRESS = "127.0.0.2"
    private val password = "steam-hosts".toCharArray()
    private val keys = KeyStore.getInstance("PKCS12").apply {
        File(SteamHostServers::class.java.getResource("/hosts-tls.p12")!!.toURI()).inputStream().use { load(it, password) }
    }

    val started: Unit by lazy {
        try {
            serve()
        } catch (bound: java.net.BindException) {
            // Another class loader or test JVM of this machine serves them already.
        }
    }

    private fun serve() {
        val dns = DatagramSocket(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 53))
        Thread({ while (true) runCatching { answerDns(dns) } }, "steam-hosts-dns").apply { isDaemon = true }.start()
        val tls = SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }.keyManagers, null, null)
        }
        HttpsServer.create(InetSocketAddress(InetAddress.getByName(HTTPS_ADDRESS), 443), 0).apply {
            httpsConfigurator = HttpsConfigurator(tls)
            createContext("/") { exchange -> forward(exchange) }
            start()
        }
    }

    /** Adds the hosts' certificate to the trust store that the CM server set, as a test device is given a test host's root. */
    fun trustHostsCertificate() {
        val storePassword = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray()
        val store = KeyStore.getInstance("PKCS12").apply {
            File(System.getProperty("javax.net.ssl.trustStore")).inputStream().use { load(it, storePassword) }
        }
        store.setCertificateEntry("steam-hosts", keys.getCertificate("hosts"))
        val file = File.createTempFile("steam-trust", ".p12").apply { deleteOnExit() }
        file.outputStream().use { store.store(it, storePassword) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
    }

    private fun forward(exchange: com.sun.net.httpserver.HttpExchange) {
        val connection = URL(System.getProperty("steam.hosts.url") + exchange.requestURI).openConnection() as HttpURLConnection
        connection.setRequestProperty("X-Forwarded-Host", exchange.requestHeaders.getFirst("Host").orEmpty().substringBefore(':'))
        val status = connection.responseCode
        val body = (if (status < 400) connection.inputStream else connection.errorStream)?.use { it.readBytes() } ?: ByteArray(0)
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.write(body)
        exchange.close()
    }

    /** Answers one query for A records (RFC 1035): the replacement looks the question's name up in its data file. */
    private fun answerDns(socket: DatagramSocket) {
        val packet = DatagramPacket(ByteArray(512), 512)
        socket.receive(packet)
        val query = ByteBuffer.wrap(packet.data, 0, packet.length)
        query.position(12)
        val labels = mutableListOf<String>()
        while (true) {
            val length = query.get().toInt() and 0xFF
            if (length == 0) break
            labels += String(ByteArray(length).also { query.get(it) }, Charsets.US_ASCII)
        }
        query.position(query.position() + 4)
        val question = packet.data.copyOfRange(12, query.position())
        val lookup = URL(System.getProperty("steam.hosts.url") + "/steam-hosts/dns/" + labels.joinToString(".")).openConnection() as HttpURLConnection
        val addresses = if (lookup.responseCode == 200) lookup.inputStream.use { String(it.readBytes()).lines().filter(String::isNotBlank) } else null
        val answer = ByteArrayOutputStream()
        // The query's id, then: a response, recursion available, NXDOMAIN (rcode 3) for a name the data file lacks.
        answer.write(byteArrayOf(packet.data[0], packet.data[1], 0x81.toByte(), if (addresses == null) 0x83.toByte() else 0x80.toByte(), 0, 1, 0, (addresses?.size ?: 0).toByte(), 0, 0, 0, 0))
        answer.write(question)
        addresses.orEmpty().forEach { address ->
            // A pointer to the question's name, type A, class IN, a TTL of 60 s and the four bytes of the address.
            answer.write(byteArrayOf(0xC0.toByte(), 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4))
            answer.write(InetAddress.getByName(address).address)
        }
        val bytes = answer.toByteArray()
        socket.send(DatagramPacket(bytes, bytes.size, packet.socketAddress))
    }
}
