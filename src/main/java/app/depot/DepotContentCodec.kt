/*
 * Turns encrypted depot content into verified plain bytes and checked file lists. decryptAndVerify
 * passes a chunk through aesDecrypt, then through one of three unpacking formats chosen by the
 * leading bytes, and finally through size, SHA-1 and checksum checks. parseManifest unzips a
 * manifest, splits it into tagged sections, and decodes the metadata and file records with
 * ProtoReader into WorkshopChunk lists. Most checks are require calls, so bad input fails with
 * IllegalArgumentException instead of giving partial output. readLimited caps every stream read,
 * safeRelativePath and resolveInside keep manifest paths below a root, and verifySha1 checks a
 * file on disk.
 */
package app.depot

import com.github.luben.zstd.Zstd
import org.tukaani.xz.LZMAInputStream as FrameInputStream
import steam.ProtoReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.Locale
import java.util.zip.Adler32
import java.util.zip.ZipInputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Decryption, decompression and verification of depot chunks and manifests. */
internal object DepotContentCodec {
    private const val PB_MANIFEST_PAYLOAD = 0x71F617D0
    private const val PB_MANIFEST_METADATA = 0x1F4812BE
    private const val STEAM_MANIFEST_SIGNATURE_MAGIC = 0x1B81B817
    private const val STEAM_MANIFEST_END_MAGIC = 0x32C415AB
    private const val MAX_STEAM_LIST_LENGTH = 20_000
    /**
     * 100 GiB. It caps each file's declared size and the list's totalSize.
     */
    private const val MAX_STEAM_FILE_SIZE = 100L shl 30
    /**
     * 16 MiB. It is the upper bound for a chunk's uncompressed size.
     */
    private const val MAX_STEAM_CHUNK_SIZE = 16 shl 20
    private const val MAX_APP_DEPOT_MS_MESSAGE = 16 shl 20
    /**
     * Window size exponents. MIN_ZLIB_WINDOW and MAX_ZSTD_WINDOW turn them into 4096 and 33554432
     * bytes.
     */
    private const val MIN_ZSTD_WINDOW_LOG = 12
    private const val MAX_ZSTD_WINDOW_LOG = 25

