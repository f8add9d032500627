/*
 * Serializable auto-type settings that group per-window items under one default sequence.
 */
package keepass

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding an empty object gives enabled auto-type with no items.
 */
@Serializable
@SerialName("raltatix.ru.monica.keepass.KeePassAutoTypePatch")
data class KeePassAutoTypePatch(
    val enabled: Boolean = true,
    val obfuscation: String? = null,
    val defaultSequence: String = "",
    val items: List<KeePassAutoTypeItemPatch> = emptyList(),
)
