package steam.richtext

/**
 * endExclusive is one past the last index: start 3, endExclusive 7 covers four characters.
 */
internal data class SteamRichTextLink(
    val start: Int,
    val endExclusive: Int,
    val url: String,
) {
    /** The renderer's name for [endExclusive]. */
    val end: Int get() = endExclusive
}
