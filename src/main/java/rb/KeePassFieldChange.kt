/*
 * Holds one serializable field replacement with a name, a value and a protected flag, and rejects
 * whitespace-only names when it is built.
 */
package rb

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 字段替换项。
 *
 * 字段名不能为空白，字段值可为空字符串。
 */
@Serializable
@SerialName("raltatix.ru.monica.keepass.KeePassFieldChange")
data class KeePassFieldChange(
    val name: String,
    val value: String,
    val `protected`: Boolean = false,
) {
    init {
        if (name.isBlank()) {
            // Init blocks also run when kotlinx decodes this class, so blank names in stored data
            // fail too.
            throw IllegalArgumentException("field change name cannot be blank")
        }
    }
}
