package app.mdbx.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A single tinted 40.dp icon inside a Box. It takes no parameters, so every call renders
 * identically.
 */
@Composable
internal fun SectionHeaderContent(): Unit {
    Box(
        contentAlignment = Alignment.Companion.e(),
    ) {
        // The tint comes from MaterialTheme.colorScheme, so it follows the active theme.
        Icon(
            imageVector = W0.T1_2.a(T0.c_2.a.a()),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = MaterialTheme.colorScheme.a0(),
        )
    }
}
