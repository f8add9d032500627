package app.mivera.crypto

import android.util.Base64
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.crypto.generators.Argon2BytesGenerator
import org.bouncycastle.crypto.params.Argon2Parameters

/**
 * The vault's client-side crypto: the server only ever holds what this makes. The master key is
 * PBKDF2-SHA256 of the password salted with the e-mail (kdf 0), or Argon2id salted with the
 * e-mail's SHA-256 (kdf 1, memory in MiB); the server is shown a hash of it, and its
 * HKDF expansion opens the account's symmetric key. Items travel as "2.iv|data|mac" strings
 * (AES-256-CBC, then HMAC-SHA256 over iv and data).
 */
object MiveraCrypto {
    /** The two halves of a key: AES key and HMAC key, 32 bytes each. */
    class SymmetricCryptoKey(val encKey: ByteArray, val macKey: ByteArray) {
        constructor(key: ByteArray) : this(key.copyOfRange(0, 32), key.copyOfRange(32, 64))

        fun toBytes(): ByteArray = encKey + macKey
    }

    fun makeMasterKey(password: String, email: String, iterations: Int, kdf: Int = 0, memory: Int? = null, parallelism: Int? = null): ByteArray {
        val salt = email.trim().lowercase().toByteArray()
        return if (kdf == ARGON2ID) argon2id(password.toByteArray(), MessageDigest.getInstance("SHA-256").digest(salt), iterations, memory ?: 64, parallelism ?: 4)
        else pbkdf2(password.toByteArray(), salt, iterations)
    }

    /** What the server is shown in place of the password. */
    fun hashMasterPassword(masterKey: ByteArray, password: String): String =
        b64(pbkdf2(masterKey, password.toByteArray(), 1))

    /** The key that opens the account's protected symmetric key. */
    fun stretch(masterKey: ByteArray): SymmetricCryptoKey =
        SymmetricCryptoKey(hmac(masterKey, "enc".toByteArray() + byteArrayOf(1)), hmac(masterKey, "mac".toByteArray() + byteArrayOf(1)))

    fun generateKey(): SymmetricCryptoKey = SymmetricCryptoKey(ByteArray(64).also { SecureRandom().nextBytes(it) })

    fun encrypt(text: String, key: SymmetricCryptoKey): String = encryptBytes(text.toByteArray(), key)

    fun decrypt(encString: String, key: SymmetricCryptoKey): String = String(decryptBytes(encString, key))

    fun encryptBytes(data: ByteArray, key: SymmetricCryptoKey): String {
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.encKey, "AES"), IvParameterSpec(iv))
        val body = cipher.doFinal(data)
        return "2.${b64(iv)}|${b64(body)}|${b64(hmac(key.macKey, iv + body))}"
    }

    fun decryptBytes(encString: String, key: SymmetricCryptoKey): ByteArray {
        val parts = encString.substringAfter("2.").split('|')
        if (!encString.startsWith("2.") || parts.size != 3) throw GeneralSecurityException("Unsupported cipher string")
        val (iv, body, mac) = parts.map { Base64.decode(it, Base64.NO_WRAP) }
        if (!MessageDigest.isEqual(mac, hmac(key.macKey, iv + body))) throw GeneralSecurityException("Cipher string MAC mismatch")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.encKey, "AES"), IvParameterSpec(iv))
        return cipher.doFinal(body)
    }

    private fun hmac(key: ByteArray, data: ByteArray): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(data)

    /** PBKDF2-HMAC-SHA256 for one 32-byte block, over raw password bytes. */
    private fun pbkdf2(password: ByteArray, salt: ByteArray, iterations: Int): ByteArray {
        var u = hmac(password, salt + byteArrayOf(0, 0, 0, 1))
        val out = u.copyOf()
        repeat(iterations - 1) {
            u = hmac(password, u)
            for (i in out.indices) out[i] = (out[i].toInt() xor u[i].toInt()).toByte()
        }
        return out
    }

    /** Argon2id (through BouncyCastle) for one 32-byte key; [memoryMib] in MiB. */
    private fun argon2id(password: ByteArray, salt: ByteArray, iterations: Int, memoryMib: Int, parallelism: Int): ByteArray {
        val parameters = Argon2Parameters.Builder(Argon2Parameters.ARGON2_id).withVersion(Argon2Parameters.ARGON2_VERSION_13)
            .withSalt(salt).withIterations(iterations).withMemoryAsKB(memoryMib * 1024).withParallelism(parallelism).build()
        return ByteArray(32).also { Argon2BytesGenerator().apply { init(parameters) }.generateBytes(password, it) }
    }

    private fun b64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    private const val ARGON2ID = 1
}
