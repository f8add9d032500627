/*
 * Supplies the lazy-list item for the free license button, filling the width with 12 dp horizontal
 * padding. The enabled and visible flags, the possibly null state and the toggle callback go to
 * renderFreeLicenseButton unchanged, and the item keeps no state of its own.
 */
package steam.store.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import checkout.renderFreeLicenseButton
import freebie.FreebieState

internal class ToggleItem(
    private val enabled: Boolean,
    private val visible: Boolean,
    private val state: FreebieState?,
    private val onToggle: () -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The claim state goes to the button, which shows busy, done or failed from it.
        renderFreeLicenseButton(
            enabled,
            visible,
            state,
            onToggle,
            Modifier.fillMaxWidth().padding(horizontal = 12.dp)
        )
    }
}
