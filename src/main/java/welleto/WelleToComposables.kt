/*
 * Holds reusable composable slot lambdas for a picker screen: icons, labels and a hint row. Each
 * one reads its text from string resources when it composes. Because they are vals of an object,
 * each lambda is created once and shared by every caller.
 */
package welleto

import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Celebration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

internal object WelleToComposables {
    val centeredIcon: @Composable () -> Unit = {
        Box(
            contentAlignment = Alignment.Center,
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // skip it.
            Icon(
                imageVector = Icons.Default.Celebration,
                contentDescription = null,
            )
        }
    }

    /**
     * Of the icons here, only this one has a content description (from picker_cancel), so it is
     * the only one announced to accessibility services.
     */
    val cancelIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = stringResource(R.string.picker_cancel),
        )
    }

    val selectContactLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.picker_select_contact))
    }

    val leadingIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
        )
    }

    /**
     * The row is padded 14 by 12 dp with 10 dp gaps. Its icon is fixed at 20 dp and tinted with
     * the theme's primary color.
     */
    val selectContactHint: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Default.Info,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            // weight(1.0f) gives the text all the width left after the icon, so long hints wrap
            // rather than push the icon out. The Row's scope is what makes weight available here.
            Text(
                text = stringResource(R.string.picker_select_contact_hint),
                modifier = Modifier.weight(1.0f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }

    /**
     * The RowScope receiver suits row-based slots such as button content. This label and the next
     * show the same confirm string.
     */
    val confirmLabel: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(R.string.confirm))
    }
    val secondConfirmLabel: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(R.string.confirm))
    }
}
