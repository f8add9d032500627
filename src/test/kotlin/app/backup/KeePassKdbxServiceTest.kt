package app.backup

import app.keemobile.kotpass.database.Credentials
import kotlinx.coroutines.runBlocking
import org.bouncycastle.crypto.engines.ChaCha7539Engine
import org.bouncycastle.crypto.generators.Argon2BytesGenerator
import org.bouncycastle.crypto.params.Argon2Parameters
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.crypto.params.ParametersWithIV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.zip.GZIPOutputStream
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class KeePassKdbxServiceTest {

    @Test
    fun decodesAKdbx4FileWithItsProtectedPassword() = runBlocking {
        val file = kdbx4("correct horse")
        val db = KeePassKdbxService().decode(file, "correct horse", Credentials.from("correct horse"), true)
        assertEquals("Vault", db.meta.name)
        val entry = db.root.groups.single().entries.single()
        assertEquals("Mail", entry.title)
        assertEquals("ann", entry.username)
        assertEquals("s3cret-ü", entry.password)
        assertTrue(entry.fields.getValue("Password").isProtected)
    }

    @Test
    fun aWrongPasswordAndALegacyFileFailWithTheirOpenErrors() = runBlocking {
        val service = KeePassKdbxService()
        val failures = listOf(kdbx4("correct horse") to "wrong", ByteArray(64).also { legacySignature(it) } to "x").map { (bytes, password) ->
            try {
                service.decode(bytes, password, Credentials.from(password), true)
                fail("decoded")
                null
            } catch (e: KdbxFailure) {
                e.openError
            }
        }
        assertEquals(listOf(OpenError.INVALID_CREDENTIAL, OpenError.LEGACY_KDB_UNSUPPORTED), failures)
    }

    private fun legacySignature(b: ByteArray) {
        ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).putInt(0x9AA2D903.toInt()).putInt(0xB54BFB65.toInt())
    }

    /** A KDBX 4.1 file: Argon2d (small), ChaCha20 payload, gzip, ChaCha20 inner stream. */
    internal fun kdbx4(password: String): ByteArray {
        val seed = ByteArray(32) { it.toByte() }
        val iv = ByteArray(12) { (it + 1).toByte() }
        val salt = ByteArray(32) { (it * 3).toByte() }
        val innerKey = ByteArray(64) { (it * 7).toByte() }
        val kdf = ByteArrayOutputStream().apply {
            write(le16(0x0100))
            item(0x42, "\$UUID", uuidBytes(UUID.fromString("ef636ddf-8c29-444b-91f7-a9a403e30a0c")))
            item(0x42, "S", salt)
            item(0x05, "M", le64(64 * 1024))
            item(0x05, "I", le64(2))
            item(0x04, "P", le32(1))
            item(0x04, "V", le32(0x13))
            write(0)
        }.toByteArray()
        val header = ByteArrayOutputStream().apply {
            write(le32(0x9AA2D903.toInt())); write(le32(0xB54BFB67.toInt())); write(le32(0x00040001))
            field(2, uuidBytes(UUID.fromString("d6038a2b-8b6f-4cb5-a524-339a31dbb59a")))
            field(3, le32(1))
            field(4, seed)
            field(7, iv)
            field(11, kdf)
            field(0, byteArrayOf(13, 10, 13, 10))
        }.toByteArray()

        val composite = sha("SHA-256", sha("SHA-256", password.toByteArray()))
        val transformed = ByteArray(32)
        Argon2BytesGenerator().apply {
            init(Argon2Parameters.Builder(Argon2Parameters.ARGON2_d).withVersion(0x13).withIterations(2).withMemoryAsKB(64).withParallelism(1).withSalt(salt).build())
        }.generateBytes(composite, transformed)
        val hmacBase = sha("SHA-512", seed + transformed + byteArrayOf(1))

        val stream = sha("SHA-512", innerKey).let { h -> ChaCha7539Engine().apply { init(true, ParametersWithIV(KeyParameter(h.copyOfRange(0, 32)), h.copyOfRange(32, 44))) } }
        val secret = "s3cret-ü".toByteArray()
        val protected = ByteArray(secret.size).also { stream.processBytes(secret, 0, secret.size, it, 0) }
        val xml = """<?xml version="1.0" encoding="utf-8"?><KeePassFile><Meta><DatabaseName>Vault</DatabaseName></Meta><Root>
            <Group><UUID>${b64(ByteArray(16))}</UUID><Name>Root</Name><Group><UUID>${b64(ByteArray(16) { 1 })}</UUID><Name>Web</Name>
            <Entry><UUID>${b64(ByteArray(16) { 2 })}</UUID><String><Key>Title</Key><Value>Mail</Value></String>
            <String><Key>UserName</Key><Value>ann</Value></String>
            <String><Key>Password</Key><Value Protected="True">${b64(protected)}</Value></String></Entry></Group></Group></Root></KeePassFile>"""
        val inner = ByteArrayOutputStream().apply {
            field(1, le32(3)); field(2, innerKey); field(0, ByteArray(0)); write(xml.toByteArray())
        }.toByteArray()
        val gz = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(inner) } }.toByteArray()
        val cipherText = ByteArray(gz.size).also { out ->
            ChaCha7539Engine().apply { init(true, ParametersWithIV(KeyParameter(sha("SHA-256", seed + transformed)), iv)) }.processBytes(gz, 0, gz.size, out, 0)
        }

        return ByteArrayOutputStream().apply {
            write(header)
            write(sha("SHA-256", header))
            write(hmac(hmacBase, -1L, header))
            write(hmac(hmacBase, 0L, le64(0) + le32(cipherText.size) + cipherText)); write(le32(cipherText.size)); write(cipherText)
            write(hmac(hmacBase, 1L, le64(1) + le32(0))); write(le32(0))
        }.toByteArray()
    }

    private fun ByteArrayOutputStream.field(id: Int, data: ByteArray) { write(id); write(le32(data.size)); write(data) }

    private fun ByteArrayOutputStream.item(type: Int, key: String, value: ByteArray) {
        write(type); write(le32(key.length)); write(key.toByteArray()); write(le32(value.size)); write(value)
    }

    private fun hmac(base: ByteArray, index: Long, data: ByteArray): ByteArray = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(sha("SHA-512", le64(index) + base), "HmacSHA256")); doFinal(data)
    }

    private fun sha(alg: String, data: ByteArray) = MessageDigest.getInstance(alg).digest(data)
    private fun b64(b: ByteArray) = Base64.getEncoder().encodeToString(b)
    private fun uuidBytes(u: UUID) = ByteBuffer.allocate(16).putLong(u.mostSignificantBits).putLong(u.leastSignificantBits).array()
    private fun le16(v: Int) = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(v.toShort()).array()
    private fun le32(v: Int) = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v).array()
    private fun le64(v: Long) = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(v).array()
}
