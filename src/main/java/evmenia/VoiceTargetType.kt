/*
 * Serializable voice target kind, group or direct, under a fixed serial name.
 */
package evmenia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("raltatix.ru.monica.steam.friends.voice.domain.EvmeNiaTargetType")
enum class EvmeNiaTargetType { GROUP, DIRECT }
