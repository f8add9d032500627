/*
 * Serializes under the fixed name keepass.KeePassManagedFieldScope rather than the Kotlin class
 * name.
 */
package keepass

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("keepass.KeePassManagedFieldScope")
enum class ManagedFieldScope {
    PASSWORD,
    SECURE_ITEM,
    PASSKEY,
    EXPLICIT_ONLY
}
