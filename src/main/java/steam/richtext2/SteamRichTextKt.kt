/*
 * Renders rich text from a parsed document as a single Compose Text, with theme-colored styles,
 * clickable URL links, optional inline content and spoilers revealed by press-and-hold. The public
 * overload turns a source string and its annotations into a document, and the internal overload
 * builds the AnnotatedString from it. The text's layout result is stored after each layout so that
 * a pointer handler can map a press position to a character offset and find the spoiler span under
 * it. The span being held is kept as state, and any change to it rebuilds the annotated string so
 * that only that spoiler is drawn revealed.
 */
package steam.richtext2

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import steam.richtext.SteamRichTextDocument
import steam.richtext.SteamRichTextSpan
import steam.richtext.SteamRichTextStyle
import steam.richtext.WorkshopNotifier

/**
 * Entry point taking raw source plus annotations; everything after parsing is delegated to the
 * document-based overload.
 */
@Composable
fun SteamRichText(
    source: String,
    annotations: List<String> = emptyList(),
    onOpenLink: (String) -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyLarge,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    ranges: List<SteamRichTextInlineRange> = emptyList(),
) {
    // Keyed on source and annotations, so WorkshopNotifier.parse runs again only when one of them
    // changes, not on every recomposition.
    val document = remember(source, annotations) {
        WorkshopNotifier.parse(source, annotations)
    }
    SteamRichText(
        document = document,
        onOpenLink = onOpenLink,
        modifier = modifier,
        style = style,
        maxLines = maxLines,
        overflow = overflow,
        inlineContent = inlineContent,
        ranges = ranges,
    )
}

@Composable
internal fun SteamRichText(
    document: SteamRichTextDocument,
    onOpenLink: (String) -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyLarge,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    ranges: List<SteamRichTextInlineRange> = emptyList(),
) {
    // Spoiler spans are cached per document; when the list is empty, no pointer handler is
    // installed at all.
    val spoilerSpans = remember(document) {
        document.spans.filter { it.style == SteamRichTextStyle.SPOILER }
    }
    // Both state holders are keyed on the document, so a new document drops any held spoiler and
    // any layout from the previous text.
    var activeSpoiler by remember(document) { mutableStateOf<SteamRichTextSpan?>(null) }
    var textLayout by remember(document) { mutableStateOf<TextLayoutResult?>(null) }
    // Theme colors are read during composition and passed as remember keys below, so a theme
    // change rebuilds the styled text.
    val linkColor = MaterialTheme.colorScheme.primary
    val codeBackground = MaterialTheme.colorScheme.surfaceContainerHighest
    val quoteColor = MaterialTheme.colorScheme.onSurfaceVariant
    val spoilerColor = MaterialTheme.colorScheme.onSurfaceVariant
    val spoilerRevealed = LocalContentColor.current
    val haptic = LocalHapticFeedback.current

    // Only LinkAnnotation.Url annotations reach onOpenLink; any other annotation type is ignored.
    val linkInteractionListener = remember(onOpenLink) {
        LinkInteractionListener { annotation ->
            (annotation as? LinkAnnotation.Url)?.url?.let(onOpenLink)
        }
    }

    // activeSpoiler is a key, so pressing or releasing a spoiler rebuilds the whole annotated
    // string with that span's revealed colors.
    val annotatedString = remember(
        document,
        linkColor,
        codeBackground,
        quoteColor,
        spoilerColor,
        spoilerRevealed,
        linkInteractionListener,
        ranges,
        activeSpoiler,
    ) {
        buildSpannedText(
            document = document,
            linkColor = linkColor,
            codeBackground = codeBackground,
            quoteColor = quoteColor,
            spoilerColor = spoilerColor,
            revealedSpoilerColor = spoilerRevealed,
            linkInteractionListener = linkInteractionListener,
            inlineRanges = ranges,
            revealedSpoilers = setOfNotNull(activeSpoiler),
        )
    }

    val spoilerModifier = if (spoilerSpans.isEmpty()) {
        Modifier
    } else {
        // A spoiler stays revealed while the pointer that pressed it is held down.
        Modifier.pointerInput(document) {
            awaitEachGesture {
                // requireUnconsumed = false lets the press be seen even if another handler has
                // already consumed it.
                val down = awaitFirstDown(requireUnconsumed = false)
                // Before the first layout there is no way to map the position to an offset, so the
                // gesture is ignored.
                val layoutResult = textLayout ?: return@awaitEachGesture
                val offset = layoutResult.getOffsetForPosition(down.position)
                // The end is exclusive: for a span with start 5 and end 9, offsets 5 to 8 match
                // and offset 9 does not.
                val span = spoilerSpans.firstOrNull { offset in it.start until it.end }
                    ?: return@awaitEachGesture

                // Consuming the down event keeps other handlers from acting on a press that landed
                // on a spoiler.
                down.consume()
                activeSpoiler = span
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)

                try {
                    while (true) {
                        val event = awaitPointerEvent()
                        // If the tracked pointer is absent from an event, tracking stops and the
                        // spoiler is hidden again.
                        val change = event.changes.firstOrNull { it.id == down.id }
                            ?: break
                        change.consume()
                        if (!change.pressed) {
                            break
                        }
                    }
                } finally {
                    // The finally block hides the spoiler even when the gesture coroutine is
                    // cancelled, for example when the document key changes mid-press.
                    activeSpoiler = null
                }
            }
        }
    }

    // The layout from onTextLayout is what the spoiler handler uses for hit-testing.
    Text(
        text = annotatedString,
        modifier = modifier.then(spoilerModifier),
        overflow = overflow,
        maxLines = maxLines,
        inlineContent = inlineContent,
        onTextLayout = {
            textLayout = it
        },
        style = style,
    )
}

