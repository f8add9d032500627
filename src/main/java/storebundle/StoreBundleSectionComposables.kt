package storebundle

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

/**
 * Composable lambdas from WelneRexBundleSection.kt, held as singletons
 * so they keep a stable identity across recompositions.
 */
internal object StoreBundleSectionComposables {
    /**
     * RowScope receiver matches a button content slot; the label re-resolves from resources when
     * configuration changes.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppStrings.storeBundleButtonLabel))
    }
}
