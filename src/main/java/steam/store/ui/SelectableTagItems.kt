/*
 * Supplies indexed lazy-list content that draws one filter chip per tag, marked selected when that
 * tag is in the selected set.
 */
package steam.store.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class SelectableTagItems(
    private val tags: List<String>,
    private val selected: Set<String>,
    private val onTagClick: (String) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val tag = tags[index]
        val isSelected = selected.contains(tag)
        // The click adapter is remembered per callback and tag, so recompositions reuse it and a
        // click reports this chip's tag to onTagClick.
        FilterChip(
            onClick = remember(onTagClick, tag) { StringCallbackAdapter(onTagClick, tag) },
            label = TagText(tag),
            selected = isSelected
        )
    }
}
