/*
 * Holds ready-made composable lambdas for the Steam freebie screen, each a fixed UI piece passed
 * into a slot parameter: three icons with localized descriptions, two lazy-list item bodies, a
 * card row and a button label. They keep no state of their own and read theme colors and strings
 * only when they are composed.
 */
package steam.freebie.ui

import androidx.compose.material.icons.automirrored.filled.ArrowBack

import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.SyncAlt
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.freebieLoadingCard
import app.R.string as AppStrings

/**
 * Composable lambdas used by the Steam freebie screen.
 */
object SteamFreebieComposables {

    /**
     * Back-arrow icon; the AutoMirrored variant flips direction in right-to-left layouts, so it
     * keeps pointing toward "back".
     */
    val freebieLambda1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(AppStrings.freebie_navigation_icon_description)
        )
    }

    val freebieLambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.SyncAlt,
            contentDescription = stringResource(AppStrings.freebie_primary_action_description)
        )
    }

    val freebieLambda3: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = stringResource(AppStrings.freebie_secondary_action_description)
        )
    }

    /**
     * The LazyItemScope receiver makes this the body of a single lazy-list item; it only delegates
     * to renderFreebieStatusText.
     */
    val freebieLambda4: @Composable LazyItemScope.() -> Unit = {
        renderFreebieStatusText()
    }

    /**
     * The Int argument fits an indexed item slot such as items(count); the body does not read it,
     * so a count of 3 shows three identical freebieLoadingCard instances.
     */
    val freebieLambda5: @Composable LazyItemScope.(Int) -> Unit = {
        freebieLoadingCard()
    }

    /**
     * The 14dp horizontal padding and 10dp spacing separate the icon and text, and
     * CenterVertically lines the icon up with the single line of text.
     */
    val freebieLambda6: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // read only the text beside it; both use onSurfaceVariant and look like one muted
            // unit.
            Icon(
                imageVector = Icons.Default.CloudOff,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Text(
                text = stringResource(AppStrings.freebie_card_text),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

    /**
     * The RowScope receiver fits a Button content slot, whose content runs inside a Row.
     */
    val freebieLambda7: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.freebie_button_text)
        )
    }
}
