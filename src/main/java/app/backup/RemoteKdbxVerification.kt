package app.backup

import u4.f_2

/**
 * ByteArray compares by reference, so generated equals and hashCode ignore byte contents.
 */
data class RemoteKdbxVerification(
    val bytes: ByteArray,
    val database: f_2,
    val hash: String
)
