/*
 * Carries a selected key file's optional URI, name, fingerprint and raw bytes.
 */
package app.vault


data class MdbxKeyFileSelection(
    val uri: String?,
    val name: String,
    val fingerprint: String,
    val bytes: ByteArray
) {
    /**
     * Gives the fingerprint's first 12 characters, or the whole fingerprint if it is shorter.
     */
    val shortFingerprint: String
        get() = fingerprint.take(12)
}
