/*
 * Holds a bulk target's handle key, account, Steam id and app id, and derives a lowercase hex
 * SHA-256 digest from the handle key and app id.
 */
package steam.workshop

import java.security.MessageDigest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("raltatix.ru.monica.steam.workshop.WorkshopBulkTarget")
data class WorkshopBulkTarget(
    val handleKey: String,
    val accountId: Long,
    val steamId: String,
    val appId: Int
) {
    fun computeDigest(): String {
        val sha256 = MessageDigest.getInstance("SHA-256")
        // The account and Steam ids are left out, so targets that share a handle key and app id
        // get equal digests.
        val input = "$handleKey|workshop|$appId".toByteArray(Charsets.UTF_8)
        val digest = sha256.digest(input)
        return digest.joinToString("") { "%02x".format(it) }
    }
}
