/*
 * Wraps a Steam page in a Material 3 pull-to-refresh container and builds the page's overflow
 * menu. pullToRefresh turns the pull state's distance fraction into a pixel offset through
 * pullOffset and easeOffset, then shifts the content by that offset so it follows the finger. A
 * remembered flag, updated by a launched effect, keeps the content released from the finger from
 * the start of a refresh until the indicator is back at rest, so the content springs home instead
 * of snapping. steamPageOverflowMenu keeps its own expanded flag and closes the menu before any
 * item runs its callback.
 */
package steam.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import components.TopActionsDropdownMenu
import app.R.string as AppStrings
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun pullToRefresh(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    pullToRefreshEnabled: Boolean = true,
    content: @Composable BoxScope.() -> Unit
) {
    // With pulling disabled, the content goes into a plain full-size box, and no pull state,
    // indicator or offset animation is created.
    if (!pullToRefreshEnabled) {
        Box(modifier = modifier.fillMaxSize()) {
            content()
        }
        return
    }

    val state = rememberPullToRefreshState()
    // The indicator gets a wrapper around the pull state instead of the state itself; keying
    // remember on state rebuilds the wrapper only when the pull state instance changes.
    val indicatorState = remember(state) { DelegatingScrollState(state) }
    val density = LocalDensity.current
    // The default threshold, converted to pixels for the current density, is the pull distance
    // that maps to a fraction of 1 and scales the content offset.
    val positionalThreshold = with(density) { PullToRefreshDefaults.PositionalThreshold.toPx() }
    var reboundVisible by remember { mutableStateOf(false) }
    // Once a refresh starts, the content stays released until the indicator has fully retracted.
    LaunchedEffect(isRefreshing, state.distanceFraction) {
        when {
            isRefreshing -> reboundVisible = true
            // The small epsilon lets a float fraction that has settled near zero count as fully
            // retracted.
            reboundVisible && state.distanceFraction <= 0.001f -> reboundVisible = false
        }
    }
    // A pull counts as interactive only while no refresh is running, no rebound is pending and the
    // state is not animating; only then does the content follow the pull.
    val isInteractivePull = !isRefreshing && !reboundVisible && !state.isAnimating
    // Snap makes the content track the finger with no lag during a drag. Otherwise a spring with
    // damping ratio 1, so no bounce, eases it toward its target, which is 0 whenever the pull is
    // not interactive.
    val offset by animateFloatAsState(
        targetValue = pullOffset(
            distanceFraction = state.distanceFraction,
            positionalThreshold = positionalThreshold,
            isInteractivePull = isInteractivePull
        ),
        animationSpec = if (isInteractivePull) snap() else spring(dampingRatio = 1f, stiffness = 400f),
        label = "steam_page_pull_content_offset"
    )

    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        state = state,
        modifier = modifier.fillMaxSize(),
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = indicatorState,
                isRefreshing = isRefreshing,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .offset {
                    // Only the vertical axis moves, and the offset is rounded to whole pixels.
                    IntOffset(x = 0, y = offset.roundToInt())
                }
        ) {
            content()
        }
    }
}

@Composable
internal fun steamPageOverflowMenu(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    onOpenNotifications: () -> Unit,
    onOpenSettings: () -> Unit,
    actions: List<PageOverflowAction> = emptyList(),
    icon: ImageVector = Icons.Default.MoreVert
) {
    // Every item sets this flag to false before calling its callback, so choosing an item always
    // closes the menu.
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(
            onClick = { expanded = true }
        ) {
            Icon(
                imageVector = icon,
                contentDescription = stringResource(AppStrings.moreOptions)
            )
        }
        TopActionsDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            DropdownMenuItem(
                text = { Text(stringResource(AppStrings.notifications)) },
                onClick = {
                    expanded = false
                    onOpenNotifications()
                },
                leadingIcon = { Icon(imageVector = Icons.Default.Notifications, contentDescription = null) }
            )
            // Caller-supplied actions sit between notifications and refresh in list order; an
            // action with enabled false is shown but cannot be clicked.
            actions.forEach { action ->
                DropdownMenuItem(
                    text = { Text(action.label) },
                    onClick = {
                        expanded = false
                        action.onClick()
                    },
                    leadingIcon = {
                        Icon(imageVector = action.icon, contentDescription = null)
                    },
                    enabled = action.enabled
                )
            }
            // Refresh is disabled while a refresh is running, so the menu cannot start a second
            // one on top of it.
            DropdownMenuItem(
                text = { Text(stringResource(AppStrings.refresh)) },
                onClick = {
                    expanded = false
                    onRefresh()
                },
                leadingIcon = { Icon(imageVector = Icons.Default.Refresh, contentDescription = null) },
                enabled = !isRefreshing
            )
            DropdownMenuItem(
                text = { Text(stringResource(AppStrings.settings)) },
                onClick = {
                    expanded = false
                    onOpenSettings()
                },
                leadingIcon = { Icon(imageVector = Icons.Default.Settings, contentDescription = null) }
            )
        }
    }
}

/**
 * Converts a pull fraction to a pixel offset for the content; for example, 0.5 with a 200 px
 * threshold gives 100 px.
 */
internal fun pullOffset(
    distanceFraction: Float,
    positionalThreshold: Float,
    isInteractivePull: Boolean
): Float {
    // Non-interactive pulls, non-finite inputs and a threshold of zero or less give no offset, so
    // the content rests at its origin and NaN never reaches the layout.
    return if (!isInteractivePull || !distanceFraction.isFinite() || !positionalThreshold.isFinite() || positionalThreshold <= 0f) {
        0f
    } else {
        distanceFraction.easeOffset() * positionalThreshold
    }
}

// Pulling past the threshold is damped and capped at 1.15.
internal fun Float.easeOffset(): Float {
    if (!isFinite()) {
        return 0f
    }
    val clamped = coerceAtLeast(0f)
    // Up to the threshold the offset grows one to one; beyond it only 18% of the extra pull
    // counts, so 1.5 gives 0.5 * 0.18 + 1 = 1.09.
    val overshoot = if (clamped <= 1f) clamped else ((clamped - 1f) * 0.18f + 1f)
    // The cap is reached at a fraction of about 1.83, so 2.0, which would give 1.18, is cut to
    // 1.15; negative fractions were already clamped to 0 above.
    return overshoot.coerceAtMost(1.15f)
}

/** Pull-to-refresh around a Steam page, as [pullToRefresh] draws it. */
@Composable
fun SteamExpressivePullToRefresh(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable BoxScope.() -> Unit
) = pullToRefresh(isRefreshing, onRefresh, modifier, enabled, content)
