/*
 * Renders a review's rich text, sends tapped links through launchUrl, and cuts the body to six
 * lines with an ellipsis unless the card is expanded.
 */
package steam.store.ui

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import steam.richtext2.SteamRichTextRenderer
import steam.store.model.ReviewItem

@Composable
fun drawClickableText(
    review: ReviewItem,
    context: Context,
    expanded: Boolean,
) {
    SteamRichTextRenderer(
        text = review.text,
        openUrl = { url -> context.launchUrl(url) },
        baseStyle = MaterialTheme.typography.bodyLarge,
        maxLines = if (expanded) Int.MAX_VALUE else 6,
        overflow = TextOverflow.Ellipsis,
    )
}
