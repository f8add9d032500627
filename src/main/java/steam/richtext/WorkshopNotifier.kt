package steam.richtext

/**
 * Parser of Steam markup (the BBCode of chat, reviews and the community): it strips the tags and
 * returns the plain text with the styled spans and links they described.
 *
 * Known tags: b, i, u, s/strike, code, quote (with or without an author), h1..h3, spoiler and url
 * (`[url=target]label[/url]` or `[url]target[/url]`); other tags stay in the text as written.
 * Bare http(s) addresses outside url tags become links too. Each of [annotations] that occurs in
 * the text is highlighted wherever it occurs, ignoring case.
 */
object WorkshopNotifier {
    private val STYLES = mapOf(
        "b" to SteamRichTextStyle.BOLD,
        "i" to SteamRichTextStyle.ITALIC,
        "u" to SteamRichTextStyle.UNDERLINE,
        "s" to SteamRichTextStyle.STRIKETHROUGH,
        "strike" to SteamRichTextStyle.STRIKETHROUGH,
        "code" to SteamRichTextStyle.CODE,
        "quote" to SteamRichTextStyle.QUOTE,
        "h1" to SteamRichTextStyle.HEADING,
        "h2" to SteamRichTextStyle.HEADING,
        "h3" to SteamRichTextStyle.HEADING,
        "spoiler" to SteamRichTextStyle.SPOILER,
    )
    private val TAG = Regex("""\[(/?)([a-zA-Z0-9]+)(?:=([^\]]*))?]""")
    private val BARE_URL = Regex("""https?://[^\s\[\]<>"]+""")

    private class Open(val name: String, val start: Int, val argument: String?)

    internal fun parse(source: String, annotations: List<String>): SteamRichTextDocument {
        val text = StringBuilder()
        val spans = mutableListOf<SteamRichTextSpan>()
        val links = mutableListOf<SteamRichTextLink>()
        val open = ArrayDeque<Open>()
        var cursor = 0
        for (match in TAG.findAll(source)) {
            val closing = match.groupValues[1] == "/"
            val name = match.groupValues[2].lowercase()
            val known = name in STYLES || name == "url"
            if (!known || (closing && open.none { it.name == name })) continue
            text.append(source, cursor, match.range.first)
            cursor = match.range.last + 1
            if (!closing) {
                open.addLast(Open(name, text.length, match.groups[3]?.value))
                continue
            }
            // Closes the innermost open tag of this name; tags opened inside it and left open end here too.
            while (open.isNotEmpty()) {
                val tag = open.removeLast()
                close(tag, text, spans, links)
                if (tag.name == name) break
            }
        }
        text.append(source, cursor, source.length)
        while (open.isNotEmpty()) close(open.removeLast(), text, spans, links)

        val plain = text.toString()
        for (url in BARE_URL.findAll(plain)) {
            val inLink = links.any { url.range.first < it.endExclusive && it.start <= url.range.last }
            if (!inLink) links += SteamRichTextLink(url.range.first, url.range.last + 1, url.value)
        }
        for (term in annotations.filter { it.isNotBlank() }.distinct()) {
            var from = plain.indexOf(term, ignoreCase = true)
            while (from >= 0) {
                spans += SteamRichTextSpan(from, from + term.length, SteamRichTextStyle.HIGHLIGHT)
                from = plain.indexOf(term, from + term.length, ignoreCase = true)
            }
        }
        return SteamRichTextDocument(plain, spans.sortedBy { it.start }, links.sortedBy { it.start })
    }

    private fun close(
        tag: Open,
        text: StringBuilder,
        spans: MutableList<SteamRichTextSpan>,
        links: MutableList<SteamRichTextLink>,
    ) {
        if (tag.start >= text.length) return
        if (tag.name == "url") {
            val target = tag.argument?.trim()?.takeIf { it.isNotEmpty() } ?: text.substring(tag.start).trim()
            links += SteamRichTextLink(tag.start, text.length, target)
        } else {
            spans += SteamRichTextSpan(tag.start, text.length, STYLES.getValue(tag.name))
        }
    }
}
