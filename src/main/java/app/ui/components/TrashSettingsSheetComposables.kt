/*
 * Provides fixed content for the trash settings sheet as slot lambdas, each delegating to a
 * private stateless object that draws one Text or Icon. The title, description and leading icon
 * slots are plain composables. The two button slots are RowScope extensions, so they must be
 * invoked from a Row-scoped content lambda such as a button's.
 */
package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.material.icons.Icons
import app.R.string as AppStrings
import androidx.compose.material3.Icon
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.filled.Check

object TrashSettingsSheetComposables {
    /**
     * Stored once per object, these lambdas keep the same identity across reads.
     */
    val trashTitleSlot: @Composable () -> Unit = { TrashTitleContent.render() }

    val trashDescriptionSlot: @Composable () -> Unit = { TrashDescriptionContent.render() }

    val trashLeadingIconSlot: @Composable () -> Unit = { TrashLeadingIconContent.render() }

    /**
     * with() brings the content object in as dispatch receiver, while the slot lambda provides the
     * RowScope extension receiver.
     */
    val trashTextButtonSlot: @Composable RowScope.() -> Unit = { with(TrashTextButtonContent) { render() } }

    val trashButtonSlot: @Composable RowScope.() -> Unit = { with(TrashButtonContent) { render() } }

    private object TrashTitleContent {
        @Composable
        fun render() {
            Text(
                text = stringResource(AppStrings.trashTitle),
            )
        }
    }

    private object TrashDescriptionContent {
        @Composable
        fun render() {
            Text(
                text = stringResource(AppStrings.trashDescription),
            )
        }
    }

    private object TrashLeadingIconContent {
        @Composable
        fun render() {
            // At 18 dp the icon is smaller than Icon's 24 dp default, and the null description
            // keeps it out of accessibility output.
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                modifier = Modifier.size(Dp(18f)),
            )
        }
    }

    private object TrashTextButtonContent {
        @Composable
        fun RowScope.render() {
            // The RowScope receiver lets this render match the button slot's type; the body draws
            // only the label.
            Text(
                text = stringResource(AppStrings.trashTextButtonLabel),
            )
        }
    }

    private object TrashButtonContent {
        @Composable
        fun RowScope.render() {
            Text(
                text = stringResource(AppStrings.trashButtonLabel),
            )
        }
    }
}
