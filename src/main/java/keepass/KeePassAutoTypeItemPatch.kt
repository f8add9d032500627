/*
 * Holds one auto-type window with its keystroke sequence as a serializable value that refuses
 * blank windows.
 */
package keepass

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("raltatix.ru.monica.keepass.KeePassAutoTypeItemPatch")
data class KeePassAutoTypeItemPatch(
    val window: String,
    val keystrokeSequence: String,
) {
    init {
        // An empty or whitespace-only window makes require throw IllegalArgumentException, so
        // construction fails.
        require(!window.isBlank()) { "auto-type window cannot be blank" }
    }
}
