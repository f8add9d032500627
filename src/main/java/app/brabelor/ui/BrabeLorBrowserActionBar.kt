package app.brabelor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.brabelor.state.BrabeLorState
import g2.f_2
import selection.ui.SelectionActionBarAction
import selection.ui.SelectionActionBarContent
import A1.m_2
import app.res.AppStrings
import T0.c_2
import U0.b_2
import U0.l_2
import W0.w1_2
import W0.K1_2
import a1.A5_2

/**
 * Reuses the selection action bar as browser controls: zero items selected and select-all does
 * nothing. Share and open-external stay disabled while currentUrl is blank, meaning empty or only
 * whitespace.
 */
@Composable
fun BrabeLorBrowserActionBar(
    state: BrabeLorState,
    controller: WebViewController,
    onShare: () -> Unit,
    onOpenExternal: () -> Unit,
    onClose: () -> Unit,
    modifier: m_2 = m_2.a_5
) {
    // Remembered so the same empty lambda is passed on every recomposition.
    val noOp: () -> Unit = remember { { } }
    // Back and forward follow state, while reload follows whether the controller holds a WebView.
    // Each controller callback is re-created only when controller changes.
    SelectionActionBarContent(
        modifier = modifier,
        selectedCount = 0,
        onClose = onClose,
        onSelectAll = noOp,
        isAllSelected = false,
        actions = listOf(
            SelectionActionBarAction(
                icon = U0.a_2.a(T0.a_2.a),
                label = f_2.a(AppStrings.back),
                enabled = state.canGoBack,
                onClick = remember(controller) { controller::goBack }
            ),
            SelectionActionBarAction(
                icon = b_2.a(T0.a_2.a),
                label = f_2.a(AppStrings.forward),
                enabled = state.canGoForward,
                onClick = remember(controller) { controller::goForward }
            ),
            SelectionActionBarAction(
                icon = w1_2.a(c_2.a.a()),
                label = f_2.a(AppStrings.reload),
                enabled = controller.hasWebView(),
                onClick = remember(controller) { controller::reload }
            ),
            SelectionActionBarAction(
                icon = K1_2.a(c_2.a.a()),
                label = f_2.a(AppStrings.share),
                enabled = !state.currentUrl.isBlank(),
                onClick = onShare
            ),
            SelectionActionBarAction(
                icon = l_2.a(T0.a_2.a),
                label = f_2.a(AppStrings.openExternal),
                enabled = !state.currentUrl.isBlank(),
                onClick = onOpenExternal
            )
        ),
        selectAllText = f_2.a(AppStrings.actionBarText),
        backgroundColor = A5_2.a.a(A5_2.b).n0().copy(alpha = 0.96f)
    )
}
