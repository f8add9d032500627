package app.vault3

import android.util.Base64
import java.security.SecureRandom

/**
 * The random key an MDBX2 vault with the device-key unlock method is opened with (the key material
 * of uniffi's openVaultWithSecurityKey). It is kept only encrypted, as Base64 text.
 */
object DeviceKeys {
    private const val KEY_BYTES = 32

    fun generateDeviceKey(): ByteArray = ByteArray(KEY_BYTES).also { SecureRandom().nextBytes(it) }

    /** [key] as Base64 text encrypted by [encrypt] (the app's SecurityManager), for the database row. */
    fun encryptDeviceKey(key: ByteArray, encrypt: (String) -> String): String =
        encrypt(Base64.encodeToString(key, Base64.NO_WRAP))
}
