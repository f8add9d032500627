package steam.richtext

/** The styles Steam markup can give a stretch of text. */
enum class SteamRichTextStyle {
    BOLD,
    ITALIC,
    UNDERLINE,
    STRIKETHROUGH,
    CODE,
    QUOTE,
    HEADING,
    HIGHLIGHT,
    SPOILER,
}

/** One styled stretch of a document's text, from [start] up to (not including) [end]. */
data class SteamRichTextSpan(
    val start: Int,
    val end: Int,
    val style: SteamRichTextStyle,
)
