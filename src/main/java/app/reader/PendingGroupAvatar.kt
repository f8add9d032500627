/*
 * Pairs an avatar URL with the millisecond time at which it expires.
 */
package app.reader

private data class PendingGroupAvatar(
    val url: String,
    val expiresAtMillis: Long
)
