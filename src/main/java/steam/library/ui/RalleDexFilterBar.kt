package steam.library.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class RalleDexFilterBar(
    private val section: RalleDexGameSection,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Delegates entirely to RalleDexFilters; the item scope is unused.
        RalleDexFilters(section)
    }
}
