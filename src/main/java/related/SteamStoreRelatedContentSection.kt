package related

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import storeitems.RelatedItem

/**
 * The DLCs, demos and recommended games of a store game page, each group as a row of tappable
 * cards; empty groups are left out. A tap reports the item's app id.
 */
@Composable
fun SteamStoreRelatedContentSection(
    dlcs: List<RelatedItem>,
    demos: List<RelatedItem>,
    recommendations: List<RelatedItem>,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        RelatedGroup(stringResource(R.string.steam_store_related_dlcs), dlcs, onClick)
        RelatedGroup(stringResource(R.string.steam_store_related_demos), demos, onClick)
        RelatedGroup(stringResource(R.string.steam_store_related_recommendations), recommendations, onClick)
    }
}

@Composable
private fun RelatedGroup(title: String, items: List<RelatedItem>, onClick: (Int) -> Unit) {
    if (items.isEmpty()) return
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(items, key = { it.id }) { item ->
                Surface(
                    onClick = { onClick(item.id) },
                    modifier = Modifier.width(160.dp),
                    shape = RoundedCornerShape(12.dp),
                    color = MaterialTheme.colorScheme.surfaceContainerHigh,
                ) {
                    Text(
                        item.title.ifBlank { item.id.toString() },
                        modifier = Modifier.padding(12.dp),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}
