package steam.richtext2

/**
 * A stretch of the text, from [start] up to (not including) [end], that is drawn by the inline
 * content registered under [id] (an emoticon, for example) instead of as text.
 */
data class SteamRichTextInlineRange(
    val id: String,
    val start: Int,
    val end: Int,
)
