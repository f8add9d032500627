package steam.notifications.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings
import w0.q1_2
import E0.i_2
import T0.a_2
import T0.c_2
import U0.l_2
import W0.L0_2
import W0.d1_2
import W0.s0_2
import W0.y_2

/** Composable lambdas of the Steam notifications screen, held once as singletons. */

object ComposableLambdas {
    val itemTextLambda : @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(AppStrings.itemMessage),
            q1_2.h(Modifier, 0f, 1, null).padding(vertical = 32.dp),
            MaterialTheme.colorScheme.T(),
            style = MaterialTheme.typography.a()
        )
    }

    /**
     * No tint is passed, so the icon takes the surrounding content color, unlike iconLambda's
     * explicit tint.
     */
    val dividerIconLambda : @Composable () -> Unit = {
        Icon(
            y_2.a(c_2.a.a()),
            contentDescription = null,
            modifier = Modifier.padding(10.dp)
        )
    }

    val itemTitleLambda : @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.itemTitle),
            color = MaterialTheme.colorScheme.T(),
            style = MaterialTheme.typography.a()
        )
    }

    /**
     * Surface content reads itemSpacedTextLambda only when this lambda runs, after the object is
     * fully initialized, so its later declaration is fine. Moving the read out of the lambda body
     * would capture null.
     */
    val dividerLambda : @Composable LazyItemScope.() -> Unit = {
        Surface(
            shape = i_2.e(16.dp),
            color = MaterialTheme.colorScheme.l0(),
            content = itemSpacedTextLambda
        )
    }

    val iconLambda : @Composable () -> Unit = {
        Icon(
            d1_2.a(c_2.a.a()),
            contentDescription = null,
            modifier = Modifier.padding(12.dp),
            tint = MaterialTheme.colorScheme.L()
        )
    }

    /**
     * Renders nothing, for slots that require a composable but should stay blank.
     */
    val emptyLambda : @Composable () -> Unit = {}

    val itemSpacedTextLambda : @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.cardMessage),
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.T(),
            style = MaterialTheme.typography.c()
        )
    }

    /**
     * The icon has no content description because the Text in the same row carries the label. The
     * 8dp spacer separates icon from label in each button row.
     */
    val buttonIconLambda : @Composable RowScope.() -> Unit = {
        Icon(l_2.a(a_2.a), contentDescription = null)

        Spacer(q1_2.w(Modifier, 8.dp))

        Text(stringResource(AppStrings.buttonIconLabel))
    }

    val buttonTextLambda : @Composable RowScope.() -> Unit = {
        Icon(s0_2.a(c_2.a.a()), contentDescription = null)

        Spacer(q1_2.w(Modifier, 8.dp))

        Text(stringResource(AppStrings.buttonTextLabel))
    }

    val filledTonalButtonLambda : @Composable RowScope.() -> Unit = {
        Icon(L0_2.a(c_2.a.a()), contentDescription = null)

        Spacer(q1_2.w(Modifier, 8.dp))

        Text(
            stringResource(AppStrings.filledTonalButtonLabel)
        )
    }

    /**
     * The only button content with a label and no icon.
     */
    val outlinedButtonLambda : @Composable RowScope.() -> Unit = {
        Text(stringResource(AppStrings.outlinedButtonLabel))
    }
}
