/*
 * Holds three composable lambdas built once as object properties: a text label from a string
 * resource, a back-arrow icon with a localized content description, and a lazy-list item showing
 * SteamNetworkScopeCard.
 */
package resolver.settings.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import sections.SteamNetworkScopeCard
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

object AutoScreenComposables {

    val contentLambda1: @Composable () -> Unit = {
        Text(
            stringResource(AppStrings.autoScreenTitle)
        )
    }

    val contentLambda2: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(AppStrings.autoScreenIconDescription))
    }

    /**
     * The LazyItemScope receiver means this lambda fits only an item block of a lazy list, though
     * the scope itself is not used.
     */
    val itemLambda3: @Composable LazyItemScope.() -> Unit = {
        SteamNetworkScopeCard()
    }
}
