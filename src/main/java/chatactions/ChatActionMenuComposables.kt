package chatactions

import T0.c_2
import W0.E1_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.AppStrings

/**
 * Each lambda is created once here, so callers pass the same instance on every recomposition.
 */
object ChatActionMenuComposables {

    val iconTextLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.dialogTitle)
        )
    }

    val iconActionLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.menuActionLabel)
        )
    }

    /**
     * The RowScope receiver lets these fill button content slots.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.confirmLabel)
        )
    }

    val textButtonLambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.dismissLabel)
        )
    }

    /**
     * A null description keeps this icon out of accessibility announcements.
     */
    val leadingLambda: @Composable () -> Unit = {
        Icon(
            imageVector = E1_2.a(
                c_2.a.a()
            ),
            contentDescription = null
        )
    }
}
