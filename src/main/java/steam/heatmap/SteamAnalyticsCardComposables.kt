package steam.heatmap

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Default for the card's actions slot: shows nothing.
internal val AnalyticsCardActions: @Composable RowScope.() -> Unit = {}
