package steam.richtext2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/** Renders Steam markup [text] as [SteamRichText] does, under the names the store's cards use. */
@Composable
fun SteamRichTextRenderer(
    text: String,
    openUrl: (String) -> Unit,
    baseStyle: TextStyle,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    SteamRichText(
        source = text,
        onOpenLink = openUrl,
        modifier = modifier,
        style = baseStyle,
        maxLines = maxLines,
        overflow = overflow,
    )
}
