package app.ui.components

import a1.Text
import A1.Modifier
import T0.c_2
import resources.AppStrings
import a1.Icon
import g2.stringResource
import w0.RowScope
import w0.q1_2
import y2.Dp
import androidx.compose.runtime.Composable

/**
 * Slots are vals on an object, created once and shared by every caller.
 */
object TrashSettingsSheetComposables {
    val trashTitleSlot: @Composable () -> Unit = { TrashTitleContent.render() }

    val trashDescriptionSlot: @Composable () -> Unit = { TrashDescriptionContent.render() }

    val trashLeadingIconSlot: @Composable () -> Unit = { TrashLeadingIconContent.render() }

    /**
     * Both button slots take a RowScope receiver so they fit row-scoped content parameters. with()
     * supplies the object as the dispatch receiver for the member extension render.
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

    /**
     * A null contentDescription marks this icon as decorative, so accessibility services skip it.
     */
    private object TrashLeadingIconContent {
        @Composable
        fun render() {
            Icon(
                imageVector = W0.D_2.a(c_2.a.a()),
                contentDescription = null,
                modifier = q1_2.r(Modifier, Dp(18f)),
            )
        }
    }

    /**
     * The RowScope receiver is unused and only matches the slot's type.
     */
    private object TrashTextButtonContent {
        @Composable
        fun RowScope.render() {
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
