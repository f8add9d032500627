/*
 * Holds one field's name together with its old and new string values.
 */
package app.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name stays the same if this class is renamed or moved.
 */
@Serializable
@SerialName("raltatix.ru.monica.utils.FieldChange")
data class FieldChange(
    val fieldName: String,
    val oldValue: String,
    val newValue: String
)
