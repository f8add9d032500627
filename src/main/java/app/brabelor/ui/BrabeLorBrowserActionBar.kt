/*
 * Builds the browser screen's toolbar by reusing the selection action bar with five fixed actions:
 * back, forward, reload, share and open externally. Back and forward are enabled from the state's
 * history flags, reload from whether the controller holds a WebView, and share and open externally
 * from the current URL. The navigation buttons call the controller, while share, open externally
 * and close are passed in by the caller.
 */
package app.brabelor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.brabelor.state.BrabeLorState
import androidx.compose.ui.res.stringResource
import selection.ui.SelectionActionBarAction
import selection.ui.SelectionActionBar
import androidx.compose.ui.Modifier
import app.R.string as AppStrings
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.MaterialTheme

@Composable
fun BrabeLorBrowserActionBar(
    state: BrabeLorState,
    controller: WebViewController,
    onShare: () -> Unit,
    onOpenExternal: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps one empty lambda across recompositions, so onSelectAll receives the same
    // reference each time; this toolbar has nothing to select.
    val noOp: () -> Unit = remember { { } }
    // The selection bar is given a selected count of 0 and a no-op select-all, so only the exit
    // callback and the listed actions do anything here.
    SelectionActionBar(
        modifier = modifier,
        selectedCount = 0,
        onExit = onClose,
        onSelectAll = noOp,
        actions = listOf(
            SelectionActionBarAction(
                icon = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(AppStrings.back),
                enabled = state.canGoBack,
                onClick = remember(controller) { controller::goBack }
            ),
            SelectionActionBarAction(
                icon = Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = stringResource(AppStrings.forward),
                enabled = state.canGoForward,
                onClick = remember(controller) { controller::goForward }
            ),
            SelectionActionBarAction(
                icon = Icons.Default.Refresh,
                contentDescription = stringResource(AppStrings.reload),
                enabled = controller.hasWebView(),
                onClick = remember(controller) { controller::reload }
            ),
            SelectionActionBarAction(
                icon = Icons.Default.Share,
                contentDescription = stringResource(AppStrings.share),
                enabled = !state.currentUrl.isBlank(),
                onClick = onShare
            ),
            SelectionActionBarAction(
                icon = Icons.AutoMirrored.Filled.OpenInNew,
                contentDescription = stringResource(AppStrings.openExternal),
                enabled = !state.currentUrl.isBlank(),
                onClick = onOpenExternal
            )
        ),
        selectAllLabel = stringResource(AppStrings.actionBarText),
        containerColor = MaterialTheme.colorScheme.surfaceContainerHighest.copy(alpha = 0.96f)
    )
}
