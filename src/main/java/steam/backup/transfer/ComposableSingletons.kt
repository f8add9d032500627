/*
 * Holds the fixed composable lambdas of the transfer screen as single instances, so each
 * recomposition reuses the same object instead of allocating a new one. The title, back icon and
 * description render string resources. The two button contents each place an icon, an 8 dp spacer
 * and a label in the button's row.
 */
package steam.backup.transfer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Upload
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

internal object ComposableSingletons {
    val titleText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.transfer_title))
    }

    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back),
        )
    }

    /**
     * The receiver is LazyItemScope, so this can only be used as an item of a lazy list.
     */
    val descriptionText: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.transfer_description),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    /**
     * The icon is decorative next to the text label, so it has no content description of its own.
     */
    val primaryButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Upload,
            contentDescription = null,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(R.string.transfer_primary_action))
    }

    val outlinedButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Download,
            contentDescription = null,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(R.string.transfer_secondary_action))
    }
}
