package app.keemobile.kotpass.database

import app.keemobile.kotpass.models.Entry
import app.keemobile.kotpass.models.EntryValue
import app.keemobile.kotpass.models.Group
import app.keemobile.kotpass.models.Meta
import org.bouncycastle.crypto.engines.ChaCha7539Engine
import org.bouncycastle.crypto.engines.Salsa20Engine
import org.bouncycastle.crypto.generators.Argon2BytesGenerator
import org.bouncycastle.crypto.params.Argon2Parameters
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.crypto.params.ParametersWithIV
import org.bouncycastle.crypto.StreamCipher
import org.w3c.dom.Element
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.security.SecureRandom
import java.util.zip.GZIPOutputStream
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Document
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.zip.GZIPInputStream
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.xml.parsers.DocumentBuilderFactory

/**
 * Stand-in for the KeePass library's database (kotpass, app.keemobile:kotpass, which no registry
 * reachable here serves). [decode] reads a KDBX 4 file as the format defines it: the outer header,
 * the key derivation (AES-KDF, Argon2d or Argon2id, through BouncyCastle), the header hash and
 * HMAC, the HMAC-SHA256 block stream, the AES-256-CBC or ChaCha20 payload, gzip, the inner header
 * and the XML, with protected values decrypted by the inner stream (ChaCha20 or Salsa20). KDBX 3.x
 * files (AES-KDF, stream start bytes, SHA-256 block stream) are read too. KDBX 2 and older,
 * Twofish and key files are not. [encode] writes a decoded database again as KDBX 4 with the same
 * password, key derivation and cipher (new seed, IV and inner stream key); the file's XML is kept as
 * it was read, each entry's strings taken from [root], so what the model does not hold stays.
 */
class KeePassDatabase(val meta: Meta, val root: Group, val header: DatabaseHeader) {
    internal var source: KdbxSource? = null

    /** This database with the entry [uuid] replaced by [block]'s result. */
    fun modifyEntry(uuid: UUID, block: Entry.() -> Entry): KeePassDatabase {
        fun walk(g: Group): Group = g.copy(entries = g.entries.map { if (it.uuid == uuid) it.block() else it }, groups = g.groups.map(::walk))
        return KeePassDatabase(meta, walk(root), header).also { it.source = source }
    }

    fun encode(outputStream: OutputStream) = KdbxWriter(this, source ?: throw KdbxException.UnsupportedFormat("Only a decoded database can be encoded")).write(outputStream)

    companion object {
        /** Throws [KdbxException]: [KdbxException.InvalidCredentials] for a wrong password. */
        fun decode(inputStream: InputStream, credentials: Credentials, kdfInUse: KdfLimits = KdfLimits()): KeePassDatabase =
            KdbxReader(inputStream.readBytes(), credentials, kdfInUse).read()
    }
}

/** The outer header's settings: format version, payload cipher, key derivation and its cost. */
class DatabaseHeader(val majorVersion: Int, val cipher: String, val kdf: String, val rounds: Long, val memoryBytes: Long, val parallelism: Int)

/** Limits of the key derivation: an Argon2 file asking for more memory fails with [KdbxException.KdfMemory]. */
/** What [KeePassDatabase.encode] needs of the file it was read from: the XML, the transformed key and the header's choices. */
internal class KdbxSource(val document: Document, val transformedKey: ByteArray, val cipher: UUID, val compressed: Boolean, val kdfParameters: ByteArray, val binaries: List<ByteArray>)

class KdfLimits(val maxArgon2MemoryBytes: Long = 1L shl 30)

sealed class KdbxException(message: String) : Exception(message) {
    class InvalidFormat(message: String) : KdbxException(message)
    class UnsupportedFormat(message: String) : KdbxException(message)
    class InvalidCredentials : KdbxException("Invalid credentials or corrupted header")
    class KdfMemory(bytes: Long) : KdbxException("The key derivation asks for $bytes bytes of memory")
}

