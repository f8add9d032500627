// The Steam replacement's depot content (not Steam; see SteamReplacement.kt): the workshop files that the data file's
// "depots" section puts in a depot manifest, for the app's signed-in depot download (app/depot/ContentDownloader.kt).
// Over the CM connection (Cm.kt) an account that owns the depot's app gets the depot key (EMsg 5439), a manifest
// request code and a CDN token for the content server; the content server (a steamcontent.com host, which the
// setting steam.hosts.url sends to this replacement) serves each manifest and its chunks to a request with a token
// it handed out. Manifests and chunks are encoded from the data file as app/depot/DepotContentCodec decodes them:
// a zipped manifest (payload, metadata and end sections; file names encrypted), each chunk zipped and AES-encrypted
// under the depot key (an ECB-encrypted IV, then CBC), with its SHA-1 and an Adler-32 started at 0.
package steamreplacement

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.Collections
import java.util.WeakHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/** A file of a workshop item that lies in a depot manifest: the item, the depot and manifest ids, its path and text. */
@Serializable
data class DepotFile(val item: String, val depot: Int, val manifest: String, val fileName: String, val content: String)

val SteamState.depots: List<DepotFile> get() = section("depots", ListSerializer(DepotFile.serializer()))

/** The content server's host, as GetServersForSteamPipe lists it. */
private const val CONTENT_HOST = "cache1.steamcontent.com"
private const val CHUNK_SIZE = 1 shl 20
private val random = SecureRandom()

/** The depot keys, the encoded manifests and chunks of a state, and the request codes and CDN tokens handed out. */
private class ContentServer(state: SteamState) {
    val keys = mutableMapOf<Int, ByteArray>()
    /** "depot/manifest" and "depot/chunk SHA-1" to their bytes. */
    val manifests = mutableMapOf<String, ByteArray>()
    val chunks = mutableMapOf<String, ByteArray>()
    /** Each request code to "SteamID64/depot/manifest"; each token to the SteamID64 and app it was given for. */
    val codes = mutableMapOf<String, String>()
    val tokens = mutableMapOf<String, Pair<String, Int>>()
    /** Each depot's app: that of its items. */
    val apps = state.depots.associate { file -> file.depot to state.workshop.first { it.id == file.item }.appId }

    init {
        state.depots.groupBy { it.depot to it.manifest }.forEach { (ids, files) ->
            val key = keys.getOrPut(ids.first) { ByteArray(32).also(random::nextBytes) }
            val payload = ProtoWriter()
            files.forEach { file -> payload.bytes(1, encodeFile(file, key, ids.first)) }
            val metadata = ProtoWriter().varint(1, ids.first.toLong()).varint(2, ids.second.toULong().toLong()).bool(4, true).bytes()
            val sections = payload.bytes().let { body ->
                ByteBuffer.allocate(20 + body.size + metadata.size).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(0x71F617D0).putInt(body.size).put(body).putInt(0x1F4812BE).putInt(metadata.size).put(metadata).putInt(0x32C415AB).array()
            }
            manifests["${ids.first}/${ids.second}"] = zipped(sections)
        }
    }

    /** A file's message of the manifest: its encrypted name, size, SHA-1 and chunks, each chunk stored encrypted. */
    private fun encodeFile(file: DepotFile, key: ByteArray, depot: Int): ByteArray {
        val content = file.content.toByteArray()
        val message = ProtoWriter().string(1, Base64.getEncoder().encodeToString(aesEncrypt(file.fileName.toByteArray(), key)))
            .varint(2, content.size.toLong()).varint(3, 0).bytes(5, sha1Of(content))
        for (offset in content.indices step CHUNK_SIZE) {
            val chunk = content.copyOfRange(offset, minOf(offset + CHUNK_SIZE, content.size))
            val encrypted = aesEncrypt(zipped(chunk), key)
            chunks["$depot/${sha1Of(chunk).joinToString("") { "%02x".format(it) }}"] = encrypted
            // The checksum (field 2) is a fixed32: its tag, then four little-endian bytes.
            message.bytes(6, ProtoWriter().bytes(1, sha1Of(chunk)).bytes() +
                ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).put((2 shl 3 or 5).toByte()).putInt(adlerFromZero(chunk).toInt()).array() +
                ProtoWriter().varint(3, offset.toLong()).varint(4, chunk.size.toLong()).varint(5, encrypted.size.toLong()).bytes())
        }
        return message.bytes()
    }
}

private fun sha1Of(bytes: ByteArray): ByteArray = MessageDigest.getInstance("SHA-1").digest(bytes)

/** Adler-32 with both sums started at 0. */
private fun adlerFromZero(bytes: ByteArray): Long {
    var a = 0L
    var b = 0L
    bytes.forEach { a = (a + (it.toInt() and 0xFF)) % 65521; b = (b + a) % 65521 }
    return (b shl 16) or a
}

