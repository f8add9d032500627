/*
 * Hashes UTF-8 text with SHA-256 and returns 64 lowercase hex characters, two per byte.
 */
package app.draberix

import java.security.MessageDigest

object Sha256Hex {
    fun sha256Hex(text: String): String =
        MessageDigest
            .getInstance("SHA-256")
            .digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