private class KdbxReader(private val bytes: ByteArray, private val credentials: Credentials, private val limits: KdfLimits) {
    private val buf = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)

    private fun take(n: Int): ByteArray {
        if (n < 0 || n > buf.remaining()) throw KdbxException.InvalidFormat("Truncated file")
        return ByteArray(n).also { buf.get(it) }
    }

    private lateinit var dbHeader: DatabaseHeader
    private lateinit var transformedKey: ByteArray
    private lateinit var kdfParameters: ByteArray
    private lateinit var cipherId: UUID
    private var gzip = false

    private fun int(): Int = take(4).let { ByteBuffer.wrap(it).order(ByteOrder.LITTLE_ENDIAN).int }

    fun read(): KeePassDatabase {
        if (bytes.size < 12 || int() != SIG1) throw KdbxException.InvalidFormat("Not a KeePass file")
        when (int()) {
            SIG2_KDBX -> Unit
            SIG2_KDB -> throw KdbxException.UnsupportedFormat("KeePass 1.x (KDB) files are not supported")
            else -> throw KdbxException.InvalidFormat("Unknown KeePass signature")
        }
        val version = int()
        val major = version ushr 16
        if (major != 3 && major != 4) throw KdbxException.UnsupportedFormat("KDBX $major.${version and 0xFFFF} is not supported")
        var cipher: UUID? = null
        var compressed = false
        var seed: ByteArray? = null
        var iv: ByteArray? = null
        var kdf: MutableMap<String, Any>? = if (major == 3) hashMapOf("\$UUID" to uuidBytes(AES_KDF)) else null
        var streamStart: ByteArray? = null
        var innerHeader: ByteArray? = null
        while (true) {
            val id = take(1)[0].toInt()
            val data = take(if (major == 3) take(2).let { (it[0].toInt() and 0xFF) or ((it[1].toInt() and 0xFF) shl 8) } else int())
            when (id) {
                0 -> break
                2 -> cipher = uuid(data)
                3 -> compressed = le32(data, 0) == 1
                4 -> seed = data
                5 -> kdf?.put("S", data)
                6 -> kdf?.put("R", ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).long)
                7 -> iv = data
                // KDBX 3 keeps the inner stream's key and id in the outer header; they become the inner header of 4.
                8 -> innerHeader = (innerHeader ?: ByteArray(0)) + byteArrayOf(2) + le32bytes(data.size) + data
                9 -> streamStart = data
                10 -> innerHeader = (innerHeader ?: ByteArray(0)) + byteArrayOf(1) + le32bytes(4) + data
                11 -> { kdf = variantDictionary(data).toMutableMap(); kdfParameters = data }
            }
        }
        val headerEnd = buf.position()
        val header = bytes.copyOfRange(0, headerEnd)
        if (cipher == null || seed == null || iv == null || kdf == null) throw KdbxException.InvalidFormat("Incomplete header")
        val transformed = transformKey(credentials.compositeKey(), kdf)
        transformedKey = transformed
        cipherId = cipher
        gzip = compressed
        // KDBX 3 names AES-KDF's seed and rounds in header fields; KDBX 4 writes them as a variant dictionary.
        if (major == 3) kdfParameters = ByteArrayOutputStream().apply {
            write(byteArrayOf(0, 1))
            for ((type, name, value) in listOf(Triple(0x42, "\$UUID", uuidBytes(AES_KDF)), Triple(0x42, "S", kdf["S"] as ByteArray), Triple(0x05, "R", le64(kdf["R"] as Long)))) {
                write(type); write(le32bytes(name.length)); write(name.toByteArray()); write(le32bytes(value.size)); write(value)
            }
            write(0)
        }.toByteArray()
        val key = sha256(seed + transformed)
        val kdfName = when (uuid(kdf["\$UUID"] as ByteArray)) { AES_KDF -> "AES-KDF"; ARGON2D -> "Argon2d"; else -> "Argon2id" }
        dbHeader = DatabaseHeader(
            major, if (cipher == CHACHA20) "ChaCha20" else "AES-256", kdfName, ((kdf["R"] ?: kdf["I"]) as Number).toLong(),
            (kdf["M"] as? Number)?.toLong() ?: 0L, (kdf["P"] as? Number)?.toInt() ?: 0,
        )
        if (major == 3) {
            val plain = try {
                decrypt(cipher, key, iv, take(buf.remaining()))
            } catch (e: KdbxException.InvalidFormat) {
                throw KdbxException.InvalidCredentials()
            }
            if (streamStart == null || plain.size < 32 || !MessageDigest.isEqual(plain.copyOfRange(0, 32), streamStart)) {
                throw KdbxException.InvalidCredentials()
            }
            val blocks = ByteBuffer.wrap(plain, 32, plain.size - 32).order(ByteOrder.LITTLE_ENDIAN)
            val payload = ByteArrayOutputStream()
            while (true) {
                blocks.int
                val hash = ByteArray(32).also { blocks.get(it) }
                val data = ByteArray(blocks.int).also { blocks.get(it) }
                if (data.isEmpty()) break
                if (!MessageDigest.isEqual(hash, sha256(data))) throw KdbxException.InvalidFormat("A block is corrupted")
                payload.write(data)
            }
            val xml = if (compressed) GZIPInputStream(ByteArrayInputStream(payload.toByteArray())).use { it.readBytes() } else payload.toByteArray()
            return readInner((innerHeader ?: ByteArray(0)) + byteArrayOf(0) + le32bytes(0) + xml)
        }
        if (!MessageDigest.isEqual(take(32), sha256(header))) throw KdbxException.InvalidFormat("Header hash mismatch")
        val headerMac = take(32)
        val hmacBase = sha512(seed + transformed + byteArrayOf(1))
        if (!MessageDigest.isEqual(headerMac, hmac(hmacBase, -1L, header))) throw KdbxException.InvalidCredentials()

        val payload = ByteArrayOutputStream()
        var index = 0L
        while (true) {
            val mac = take(32)
            val size = int()
            val data = take(size)
            val signed = le64(index) + le32bytes(size) + data
            if (!MessageDigest.isEqual(mac, hmac(hmacBase, index, signed))) throw KdbxException.InvalidFormat("Block $index is corrupted")
            if (size == 0) break
            payload.write(data)
            index++
        }
        val plain = decrypt(cipher, key, iv, payload.toByteArray())
        val inner = if (compressed) GZIPInputStream(ByteArrayInputStream(plain)).use { it.readBytes() } else plain
        return readInner(inner)
    }

    private fun transformKey(composite: ByteArray, params: Map<String, Any>): ByteArray {
        val kdfUuid = uuid(params["\$UUID"] as? ByteArray ?: throw KdbxException.InvalidFormat("No KDF"))
        return when (kdfUuid) {
            AES_KDF -> {
                val aes = Cipher.getInstance("AES/ECB/NoPadding")
                aes.init(Cipher.ENCRYPT_MODE, SecretKeySpec(params["S"] as ByteArray, "AES"))
                var block = composite
                repeat((params["R"] as Number).toLong().let { if (it > Int.MAX_VALUE) Int.MAX_VALUE else it.toInt() }) {
                    block = aes.doFinal(block)
                }
                sha256(block)
            }
            ARGON2D, ARGON2ID -> {
                val memory = (params["M"] as Number).toLong()
                if (memory > limits.maxArgon2MemoryBytes) throw KdbxException.KdfMemory(memory)
                val type = if (kdfUuid == ARGON2D) Argon2Parameters.ARGON2_d else Argon2Parameters.ARGON2_id
                val builder = Argon2Parameters.Builder(type)
                    .withVersion((params["V"] as Number).toInt())
                    .withIterations((params["I"] as Number).toInt())
                    .withMemoryAsKB((memory / 1024).toInt())
                    .withParallelism((params["P"] as Number).toInt())
                    .withSalt(params["S"] as ByteArray)
                (params["K"] as? ByteArray)?.let { builder.withSecret(it) }
                (params["A"] as? ByteArray)?.let { builder.withAdditional(it) }
                ByteArray(32).also { out -> Argon2BytesGenerator().apply { init(builder.build()) }.generateBytes(composite, out) }
            }
            else -> throw KdbxException.UnsupportedFormat("Unsupported key derivation $kdfUuid")
        }
    }

    private fun decrypt(cipher: UUID, key: ByteArray, iv: ByteArray, data: ByteArray): ByteArray = try {
        when (cipher) {
            AES256 -> Cipher.getInstance("AES/CBC/PKCS5Padding").run {
                init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
                doFinal(data)
            }
            CHACHA20 -> ChaCha7539Engine().run {
                init(false, ParametersWithIV(KeyParameter(key), iv))
                ByteArray(data.size).also { processBytes(data, 0, data.size, it, 0) }
            }
            else -> throw KdbxException.UnsupportedFormat("Unsupported cipher $cipher")
        }
    } catch (e: java.security.GeneralSecurityException) {
        throw KdbxException.InvalidFormat("Payload does not decrypt: ${e.message}")
    }

    private fun readInner(inner: ByteArray): KeePassDatabase {
        val ib = ByteBuffer.wrap(inner).order(ByteOrder.LITTLE_ENDIAN)
        var streamId = 0
        var streamKey = ByteArray(0)
        val binaries = mutableListOf<ByteArray>()
        while (true) {
            val id = ib.get().toInt()
            val data = ByteArray(ib.int).also { ib.get(it) }
            when (id) {
                0 -> break
                1 -> streamId = le32(data, 0)
                2 -> streamKey = data
                3 -> binaries += data
            }
        }
        val stream: StreamCipher = when (streamId) {
            3 -> sha512(streamKey).let { h -> ChaCha7539Engine().apply { init(true, ParametersWithIV(KeyParameter(h.copyOfRange(0, 32)), h.copyOfRange(32, 44))) } }
            2 -> Salsa20Engine().apply { init(true, ParametersWithIV(KeyParameter(sha256(streamKey)), SALSA_IV)) }
            else -> throw KdbxException.UnsupportedFormat("Unsupported inner stream $streamId")
        }
        val xml = ByteArrayInputStream(inner, ib.position(), inner.size - ib.position())
        val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml)
        // Protected values are encrypted by one keystream in document order.
        val values = doc.getElementsByTagName("Value")
        for (i in 0 until values.length) {
            val value = values.item(i) as Element
            if (value.getAttribute("Protected").equals("True", ignoreCase = true)) {
                val cipherText = Base64.getDecoder().decode(value.textContent.trim())
                val clear = ByteArray(cipherText.size).also { stream.processBytes(cipherText, 0, cipherText.size, it, 0) }
                value.textContent = String(clear, Charsets.UTF_8)
            }
        }
        val file = doc.documentElement
        val meta = child(file, "Meta")
        val rootGroup = child(file, "Root")?.let { child(it, "Group") } ?: throw KdbxException.InvalidFormat("No root group")
        return KeePassDatabase(
            Meta(meta?.let { text(it, "DatabaseName") }.orEmpty(), meta?.let { text(it, "RecycleBinUUID") }?.let(::uuidOf)),
            group(rootGroup),
            dbHeader,
        ).also { it.source = KdbxSource(doc, transformedKey, cipherId, gzip, kdfParameters, binaries) }
    }

    private fun group(e: Element): Group = Group(
        uuid = uuidOf(text(e, "UUID").orEmpty()),
        name = text(e, "Name").orEmpty(),
        entries = children(e, "Entry").map(::entry),
        groups = children(e, "Group").map(::group),
    )

    private fun entry(e: Element): Entry = Entry(
        uuid = uuidOf(text(e, "UUID").orEmpty()),
        fields = children(e, "String").associate { s ->
            val value = child(s, "Value")
            text(s, "Key").orEmpty() to EntryValue(value?.textContent.orEmpty(), value?.getAttribute("Protected").equals("True", ignoreCase = true))
        },
        history = child(e, "History")?.let { h -> children(h, "Entry").map(::entry) }.orEmpty(),
    )

    private fun children(e: Element, name: String): List<Element> =
        (0 until e.childNodes.length).map { e.childNodes.item(it) }.filterIsInstance<Element>().filter { it.tagName == name }

    private fun child(e: Element, name: String): Element? = children(e, name).firstOrNull()

    private fun text(e: Element, name: String): String? = child(e, name)?.textContent

    private fun uuidOf(base64: String): UUID =
        runCatching { uuid(Base64.getDecoder().decode(base64.trim())) }.getOrElse { UUID(0, 0) }

    /** KeePass's variant dictionary: u16 version, then typed key/value items up to a 0 type. */
    private fun variantDictionary(data: ByteArray): Map<String, Any> {
        val b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
        b.short
        val map = HashMap<String, Any>()
        while (true) {
            val type = b.get().toInt() and 0xFF
            if (type == 0) break
            val name = String(ByteArray(b.int).also { b.get(it) }, Charsets.UTF_8)
            val value = ByteArray(b.int).also { b.get(it) }
            val v = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN)
            map[name] = when (type) {
                0x04, 0x0C -> v.int.toLong() and if (type == 0x04) 0xFFFFFFFFL else -1L
                0x05, 0x0D -> v.long
                0x08 -> value[0].toInt() != 0
                0x18 -> String(value, Charsets.UTF_8)
                else -> value
            }
        }
        return map
    }

    private fun hmac(base: ByteArray, index: Long, data: ByteArray): ByteArray =
        Mac.getInstance("HmacSHA256").run {
            init(SecretKeySpec(sha512(le64(index) + base), "HmacSHA256"))
            doFinal(data)
        }

    companion object {
        const val SIG1 = 0x9AA2D903.toInt()
        const val SIG2_KDBX = 0xB54BFB67.toInt()
        const val SIG2_KDB = 0xB54BFB65.toInt()
        val AES256: UUID = UUID.fromString("31c1f2e6-bf71-4350-be58-05216afc5aff")
        val CHACHA20: UUID = UUID.fromString("d6038a2b-8b6f-4cb5-a524-339a31dbb59a")
        val AES_KDF: UUID = UUID.fromString("c9d9f39a-628a-4460-bf74-0d08c18a4fea")
        val ARGON2D: UUID = UUID.fromString("ef636ddf-8c29-444b-91f7-a9a403e30a0c")
        val ARGON2ID: UUID = UUID.fromString("9e298b19-56db-4773-b23d-fc3ec6f0a1e6")
        val SALSA_IV = byteArrayOf(0xE8.toByte(), 0x30, 0x09, 0x4B, 0x97.toByte(), 0x20, 0x5D, 0x2A)

        fun sha256(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(data)
        fun sha512(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-512").digest(data)
        fun le32(data: ByteArray, at: Int): Int = ByteBuffer.wrap(data, at, 4).order(ByteOrder.LITTLE_ENDIAN).int
        fun le32bytes(v: Int): ByteArray = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v).array()
        fun le64(v: Long): ByteArray = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(v).array()
        fun uuid(b: ByteArray): UUID = ByteBuffer.wrap(b).let { UUID(it.long, it.long) }
        fun uuidBytes(u: UUID): ByteArray = ByteBuffer.allocate(16).putLong(u.mostSignificantBits).putLong(u.leastSignificantBits).array()
    }
}