/**
 * Builds text whose character offsets match document.text. Each inline range appends its own
 * substring as the alternate text, so span and link offsets stay aligned with the parsed text.
 */
private fun buildSpannedText(
    document: SteamRichTextDocument,
    linkColor: Color,
    codeBackground: Color,
    quoteColor: Color,
    spoilerColor: Color,
    revealedSpoilerColor: Color,
    linkInteractionListener: LinkInteractionListener,
    inlineRanges: List<SteamRichTextInlineRange>,
    revealedSpoilers: Set<SteamRichTextSpan>,
): AnnotatedString {
    return buildAnnotatedString {
        var cursor = 0
        // Ranges are sorted by start so that checking against only the last kept range is enough
        // to detect overlap.
        val sortedRanges = inlineRanges.sortedBy { it.start }
        // Keep only ranges inside the text that do not overlap an earlier one.
        val validRanges = sortedRanges.fold(mutableListOf<SteamRichTextInlineRange>()) { ranges, range ->
            if (range.start < 0 || range.end > document.text.length || range.start >= range.end) {
                return@fold ranges
            }
            val lastRange = ranges.lastOrNull()
            // Touching ranges are allowed and overlapping ones are not: after (2,5), a range (5,8)
            // is kept, but (4,8) is dropped because 5 > 4.
            if (lastRange != null && lastRange.end > range.start) {
                return@fold ranges
            }
            ranges.add(range)
            ranges
        }
        // Plain text between ranges is appended, then the range itself as inline content; the
        // cursor moves to the range end.
        validRanges.forEach { range ->
            append(document.text.substring(cursor, range.start))
            appendInlineContent(range.id, document.text.substring(range.start, range.end))
            cursor = range.end
        }
        // The remaining text after the last range is appended, or the whole text when no range was
        // valid.
        append(document.text.substring(cursor))
        // Spans are checked against the built length; any span that is out of bounds or empty is
        // skipped rather than throwing.
        document.spans.forEach { span ->
            if (span.start in 0..length && span.end in 0..length && span.start < span.end) {
                addStyle(
                    when (span.style) {
                        SteamRichTextStyle.BOLD -> SpanStyle(
                            fontWeight = FontWeight.Bold,
                        )

                        SteamRichTextStyle.ITALIC -> SpanStyle(
                            fontStyle = FontStyle.Italic,
                        )

                        SteamRichTextStyle.UNDERLINE -> SpanStyle(
                            textDecoration = TextDecoration.Underline,
                        )

                        SteamRichTextStyle.STRIKETHROUGH -> SpanStyle(
                            textDecoration = TextDecoration.LineThrough,
                        )

                        SteamRichTextStyle.CODE -> SpanStyle(
                            fontFamily = FontFamily.Monospace,
                            background = codeBackground,
                        )

                        SteamRichTextStyle.QUOTE -> SpanStyle(
                            color = quoteColor,
                            fontStyle = FontStyle.Italic,
                        )

                        SteamRichTextStyle.HEADING -> SpanStyle(
                            fontWeight = FontWeight.SemiBold,
                        )

                        // Highlight reuses the link color at 18% alpha, so it follows the theme.
                        SteamRichTextStyle.HIGHLIGHT -> SpanStyle(
                            background = linkColor.copy(alpha = 0.18f),
                        )

                        // A hidden spoiler uses the same color for text and background, which
                        // makes the glyphs invisible. A revealed spoiler uses the current content
                        // color over a faint tint.
                        SteamRichTextStyle.SPOILER -> if (span in revealedSpoilers) {
                            SpanStyle(
                                color = revealedSpoilerColor,
                                background = spoilerColor.copy(alpha = 0.18f),
                            )
                        } else {
                            SpanStyle(
                                color = spoilerColor,
                                background = spoilerColor,
                            )
                        }
                    },
                    start = span.start,
                    end = span.end,
                )
            }
        }
        // Links are added after the styles and carry their own link color and underline through
        // TextLinkStyles; out-of-range links are skipped the same way spans are.
        document.links.forEach { link ->
            if (link.start in 0..length && link.end in 0..length && link.start < link.end) {
                addLink(
                    LinkAnnotation.Url(
                        url = link.url,
                        styles = TextLinkStyles(
                            SpanStyle(
                                color = linkColor,
                                textDecoration = TextDecoration.Underline,
                            ),
                        ),
                        linkInteractionListener = linkInteractionListener,
                    ),
                    start = link.start,
                    end = link.end,
                )
            }
        }
    }
}
