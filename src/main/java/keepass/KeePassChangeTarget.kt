/*
 * Lists which kind of KeePass item a change applies to; kotlinx.serialization encodes each value
 * by its constant name.
 */
package keepass

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.monica.keepass.KeePassChangeTarget")
enum class KeePassChangeTarget {
    PASSWORD,
    SECURE_ITEM,
    PASSKEY,
    GROUP,
    UNKNOWN_ENTRY
}
