package steam.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VerifiedUser

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

/**
 * Composable lambdas without captured state used by the Steam account UI.
 */
object SteamAccountUiSingletons {
    /**
     * A null description makes this icon decorative, so screen readers skip it.
     */
    val headerLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.VerifiedUser,
            contentDescription = null,
            modifier = Modifier.padding(8.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    /**
     * The LazyItemScope receiver lets this be passed directly as lazy list item content when the
     * list is empty.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        EmptyState(stringResource(AppStrings.emptyListMessage))
    }
}