/** [bytes] as the one entry of a zip archive. */
private fun zipped(bytes: ByteArray): ByteArray =
    ByteArrayOutputStream().also { out -> ZipOutputStream(out).use { it.putNextEntry(ZipEntry("z")); it.write(bytes) } }.toByteArray()

/** AES-256 under [key]: a random IV encrypted alone (ECB), then [plain] in CBC from that IV with PKCS#7 padding. */
private fun aesEncrypt(plain: ByteArray, key: ByteArray): ByteArray {
    val aes = SecretKeySpec(key, "AES")
    val iv = ByteArray(16).also(random::nextBytes)
    return Cipher.getInstance("AES/ECB/NoPadding").apply { init(Cipher.ENCRYPT_MODE, aes) }.doFinal(iv) +
        Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, aes, IvParameterSpec(iv)) }.doFinal(plain)
}

private val contentServers = Collections.synchronizedMap(WeakHashMap<SteamState, ContentServer>())

private val SteamState.content: ContentServer get() = contentServers.getOrPut(this) { ContentServer(this) }

private fun SteamState.owns(steamId: String?, app: Long?): Boolean = accounts.firstOrNull { it.steamId == steamId }?.games.orEmpty().any { it.appId.toLong() == app }

/** The depot key reply (EMsg 5439) to [steamId]'s request (depot, app): its EResult, the depot and, for an owner of the app, the key. */
fun SteamState.depotKey(steamId: String?, body: Proto): ByteArray {
    val depot = body.long(1)?.toInt() ?: 0
    val allowed = content.apps[depot]?.toLong() == body.long(2) && owns(steamId, body.long(2))
    return ProtoWriter().varint(1, if (allowed) 1 else 15).varint(2, depot.toLong()).also { if (allowed) it.bytes(3, content.keys.getValue(depot)) }.bytes()
}

val contentServerMethods: Set<String?> = setOf(
    "ContentServerDirectory.GetManifestRequestCode#1", "ContentServerDirectory.GetServersForSteamPipe#1", "ContentServerDirectory.GetCDNAuthToken#1",
)

/** A ContentServerDirectory call on [steamId]'s connection (none when it is not logged on): its EResult and answer. */
fun SteamState.contentServerDirectory(steamId: String?, method: String?, body: Proto): Pair<Int, ByteArray> {
    val refused = 15 to ByteArray(0)
    return when {
        steamId == null -> 21 to ByteArray(0)
        method == "ContentServerDirectory.GetServersForSteamPipe#1" ->
            1 to ProtoWriter().message(1, ProtoWriter().string(8, CONTENT_HOST).string(12, "mandatory")).bytes()
        // Request: app, depot, manifest; a code for an owner of the app, for that manifest of the depot.
        method == "ContentServerDirectory.GetManifestRequestCode#1" -> {
            val manifest = "${body.long(2)}/${body.long(3)?.toULong()}"
            if (content.apps[body.long(2)?.toInt() ?: 0]?.toLong() != body.long(1) || !owns(steamId, body.long(1)) || manifest !in content.manifests) return refused
            val code = (random.nextLong() ushr 1) or 1
            content.codes[code.toString()] = "$steamId/$manifest"
            1 to ProtoWriter().varint(1, code).bytes()
        }
        // Request: app, host; a token for an owner of the app, on the content server's host.
        else -> {
            if (body.string(2) != CONTENT_HOST || !owns(steamId, body.long(1))) return refused
            val token = ByteArray(16).also(random::nextBytes).joinToString("") { "%02x".format(it) }
            content.tokens[token] = steamId to body.long(1)!!.toInt()
            1 to ProtoWriter().string(1, "?token=$token").bytes()
        }
    }
}

/** The content server: a depot's manifest (with a request code given to the token's account) and its chunks, each for a token of the depot's app. */
fun SteamReplacement.depotRoutes() {
    route("steamcontent.com", "/depot/\\d+/(manifest/\\d+/5(/\\d+)?|chunk/[0-9a-f]{40})") { call ->
        val parts = call.path.split('/').filter { it.isNotEmpty() }
        val content = state.content
        val steamId = content.tokens[call.param("token").orEmpty()]?.takeIf { it.second == content.apps[parts[1].toInt()] }?.first ?: throw Refused(403, "Forbidden")
        val bytes = if (parts[2] == "chunk") content.chunks["${parts[1]}/${parts[3]}"] else {
            if (content.codes[parts.getOrNull(5).orEmpty()] != "$steamId/${parts[1]}/${parts[3]}") throw Refused(403, "Forbidden")
            content.manifests["${parts[1]}/${parts[3]}"]
        }
        Reply(200, "application/octet-stream", bytes ?: throw Refused(404, "Not Found"))
    }
}
