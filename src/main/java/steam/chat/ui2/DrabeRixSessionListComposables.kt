package steam.chat.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.R.string as Strings
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.Icons
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.res.stringResource

// Composable lambda singletons used by the Steam chat session list.
internal object DrabeRixSessionListComposables {
    /**
     * Both the LazyItemScope and Int arguments are ignored, so every index shows the same
     * SessionPlaceholderItem.
     */
    val sessionItems: @Composable LazyItemScope.(Int) -> Unit = { _: Int ->
        SessionPlaceholderItem()
    }

    /**
     * Builds one box node that holds a single icon, which has no content description.
     */
    val sessionRow: @Composable () -> Unit = {
        // Box layout node wrapping the icon
        Box(contentAlignment = Alignment.Center) {
            Icon(Icons.Default.Chat, null)
        }
    }

    val sessionIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Refresh,
            stringResource(Strings.sessionListIconDescription),
        )
    }

    val sessionHeader: @Composable () -> Unit = {
        // Box layout node wrapping the sized icon
        Box(contentAlignment = Alignment.Center) {
            // This is the same box as in sessionRow, but the icon takes an explicit 30 size
            // modifier.
            Icon(
                Icons.Default.Chat,
                null,
                Modifier.size(30.dp),
            )
        }
    }

    /**
     * This draws the same Refresh icon and description as sessionIcon. Keep the two in step if either
     * changes.
     */
    val trailingIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Refresh,
            stringResource(Strings.sessionListIconDescription),
        )
    }

    /**
     * The body is empty. It is passed as the content of the 48-sized Surface in sessionCard.
     */
    val emptyState: @Composable () -> Unit = {
    }

    val sessionCard: @Composable () -> Unit = {
        // Row layout node: padded and spaced by the same amount
        // One value sets both the row padding and the gap between children. With 12, each
        // side gets 12 and the 48 and 22 items are 12 apart.
        val spacing = 12f
        Row(Modifier.padding(spacing.dp), Arrangement.spacedBy(spacing.dp), Alignment.CenterVertically) {
            // Children are laid out in call order: this 48 item first, then the 22-sized
            // progress indicator with its 2 stroke.
            Surface(
                Modifier.size(48f.dp),
                CircleShape,
                MaterialTheme.colorScheme.surfaceContainerHighest,
                content = emptyState,
            )
            CircularProgressIndicator(
                Modifier.size(22f.dp),
                strokeWidth = 2f.dp,
            )
        }
    }
}

/** A conversation row while the session list loads: an avatar circle and a spinner. */
@Composable
internal fun SessionPlaceholderItem() {
    Box(Modifier.fillMaxWidth()) { DrabeRixSessionListComposables.sessionCard() }
}
