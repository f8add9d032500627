package app.vault3

import java.util.Arrays

/**
 * The arrays are stored as passed, not copied, so later changes by the caller show through this
 * object.
 */
class VaultKeyMaterial @JvmOverloads constructor(
    /**
     * Salt.
     */

    val salt: ByteArray,
    /**
     * Verifier.
     */

    val verifier: ByteArray,
    /**
     * Wrapped epoch key.
     */

    val wrappedEpochKey: ByteArray,
    /**
     * Kdf profile.
     */

    val kdfProfile: String,
    /**
     * Epoch key.
     */

    val epochKey: ByteArray,
) {
    // Arrays are compared by content here, as in hashCode.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VaultKeyMaterial) return false
        return salt.contentEquals(other.salt) &&
            verifier.contentEquals(other.verifier) &&
            wrappedEpochKey.contentEquals(other.wrappedEpochKey) &&
            kdfProfile == other.kdfProfile &&
            epochKey.contentEquals(other.epochKey)
    }

    /**
     * Like equals, this uses array contents, hashed in declaration order with multiplier 31.
     * Reordering the steps changes every hash value.
     */
    override fun hashCode(): Int {
        var result = salt.contentHashCode()
        result = 31 * result + verifier.contentHashCode()
        result = 31 * result + wrappedEpochKey.contentHashCode()
        result = 31 * result + kdfProfile.hashCode()
        result = 31 * result + epochKey.contentHashCode()
        return result
    }

    /**
     * Prints salt and wrappedEpochKey as decimal byte lists; verifier and epochKey are left out.
     */
    override fun toString(): String =
        "MdbxVaultKeyMaterial(salt=" + Arrays.toString(salt) + ", verifier=<redacted>" +
            ", wrappedEpochKey=" + Arrays.toString(wrappedEpochKey) + ", kdfProfile=" + kdfProfile +
            ", epochKey=<redacted>)"

}
