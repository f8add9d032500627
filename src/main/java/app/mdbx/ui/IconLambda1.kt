/*
 * Draws a back arrow that mirrors automatically in right-to-left layouts, with a content
 * description taken from the app's string resources for accessibility.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

object IconLambda1 {
    @Composable fun invoke() {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(AppStrings.navigationDescription))
    }
}
