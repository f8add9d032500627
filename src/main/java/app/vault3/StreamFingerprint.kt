/*
 * Identifies a stream by length and digest; matches compares both, the digest with
 * MessageDigest.isEqual.
 */
package app.vault3

import java.security.MessageDigest

internal data class StreamFingerprint(
  val length: Long,
  val digest: ByteArray,
) {
  fun matches(other: StreamFingerprint): Boolean {
    return length == other.length && MessageDigest.isEqual(digest, other.digest)
  }
}
