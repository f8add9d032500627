/*
 * Serializable set of audio output routes; the fixed serial name, not the Kotlin class name,
 * identifies encoded values.
 */
package evmenia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("raltatix.ru.monica.steam.friends.voice.domain.EvmeNiaAudioRoute")
enum class EvmeNiaAudioRoute {
    AUTO,
    EARPIECE,
    SPEAKER,
    WIRED,
    BLUETOOTH
}
