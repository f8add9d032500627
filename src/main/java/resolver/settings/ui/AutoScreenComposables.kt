package resolver.settings.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import res.AppStrings
import sections.SteamNetworkScopeCard

/**
 * Composable lambdas are kept as object fields, so each is created once and the same instance is
 * reused wherever it is passed.
 */
object AutoScreenComposables {

    val contentLambda1: @Composable () -> Unit = {
        Text(
            stringResource(AppStrings.autoScreenTitle)
        )
    }

    val contentLambda2: @Composable () -> Unit = {
        Icon(U0.a_2.a(T0.a_2.a), stringResource(AppStrings.autoScreenIconDescription))
    }

    /**
     * The LazyItemScope receiver means this can only be used as lazy-list item content.
     */
    val itemLambda3: @Composable LazyItemScope.() -> Unit = {
        SteamNetworkScopeCard()
    }
}
