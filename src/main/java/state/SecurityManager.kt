package state

import android.content.Context
import android.util.Base64
import app.vault2.SecurityQuestion
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONObject
import security.KeyValueStore
import security.SessionManager

/**
 * Encrypts the app's stored secrets and keeps the app lock.
 *
 * One random AES-256 data key encrypts every value. It is made on first use, kept in the app's
 * private preferences, and held in memory ([KeyValueStore]) while the session is unlocked.
 * [encrypt] writes `v2:` + Base64(IV + AES-GCM ciphertext); [encryptLegacy] writes the older
 * `v1:` + Base64(IV + AES-CBC ciphertext); [decrypt] reads both.
 *
 * The lock: once a master password is set (stored only as a salted PBKDF2 hash), the app is
 * locked until the password, or a biometric prompt, unlocks the session in [SessionManager],
 * which locks it again after the auto-lock timeout.
 */
class SecurityManager(context: Context) {

    enum class Result { ACCESSIBLE, REQUIRES_PASSWORD_REENTRY, LOCKED }

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun encrypt(plainText: String): String {
        val iv = randomBytes(GCM_IV_BYTES)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, dataKey(), GCMParameterSpec(GCM_TAG_BITS, iv))
        return PREFIX_V2 + encode(iv + cipher.doFinal(plainText.toByteArray(Charsets.UTF_8)))
    }

    fun encryptLegacy(plainText: String): String {
        val iv = randomBytes(CBC_IV_BYTES)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, dataKey(), IvParameterSpec(iv))
        return PREFIX_V1 + encode(iv + cipher.doFinal(plainText.toByteArray(Charsets.UTF_8)))
    }

    /**
     * Text in neither format is returned as it stands (values such as the "[]" and "" that the account
     * import stores unencrypted); a damaged ciphertext throws (IllegalArgumentException or a crypto exception).
     */
    fun decrypt(encryptedText: String): String {
        val plain = when {
            encryptedText.startsWith(PREFIX_V2) -> {
                val data = decode(encryptedText.removePrefix(PREFIX_V2))
                require(data.size > GCM_IV_BYTES) { "Ciphertext is too short" }
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(Cipher.DECRYPT_MODE, dataKey(), GCMParameterSpec(GCM_TAG_BITS, data, 0, GCM_IV_BYTES))
                cipher.doFinal(data, GCM_IV_BYTES, data.size - GCM_IV_BYTES)
            }
            encryptedText.startsWith(PREFIX_V1) -> {
                val data = decode(encryptedText.removePrefix(PREFIX_V1))
                require(data.size > CBC_IV_BYTES) { "Ciphertext is too short" }
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, dataKey(), IvParameterSpec(data, 0, CBC_IV_BYTES))
                cipher.doFinal(data, CBC_IV_BYTES, data.size - CBC_IV_BYTES)
            }
            else -> return encryptedText
        }
        return plain.toString(Charsets.UTF_8)
    }

    /** True for text in one of the formats [decrypt] reads. */
    fun isEncrypted(text: String): Boolean =
        (text.startsWith(PREFIX_V2) || text.startsWith(PREFIX_V1)) &&
            runCatching { decode(text.substring(PREFIX_V2.length)) }.isSuccess

    fun encryptData(data: String): String = encrypt(data)

    fun decryptData(data: String): String = decrypt(data)

    /** Decrypts [data] when it is one of this app's ciphertexts; other text comes back as it is. */
    fun decryptDataIfMonicaCiphertext(data: String): String =
        if (isEncrypted(data)) decrypt(data) else data

    // ---- master password ----

    fun isMasterPasswordSet(): Boolean = prefs.contains(KEY_PASSWORD_HASH)

    fun setMasterPassword(password: String) {
        val salt = randomBytes(SALT_BYTES)
        prefs.edit()
            .putString(KEY_PASSWORD_SALT, encode(salt))
            .putString(KEY_PASSWORD_HASH, encode(hashPassword(password, salt)))
            .apply()
    }

    fun verifyMasterPassword(password: String): Boolean {
        val salt = prefs.getString(KEY_PASSWORD_SALT, null) ?: return false
        val hash = prefs.getString(KEY_PASSWORD_HASH, null) ?: return false
        return MessageDigest.isEqual(decode(hash), hashPassword(password, decode(salt)))
    }

    /** Replaces the master password; false, with nothing changed, when [currentPassword] is wrong. */
    fun changeMasterPassword(currentPassword: String, newPassword: String): Boolean {
        if (!verifyMasterPassword(currentPassword)) return false
        setMasterPassword(newPassword)
        return true
    }

    fun hasSecurityQuestions(): Boolean = prefs.contains(KEY_SECURITY_QUESTIONS)

    /**
     * Stores the questions with their answers, which can reset a forgotten master password. Each
     * answer is kept only as a salted hash of its trimmed, lower-cased text.
     */
    fun saveSecurityQuestions(questions: List<Pair<SecurityQuestion, String>>) {
        val stored = JSONArray()
        questions.forEach { (question, answer) ->
            val salt = randomBytes(SALT_BYTES)
            stored.put(
                JSONObject()
                    .put("id", question.id)
                    .put("text", question.questionText)
                    .put("salt", encode(salt))
                    .put("hash", encode(hashPassword(normalizeAnswer(answer), salt)))
            )
        }
        prefs.edit().putString(KEY_SECURITY_QUESTIONS, stored.toString()).apply()
    }

    fun getSecurityQuestions(): List<SecurityQuestion> = storedQuestions().map { item ->
        SecurityQuestion(item.getInt("id"), item.getString("text"))
    }

    /** True when [answers], in the order of [getSecurityQuestions], all match. */
    fun verifySecurityAnswers(answers: List<String>): Boolean {
        val stored = storedQuestions()
        if (stored.isEmpty() || stored.size != answers.size) return false
        return stored.zip(answers).all { (item, answer) ->
            MessageDigest.isEqual(
                decode(item.getString("hash")),
                hashPassword(normalizeAnswer(answer), decode(item.getString("salt"))),
            )
        }
    }

    private fun storedQuestions(): List<JSONObject> {
        val json = prefs.getString(KEY_SECURITY_QUESTIONS, null) ?: return emptyList()
        val array = JSONArray(json)
        return (0 until array.length()).map { array.getJSONObject(it) }
    }

    private fun normalizeAnswer(answer: String): String = answer.trim().lowercase()

    // ---- lock state ----

    /** Locked when a master password exists and the session is not unlocked (or timed out). */
    fun isLocked(): Boolean = isMasterPasswordSet() && SessionManager.isLocked()

    fun markUnlocked() {
        loadRuntimeKey() ?: createDataKey()
        SessionManager.unlock()
    }

    /**
     * Unlocks without the password, after the user passed a biometric prompt: possible while the
     * data key can be loaded from the device.
     */
    fun tryUnlockDirect(): Boolean {
        if (!canRebuildWrapper()) return false
        SessionManager.unlock()
        return true
    }

    fun isAccessible(): Boolean = !isLocked() && hasRuntimeKey()

    fun hasRuntimeKey(): Boolean = KeyValueStore.get(RUNTIME_KEY) != null

    /** Whether the in-memory data key can be made again from the stored one. */
    fun canRebuildWrapper(): Boolean = prefs.contains(KEY_DATA_KEY) && loadRuntimeKey() != null

    fun checkUnlock(context: Context, autoLockMinutes: Int): Result {
        SessionManager.setAutoLockMinutes(autoLockMinutes)
        return when {
            !isMasterPasswordSet() -> Result.ACCESSIBLE
            SessionManager.canSkipVerification(context) && hasRuntimeKey() -> Result.ACCESSIBLE
            !hasRuntimeKey() && !prefs.contains(KEY_DATA_KEY) -> Result.REQUIRES_PASSWORD_REENTRY
            else -> Result.LOCKED
        }
    }

    private fun dataKey(): SecretKeySpec = SecretKeySpec(loadRuntimeKey() ?: createDataKey(), "AES")

    private fun loadRuntimeKey(): ByteArray? {
        KeyValueStore.get(RUNTIME_KEY)?.let { return it }
        val stored = prefs.getString(KEY_DATA_KEY, null) ?: return null
        return decode(stored).also { KeyValueStore.put(RUNTIME_KEY, it) }
    }

    @Synchronized
    private fun createDataKey(): ByteArray {
        loadRuntimeKey()?.let { return it }
        val key = randomBytes(DATA_KEY_BYTES)
        // commit, not apply: a value encrypted with this key must never outlive the key.
        prefs.edit().putString(KEY_DATA_KEY, encode(key)).commit()
        KeyValueStore.put(RUNTIME_KEY, key)
        return key
    }

    private fun hashPassword(password: String, salt: ByteArray): ByteArray {
        val spec = PBEKeySpec(password.toCharArray(), salt, PBKDF2_ITERATIONS, 256)
        try {
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        } finally {
            spec.clearPassword()
        }
    }

    private companion object {
        const val PREFS_NAME = "security_manager"
        const val KEY_DATA_KEY = "data_key"
        const val KEY_PASSWORD_HASH = "master_password_hash"
        const val KEY_PASSWORD_SALT = "master_password_salt"
        const val KEY_SECURITY_QUESTIONS = "security_questions"
        const val RUNTIME_KEY = "data_key"
        const val PREFIX_V2 = "v2:"
        const val PREFIX_V1 = "v1:"
        const val GCM_IV_BYTES = 12
        const val GCM_TAG_BITS = 128
        const val CBC_IV_BYTES = 16
        const val DATA_KEY_BYTES = 32
        const val SALT_BYTES = 16
        const val PBKDF2_ITERATIONS = 100_000

        val random = SecureRandom()

        fun randomBytes(count: Int): ByteArray = ByteArray(count).also { random.nextBytes(it) }

        fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

        fun decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)
    }
}