    fun decryptAndVerify(encrypted: ByteArray, info: WorkshopChunk, key: ByteArray): ByteArray {
        // The ciphertext length must match the chunk's compressed field exactly before any
        // decryption work is done.
        require(info.size in 1..MAX_STEAM_CHUNK_SIZE && encrypted.size == info.compressed)
        val decrypted = aesDecrypt(encrypted, key)
        try {
            // The decrypted chunk is a Zstd frame, a FrameInputStream frame, or a single-entry zip archive.
            val out =
                if (decrypted.take(4).toByteArray().contentEquals("VSZa".toByteArray())) {
                    // Layout is an 8-byte header, the Zstd frame, and a 15-byte trailer. The size
                    // field sits 11 bytes from the end and the trailer ends with "zsv". For a
                    // 100-byte input, the frame is bytes 8 to 84 and the size is read from bytes
                    // 89 to 92.
                    require(decrypted.size >= 23)
                    val nested = decrypted.takeLast(3).toByteArray()
                    require(nested.contentEquals("zsv".toByteArray()))
                    require(decrypted.readLittleEndianInt(decrypted.size - 11) == info.size)
                    val plain = ByteArray(info.size)
                    // Zstd writes straight into a buffer of exactly info.size bytes. The returned
                    // count must equal that size and must not be an error code.
                    val n = Zstd.decompress(plain, decrypted.copyOfRange(8, decrypted.size - 15))
                    require(n == info.size.toLong() && !Zstd.isError(n))
                    plain
                } else if (decrypted.take(3).toByteArray().contentEquals("VZa".toByteArray())) {
                    // Layout is a 12-byte header, the compressed data, and a 10-byte trailer
                    // ending in "zv". The size field sits 6 bytes from the end, header byte 7 is
                    // passed as a stream parameter, and bytes 8 to 11 hold the window size.
                    require(decrypted.size >= 22)
                    val nested = decrypted.takeLast(2).toByteArray()
                    require(nested.contentEquals("zv".toByteArray()))
                    require(decrypted.readLittleEndianInt(decrypted.size - 6) == info.size)
                    val windowSize = decrypted.readLittleEndianInt(8)
                    // This bound limits the window the stream may allocate to between 4096 bytes
                    // and 32 MiB.
                    require(windowSize in MIN_ZLIB_WINDOW..MAX_ZSTD_WINDOW)
                    FrameInputStream(ByteArrayInputStream(decrypted, 12, decrypted.size - 22), info.size.toLong(), decrypted[7], windowSize)
                        .use { readLimited(it, info.size) }
                } else {
                    // Only the first entry's data is read. Any later entries are ignored.
                    ZipInputStream(ByteArrayInputStream(decrypted)).use { zip ->
                        require(zip.nextEntry != null)
                        readLimited(zip, info.size)
                    }
                }
            // readLimited only caps the size from above, so a short result is rejected here.
            require(out.size == info.size)
            require(MessageDigest.getInstance("SHA-1").digest(out).contentEquals(info.sha))
            // The checksum is Adler-32 seeded with 0 instead of 1: remove the seed's share from both halves.
            val adler = Adler32()
            adler.update(out)
            val value = adler.value
            // For empty output the library value is 1, which gives checksumA 0 and checksumB 0,
            // and so a total of 0.
            val checksumA = (((value and 0xFFFFL) - 1) + 65521L) % 65521L
            val checksumB = (((value ushr 16) - out.size % 65521L) + 65521L) % 65521L
            require(((checksumB shl 16) or checksumA) == info.crc)
            return out
        } finally {
            // The buffer is wiped on success and on failure alike. The returned array is always a
            // separate buffer, so wiping here does not affect the result.
            decrypted.fill(0)
        }
    }

    fun aesDecrypt(encrypted: ByteArray, key: ByteArray): ByteArray {
        // A 256-bit key is required, plus at least one IV block and one data block, all in whole
        // 16-byte blocks.
        require(key.size == 32 && encrypted.size >= 32 && encrypted.size % 16 == 0)
        val aesKey = SecretKeySpec(key, "AES")
        // The first 16 bytes are AES/ECB-decrypted to the CBC IV; the remainder uses
        // AES-CBC with PKCS#7 padding.
        val iv = Cipher.getInstance("AES/ECB/NoPadding").apply { init(Cipher.DECRYPT_MODE, aesKey) }.doFinal(encrypted, 0, 16)
        // Wrong padding after decryption makes doFinal throw, so a wrong key usually fails here
        // rather than returning garbage.
        return Cipher.getInstance("AES/CBC/PKCS5Padding")
            .apply { init(Cipher.DECRYPT_MODE, aesKey, IvParameterSpec(iv)) }
            .doFinal(encrypted, 16, encrypted.size - 16)
    }

    private fun ByteArray.readLittleEndianInt(offset: Int): Int =
        ByteBuffer.wrap(this, offset, 4).order(ByteOrder.LITTLE_ENDIAN).int

