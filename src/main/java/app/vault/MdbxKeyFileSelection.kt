package app.vault

import C8.q_2

data class MdbxKeyFileSelection(
    val uri: String?,
    val name: String,
    val fingerprint: String,
    val bytes: ByteArray
) {
    /**
     * Computed on every read rather than stored, so it always reflects the current fingerprint.
     */
    val shortFingerprint: String
        get() = q_2.D1(fingerprint, 12)
}
