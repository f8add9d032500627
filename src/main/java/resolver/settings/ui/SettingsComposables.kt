/*
 * Provides two composable lambdas kept as object properties. One is a lazy-list item that shows
 * ScopeNote. The other is card content that lays out a primary-tinted security icon beside a title
 * and a description, both read from string resources.
 */
package resolver.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Security
object SettingsComposables {

    val headerLambda1: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
        ScopeNote()
    }

    /**
     * The ColumnScope receiver means this lambda is meant as the content of a Column-based
     * container. The Row gives 16dp padding and 12dp between the icon and the text column, with
     * both centred vertically.
     */
    val cardLambda2: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit = {
        androidx.compose.foundation.layout.Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription makes accessibility services skip the icon, leaving the
            // text beside it to carry the meaning.
            Icon(
                Icons.Default.Security,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
            )
            // The 3dp spacing keeps the title and description tight as one block.
            Column(
                verticalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                // Reads the string through the current Context's getString. SemiBold titleSmall
                // styling sets this line apart as the heading.
                Text(
                    text = androidx.compose.ui.platform.LocalContext.current
                        .getString(AppStrings.settingsCardTitle),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall,
                )
                // onSurfaceVariant colour and bodySmall style render this as secondary text under
                // the title.
                Text(
                    text = androidx.compose.ui.platform.LocalContext.current
                        .getString(AppStrings.settingsCardDescription),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
