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
    // Arrays are compared by reference here, while hashCode and toString use their contents.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VaultKeyMaterial) return false
        return salt == other.salt &&
            verifier == other.verifier &&
            wrappedEpochKey == other.wrappedEpochKey &&
            kdfProfile == other.kdfProfile &&
            epochKey == other.epochKey
    }

    /**
     * Unlike equals, this hashes array contents, in declaration order with multiplier 31.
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
     * Prints the full contents of every array, epochKey included, as decimal byte lists.
     */
    override fun toString(): String =
        "MdbxVaultKeyMaterial(salt=" + Arrays.toString(salt) + ", verifier=" + Arrays.toString(verifier) +
            ", wrappedEpochKey=" + Arrays.toString(wrappedEpochKey) + ", kdfProfile=" + kdfProfile +
            ", epochKey=" + Arrays.toString(epochKey) + ")"

}
