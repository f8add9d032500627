/*
 * Holds five fixed composable lambdas for one screen: a title, a back-arrow icon, a button label,
 * a bold section heading and a spacer. Each is a val on a singleton object, so callers pass the
 * same lambda instance on every recomposition.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

/**
 * Shared composable lambdas used by the plus screen.
 */
object ComposableSingletons3 {

    val lambda1: @Composable () -> Unit = {
        Text(text = stringResource(AppStrings.screenTitle))
    }

    val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(AppStrings.iconDescription)
        )
    }

    /**
     * Declared on RowScope, so it fits only slots whose content lambda has a RowScope receiver.
     */
    val lambda3: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(AppStrings.plus_get_button))
    }

    /**
     * Declared on LazyItemScope, so it can be passed straight as a lazy list item body. The 8 dp
     * top padding sets the heading apart from the item above it.
     */
    val lambda4: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.sectionTitle),
            modifier = Modifier.padding(top = 8.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
    }

    val lambda5: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }
}
