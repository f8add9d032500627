package steam.screenshots.ui

import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.Refresh
import a1.y5_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings
import w0.q1_2

// Composable lambdas of the screenshots screen, shared as single instances.
object SteamScreenshotsSingletons {
    /**
     * Held as object properties so each call site reuses one lambda instance instead of creating a
     * new one on every recomposition.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(AppStrings.navigation_icon_description),
        )
    }

    val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = stringResource(AppStrings.action_icon_description),
        )
    }

    /**
     * The LazyItemScope receiver means this and lambda4 can only be invoked as item content of a
     * lazy list.
     */
    val lambda3: @Composable LazyItemScope.() -> Unit = {
        showStateMessage(
            icon = Icons.Default.PhotoLibrary,
            text = stringResource(AppStrings.screenshots_state_message),
            modifier = q1_2.k(q1_2.h(Modifier), 320.dp),
        )
    }

    val lambda4: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = q1_2.h(Modifier).padding(vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            y5_2.n(
                modifier = q1_2.r(Modifier, 40.dp),
            )
        }
    }

    /**
     * The RowScope receiver limits this and lambda6 to Row-scoped content slots.
     */
    val lambda5: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.screenshots_button_label),
        )
    }

    /**
     * Same label text as lambda5, but a separate instance, so the two differ by identity.
     */
    val lambda6: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.screenshots_button_label),
        )
    }
}
