package app.chat2

import kotlinx.serialization.Serializable

/** One account's chat rich media: its emoticons, its stickers and its room effects. */
@Serializable
data class RichMediaCatalog(
    val emoticons: List<DrabeRixEmoticon> = emptyList(),
    val stickers: List<Effect> = emptyList(),
    val effects: List<DrabeRixEffect> = emptyList(),
)
