package steam.guard

import java.nio.ByteBuffer
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Steam Guard mobile authenticator codes: a 30-second TOTP over HMAC-SHA1 keyed with the account's
 * base64 shared secret, written as five characters of Steam's 26-character alphabet.
 */
object SteamCodeGenerator {
    private const val ALPHABET = "23456789BCDFGHJKMNPQRTVWXY"
    private const val PERIOD_SECONDS = 30L

    /** The code valid at [unixSeconds]; a secret that is not base64 throws IllegalArgumentException. */
    fun generate(sharedSecret: String, unixSeconds: Long): String {
        val key = Base64.getDecoder().decode(sharedSecret.trim())
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "HmacSHA1")) }
        val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(unixSeconds / PERIOD_SECONDS).array())
        val offset = hash[hash.size - 1].toInt() and 0x0F
        var code = ((hash[offset].toInt() and 0x7F) shl 24) or
            ((hash[offset + 1].toInt() and 0xFF) shl 16) or
            ((hash[offset + 2].toInt() and 0xFF) shl 8) or
            (hash[offset + 3].toInt() and 0xFF)
        return buildString {
            repeat(5) {
                append(ALPHABET[code % ALPHABET.length])
                code /= ALPHABET.length
            }
        }
    }
}