/** Writes a decoded database as KDBX 4.0: header, its hash and HMAC, HMAC-SHA256 blocks of the encrypted (gzipped) inner header and XML. */
private class KdbxWriter(private val db: KeePassDatabase, private val src: KdbxSource) {
    private val random = SecureRandom()

    private fun bytes(n: Int) = ByteArray(n).also { random.nextBytes(it) }

    private fun ByteArrayOutputStream.field(id: Int, data: ByteArray) { write(id); write(KdbxReader.le32bytes(data.size)); write(data) }

    private fun hmac(base: ByteArray, index: Long, data: ByteArray): ByteArray = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(KdbxReader.sha512(KdbxReader.le64(index) + base), "HmacSHA256"))
        doFinal(data)
    }

    fun write(out: OutputStream) {
        val doc = src.document.cloneNode(true) as Document
        val entries = HashMap<String, Entry>()
        fun walk(g: Group) { g.entries.forEach { entries[Base64.getEncoder().encodeToString(KdbxReader.uuidBytes(it.uuid))] = it }; g.groups.forEach(::walk) }
        walk(db.root)
        val elements = doc.getElementsByTagName("Entry")
        for (i in 0 until elements.length) {
            val e = elements.item(i) as Element
            if ((e.parentNode as Element).tagName == "History") continue
            val nodes = (0 until e.childNodes.length).map { e.childNodes.item(it) }.filterIsInstance<Element>()
            val entry = entries[nodes.firstOrNull { it.tagName == "UUID" }?.textContent?.trim()] ?: continue
            val old = nodes.filter { it.tagName == "String" }
            entry.fields.forEach { (key, value) ->
                val string = doc.createElement("String")
                string.appendChild(doc.createElement("Key")).textContent = key
                val v = string.appendChild(doc.createElement("Value")) as Element
                v.textContent = value.content
                if (value.isProtected) v.setAttribute("Protected", "True")
                e.insertBefore(string, old.firstOrNull())
            }
            old.forEach { e.removeChild(it) }
        }
        // Protected values are encrypted by one ChaCha20 keystream in document order.
        val innerKey = bytes(64)
        val stream = KdbxReader.sha512(innerKey).let { h -> ChaCha7539Engine().apply { init(true, ParametersWithIV(KeyParameter(h.copyOfRange(0, 32)), h.copyOfRange(32, 44))) } }
        val values = doc.getElementsByTagName("Value")
        for (i in 0 until values.length) {
            val value = values.item(i) as Element
            if (value.getAttribute("Protected").equals("True", ignoreCase = true)) {
                val clear = value.textContent.toByteArray(Charsets.UTF_8)
                value.textContent = Base64.getEncoder().encodeToString(ByteArray(clear.size).also { stream.processBytes(clear, 0, clear.size, it, 0) })
            }
        }
        val inner = ByteArrayOutputStream().apply {
            field(1, KdbxReader.le32bytes(3)); field(2, innerKey); src.binaries.forEach { field(3, it) }; field(0, ByteArray(0))
            TransformerFactory.newInstance().newTransformer().transform(DOMSource(doc), StreamResult(this))
        }.toByteArray()
        val plain = if (src.compressed) ByteArrayOutputStream().also { o -> GZIPOutputStream(o).use { it.write(inner) } }.toByteArray() else inner

        val seed = bytes(32)
        val iv = bytes(if (src.cipher == KdbxReader.CHACHA20) 12 else 16)
        val key = KdbxReader.sha256(seed + src.transformedKey)
        val cipherText = if (src.cipher == KdbxReader.CHACHA20) {
            ByteArray(plain.size).also { ChaCha7539Engine().apply { init(true, ParametersWithIV(KeyParameter(key), iv)) }.processBytes(plain, 0, plain.size, it, 0) }
        } else {
            Cipher.getInstance("AES/CBC/PKCS5Padding").run { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv)); doFinal(plain) }
        }
        val header = ByteArrayOutputStream().apply {
            write(KdbxReader.le32bytes(KdbxReader.SIG1)); write(KdbxReader.le32bytes(KdbxReader.SIG2_KDBX)); write(KdbxReader.le32bytes(0x00040000))
            field(2, KdbxReader.uuidBytes(src.cipher)); field(3, KdbxReader.le32bytes(if (src.compressed) 1 else 0))
            field(4, seed); field(7, iv); field(11, src.kdfParameters); field(0, byteArrayOf(13, 10, 13, 10))
        }.toByteArray()
        val hmacBase = KdbxReader.sha512(seed + src.transformedKey + byteArrayOf(1))
        ByteArrayOutputStream().apply {
            write(header); write(KdbxReader.sha256(header)); write(hmac(hmacBase, -1L, header))
            write(hmac(hmacBase, 0L, KdbxReader.le64(0) + KdbxReader.le32bytes(cipherText.size) + cipherText)); write(KdbxReader.le32bytes(cipherText.size)); write(cipherText)
            write(hmac(hmacBase, 1L, KdbxReader.le64(1) + KdbxReader.le32bytes(0))); write(KdbxReader.le32bytes(0))
        }.writeTo(out)
    }
}
