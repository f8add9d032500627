/*
 * Holds text plus its style spans and links, both empty by default.
 */
package steam.richtext

internal data class SteamRichTextDocument(
    val text: String,
    val spans: List<SteamRichTextSpan> = emptyList(),
    val links: List<SteamRichTextLink> = emptyList(),
)
