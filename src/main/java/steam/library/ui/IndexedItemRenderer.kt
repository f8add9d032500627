/*
 * Draws the regional price at index with RegionalPriceItem; an index outside items throws.
 */
package steam.library.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import steam.library.RegionalPrice

@Composable
fun LazyItemScope.IndexedItemRenderer(items: List<RegionalPrice>, index: Int) {
    val item = items[index]
    RegionalPriceItem(item)
}
