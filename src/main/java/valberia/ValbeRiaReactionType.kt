/*
 * Lists the two serializable reaction kinds, emoticon and sticker, that reaction records use.
 */
package valberia

import kotlinx.serialization.Serializable

@Serializable
public enum class ValbeRiaReactionType {
    EMOTICON, STICKER
}
