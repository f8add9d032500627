package rb

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A field's value as it stood when the change was made, to tell whether the file changed it since. */
@Serializable
@SerialName("raltatix.ru.monica.keepass.KeePassFieldBaseValue")
data class KeePassFieldBaseValue(
    val name: String,
    val value: String,
    val `protected`: Boolean = false,
)