    fun parseManifest(zipped: ByteArray, expectedDepotLong: Int, manifestId: String, key: ByteArray): WorkshopFileList {
        val payload = ZipInputStream(zipped.inputStream()).use { zip ->
            require(zip.nextEntry != null)
            // The decompressed manifest is capped at 32 MiB.
            readLimited(zip, 32 shl 20)
        }
        var meta: ByteArray? = null
        var chunksMessage: ByteArray? = null
        var terminated = false
        // Each section is a little-endian magic, a little-endian length, then that many bytes.
        // Signature sections are read past and discarded.
        ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN).let { buffer ->
            while (buffer.remaining() >= 4) {
                val magic = buffer.int
                if (magic == STEAM_MANIFEST_END_MAGIC) {
                    // The end marker must be the last 4 bytes. If fewer than 4 bytes remain
                    // without it, the loop exits with terminated still false.
                    require(!buffer.hasRemaining())
                    terminated = true
                    break
                }
                require(
                    magic in intArrayOf(
                        PB_MANIFEST_PAYLOAD,
                        PB_MANIFEST_METADATA,
                        STEAM_MANIFEST_SIGNATURE_MAGIC,
                    ) && buffer.remaining() >= 4
                )
                val length = buffer.int
                require(length in 0..buffer.remaining())
                val section = ByteArray(length).also(buffer::get)
                when (magic) {
                    // A repeated payload or metadata section is rejected instead of overwriting
                    // the earlier one.
                    PB_MANIFEST_PAYLOAD -> { require(chunksMessage == null); chunksMessage = section }
                    PB_MANIFEST_METADATA -> { require(meta == null); meta = section }
                }
            }
        }
        // The section list must be closed by the end marker.
        require(terminated)
        val metadata = ProtoReader(requireNotNull(meta)).readFieldMap()
        require(metadata[1]?.varintInt() == expectedDepotLong)
        // The manifest ID is compared as an unsigned decimal string, so a varint of -1 matches
        // "18446744073709551615".
        require(metadata[2]?.varint?.toULong()?.toString() == manifestId)
        // Only the presence of field 4 as a varint switches on name decryption. Its value is not
        // read.
        val encryptedNames = metadata[4]?.hasVarint() == true
        val manifest = ProtoReader(requireNotNull(chunksMessage)).readFields()
        val fileRecords = manifest.filter { it.number == 1 }
        require(fileRecords.size <= MAX_STEAM_LIST_LENGTH)
        val parsedFiles = fileRecords.map { record ->
            val fileFields = ProtoReader(requireNotNull(record.bytes)).readFields()
            val fields = fileFields.associateBy { it.number }
            // A missing name becomes an empty string, which safeRelativePath then rejects.
            val rawPath = fields[1]?.string.orEmpty()
            val path =
                safeRelativePath(
                    if (encryptedNames) {
                        // Encrypted names are Base64 text of AES ciphertext, NUL-padded after decryption.
                        val ciphertext = java.util.Base64.getDecoder().decode(rawPath)
                        aesDecrypt(ciphertext, key).toString(Charsets.UTF_8).trimEnd('\u0000')
                    } else {
                        rawPath
                    }
                )
            val flags = fields[3]?.varintInt() ?: 0
            val isDirectory = (flags and 64) != 0
            // Entries with the symlink flag or a non-blank link target are rejected.
            require((flags and 512) == 0 && fields[7]?.string.isNullOrBlank()) { "Symlinks are not supported" }
            // Directory records map to null and are dropped by filterNotNull, so only regular
            // files reach the list.
            if (!isDirectory) {
                val size = fields[2]?.varint ?: 0L
                require(size in 0..MAX_STEAM_FILE_SIZE)
                // Every file needs a 20-byte SHA-1 hash, even when it is empty.
                val fileHash = requireNotNull(fields[5]?.bytes); require(fileHash.size == 20)
                // Chunks sorted by offset must cover the file contiguously from offset 0.
                val chunks =
                    fileFields.filter { it.number == 6 }.map { chunkField ->
                        val chunk = ProtoReader(requireNotNull(chunkField.bytes)).readFieldMap()
                        val chunkHash = requireNotNull(chunk[1]?.bytes); require(chunkHash.size == 20)
                        WorkshopChunk(
                            sha = chunkHash,
                            crc = chunk[2]?.getFixed32() ?: 0L,
                            offset = chunk[3]?.varint ?: 0L,
                            size = chunk[4]?.varintInt() ?: 0,
                            compressed = chunk[5]?.varintInt() ?: 0,
                        )
                    }.sortedBy { it.offset }
                // For example, chunks at offset 0 with size 1048576 and at offset 1048576 with
                // size 524288 give 1572864, which must equal the file size. A file of size 0 with
                // no chunks passes.
                var expectedOffset = 0L
                chunks.forEach { chunk ->
                    require(
                        chunk.offset == expectedOffset &&
                            chunk.size in 1..MAX_STEAM_CHUNK_SIZE &&
                            chunk.compressed in 16..MAX_APP_DEPOT_MS_MESSAGE
                    )
                    // addExact throws ArithmeticException on overflow instead of wrapping.
                    expectedOffset = Math.addExact(expectedOffset, chunk.size.toLong())
                }
                require(expectedOffset == size)
                ParsedFile(path, size, fileHash, chunks)
            } else {
                null
            }
        }.filterNotNull()
        // A manifest that has only directories is rejected.
        require(parsedFiles.isNotEmpty())
        // File paths must stay unique when compared case-insensitively.
        require(parsedFiles.map { it.path.lowercase(Locale.ROOT) }.distinct().size == parsedFiles.size)
        val fileList = WorkshopFileList(parsedFiles)
        require(fileList.totalSize <= MAX_STEAM_FILE_SIZE)
        return fileList
    }

    /**
     * A read that brings the total to exactly limit is accepted. The first read that would go past
     * it throws before writing, so at most limit bytes are ever buffered.
     */
    fun readLimited(input: InputStream, limit: Int): ByteArray {
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(32 shl 10)
        while (true) {
            val count = input.read(buffer)
            if (count < 0) {
                break
            }
            if (out.size().toLong() + count > limit) {
                throw IllegalArgumentException("Steam content exceeds limit")
            }
            out.write(buffer, 0, count)
        }
        return out.toByteArray()
    }

    /**
     * Each byte gives two lowercase hex digits; a byte of -1 formats as "ff".
     */
    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    fun resolveInside(root: File, relative: String): File =
        File(root, safeRelativePath(relative)).canonicalFile.also { file ->
            require(file.path.startsWith(root.canonicalPath + File.separator))
        }

    // Backslashes are normalized to forward slashes; blank, over-long and absolute paths are
    // rejected, as are blank, '.', '..', over-long and control-character segments.
    fun safeRelativePath(raw: String): String {
        val normalizedPathSeparators = raw.replace('\\', '/')
        require(
            normalizedPathSeparators.isNotBlank() &&
                normalizedPathSeparators.length <= 1_024 &&
                !normalizedPathSeparators.startsWith('/')
        )
        // Splitting also rejects a trailing slash and doubled slashes, since each produces an
        // empty segment.
        normalizedPathSeparators.split('/').forEach { part ->
            require(
                part.isNotBlank() &&
                    part != '.'.toString() &&
                    part != "..".toString() &&
                    part.length <= 255 &&
                    part.none { it.code < 32 || it in "" }
            )
        }
        return normalizedPathSeparators
    }

    fun verifySha1(file: File, size: Long, sha: ByteArray): Boolean {
        // A missing file, a directory or a wrong length returns false without hashing anything.
        if (!file.isFile || file.length() != size) {
            return false
        }
        val actual =
            file.inputStream().use { input ->
                MessageDigest.getInstance("SHA-1").also { digest ->
                    val buffer = ByteArray(64 shl 10)
                    // The file is hashed in 64 KiB blocks, so large files are never fully held in
                    // memory.
                    while (true) {
                        val count = input.read(buffer)
                        if (count < 0) {
                            break
                        }
                        digest.update(buffer, 0, count)
                    }
                }.digest()
            }
        return actual.contentEquals(sha)
    }
    private val MIN_ZLIB_WINDOW get() = 1 shl MIN_ZSTD_WINDOW_LOG
    private val MAX_ZSTD_WINDOW get() = 1 shl MAX_ZSTD_WINDOW_LOG
}
