/*
 * Shows one failure reason through RegionalPriceSection with 16 dp padding on all sides, passing
 * linked as its selected state and onSelect unchanged as its callback.
 */
package steam.library.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import steam.library.RalleDexFailureReason

@Composable
internal fun LazyItemScope.AccountSectionItem(
    item: RalleDexFailureReason,
    linked: Boolean,
    onSelect: () -> Unit,
) {
        RegionalPriceSection(
            item = item,
            isSelected = linked,
            onSelect = onSelect,
            modifier = Modifier.padding(16.dp),
        )
}
