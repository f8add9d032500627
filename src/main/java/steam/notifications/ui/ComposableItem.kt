package steam.notifications.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** The body of one lazy-list item, as an object (Kotlin allows no composable function type as a supertype). */
fun interface ComposableItem {
    @Composable
    fun invoke(scope: LazyItemScope)
}

/** The body of the lazy-list item at an index, as an object. */
fun interface ComposableIndexedItem {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int)
}
