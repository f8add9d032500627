/*
 * Shows the store navigation menu as a modal drawer inside a full-screen dialog, and slides the
 * drawer open as soon as it enters composition. Every close request goes through
 * closeDrawerAndRun. The isClosing flag lets it act once: it animates the drawer shut, then calls
 * onDismiss, then the chosen entry's action. A second effect watches drawerState, so a drawer that
 * settles closed without that path also dismisses. The dialog window's system-bar icon style
 * follows the surface luminance, and the entries are drawn in three sections.
 */
package steam.store.ui

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LocalOffer
import androidx.compose.material.icons.filled.NewReleases
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Redeem
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Wallpaper
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import app.R
import components.DrawerItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * drawerState defaults to a remembered closed state. Both effects and hasOpened are keyed on it,
 * so passing a different instance restarts the opening animation and the close watcher. Apart from
 * the sign-in entry's third argument, open is not read anywhere else here.
 */
@Composable
fun WelneRexNavigationDrawer(
    open: Boolean,
    actions: WelneRexHomeActions,
    drawerState: DrawerState = rememberDrawerState(DrawerValue.Closed),
    onDismiss: () -> Unit
) {
    // This scope is tied to this composition, so a close coroutine still running when the dialog
    // leaves composition is cancelled.
    val scope = rememberCoroutineScope()
    // Nothing in this function sets this back to false. After the first close request, later ones
    // are ignored and drawer gestures stay disabled.
    var isClosing by remember { mutableStateOf(false) }
    // The drawer starts in the Closed state. Without this flag the close watcher would match that
    // initial state and dismiss before the drawer ever appeared.
    var hasOpened by remember(drawerState) { mutableStateOf(false) }
    // The coroutines below outlive single recompositions, so they read the latest onDismiss
    // through this state instead of the lambda captured at launch.
    val currentOnDismiss by rememberUpdatedState(onDismiss)

    // Closes the drawer once, then dismisses and runs the given action.
    fun closeDrawerAndRun(onClosed: () -> Unit = {}) {
        if (isClosing) {
            return
        }
        isClosing = true
        // close() suspends until the animation finishes or the coroutine is cancelled. The finally
        // block therefore runs in both cases.
        scope.launch {
            try {
                drawerState.close()
            } finally {
                // The callbacks are skipped when the scope was cancelled by leaving composition.
                // Dismissal comes before the action. For example, tapping Cart animates the drawer
                // shut, calls onDismiss, then runs actions.onCart.
                if (scope.isActive) {
                    currentOnDismiss()
                    onClosed()
                }
            }
        }
    }

    // The finally block marks the drawer as opened even if open() is cancelled partway, for
    // instance by a drag that interrupts the animation. The close watcher can then still react.
    LaunchedEffect(drawerState) {
        try {
            drawerState.open()
        } finally {
            hasOpened = true
        }
    }

    // Dismiss when the drawer was closed by the user (e.g. swiped away) after it had opened.
    LaunchedEffect(drawerState) {
        // snapshotFlow re-runs this check whenever any state it reads changes, and first suspends
        // until it is true. The check requires a settled closed drawer that is not headed
        // elsewhere, is not animating, and was not closed through closeDrawerAndRun. It fires at
        // most once per drawerState.
        snapshotFlow {
            hasOpened && !isClosing && drawerState.isClosed &&
                drawerState.targetValue == DrawerValue.Closed && !drawerState.isAnimationRunning
        }.first { it }
        currentOnDismiss()
    }

    // These lists are rebuilt on each recomposition, because stringResource must be called during
    // composition. The first label is a literal rather than a resource.
    val browseItems = listOf(
        DrawerItem("Wallpaper Engine", Icons.Default.Wallpaper, onClick = actions.onWallpaperEngine),
        DrawerItem(stringResource(R.string.steam_store_home), Icons.Default.Home, onClick = actions.onHome),
        DrawerItem(stringResource(R.string.steam_store_top_rated), Icons.Default.Star, onClick = actions.onTopRated),
        DrawerItem(stringResource(R.string.steam_store_new_releases), Icons.Default.NewReleases, onClick = actions.onNewReleases),
        DrawerItem(stringResource(R.string.steam_store_specials), Icons.Default.LocalOffer, onClick = actions.onSpecials)
    )
    val collectionItems = listOf(
        DrawerItem(stringResource(R.string.steam_store_wishlist), Icons.Default.Favorite, onClick = actions.onWishlist),
        DrawerItem(stringResource(R.string.steam_store_reviews), Icons.Default.Star, onClick = actions.onReviews),
        DrawerItem(stringResource(R.string.steam_store_cart), Icons.Default.ShoppingCart, onClick = actions.onCart),
        DrawerItem(stringResource(R.string.shop_section_title), Icons.Default.Redeem, onClick = actions.onPointsShop)
    )
    val accountItems = listOf(
        DrawerItem(stringResource(R.string.steam_store_profile), Icons.Default.Person, onClick = actions.onProfile),
        DrawerItem(stringResource(R.string.steam_store_sign_in), Icons.Default.AccountCircle, !open, actions.onSignIn),
        DrawerItem(stringResource(R.string.steam_store_settings), Icons.Default.Settings, onClick = actions.onSettings)
    )
    // The title and close label are resolved here, in this composable's own scope, before the
    // Dialog content lambda that uses them.
    val title = stringResource(R.string.steam_store_drawer_title)
    val closeDescription = stringResource(R.string.steam_store_drawer_close)
    // A light surface gets dark system-bar icons. For example, a white surface has luminance 1.0,
    // which gives true, while a near-black surface gives false.
    val useDarkIcons = MaterialTheme.colorScheme.surface.luminance() > 0.5f

    // Back presses and outside touches also go through closeDrawerAndRun, so the drawer animates
    // out before onDismiss runs. Both properties turned off here let the dialog span the full
    // window.
    Dialog(
        onDismissRequest = { closeDrawerAndRun() },
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
    ) {
        val view: View = LocalView.current
        // The effect is keyed on useDarkIcons, so a theme change re-applies the bar appearance.
        // The safe cast skips the work when the view's parent does not provide a dialog window.
        // Nothing is restored on dispose.
        DisposableEffect(view, useDarkIcons) {
            val window = (view.parent as? DialogWindowProvider)?.window
            if (window != null) {
                WindowCompat.getInsetsController(window, view).apply {
                    isAppearanceLightStatusBars = useDarkIcons
                    isAppearanceLightNavigationBars = useDarkIcons
                }
            }
            onDispose {}
        }
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // The width is capped at 336dp and always leaves 48dp beside the sheet. For example, a
            // 360dp-wide window gives 312dp and a 600dp window gives 336dp.
            val drawerWidth = minOf(336.dp, maxWidth - 48.dp)
            // The drawer's main content is empty, so only the sheet and the drawer's own scrim are
            // drawn inside the dialog. Gestures turn off once closing starts, so a drag cannot
            // fight the close animation.
            ModalNavigationDrawer(
                drawerContent = {
                    ModalDrawerSheet(
                        modifier = Modifier
                            .width(drawerWidth)
                            .fillMaxHeight()
                            .testTag("store_home_drawer"),
                        drawerShape = RoundedCornerShape(topEnd = 28.dp, bottomEnd = 28.dp),
                        drawerContainerColor = MaterialTheme.colorScheme.surface
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp, end = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = title,
                                modifier = Modifier.weight(1f),
                                style = MaterialTheme.typography.titleLarge
                            )
                            // The close button uses the same single-shot close path as the dialog
                            // dismiss, with no extra action.
                            IconButton(
                                onClick = { closeDrawerAndRun() },
                                modifier = Modifier.testTag("store_drawer_close")
                            ) {
                                Icon(Icons.Default.Close, contentDescription = closeDescription)
                            }
                        }
                        // weight(1f) gives the sections the height left under the header row, and
                        // the column scrolls when the entries need more.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .verticalScroll(rememberScrollState())
                                .padding(12.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            listOf(browseItems, collectionItems, accountItems).forEach { section ->
                                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                                    // In a four-entry section, index 0 gets 24dp top and 5dp
                                    // bottom corners, index 3 gets the reverse, and indices 1 and
                                    // 2 get 5dp all round. A one-entry section would get 24dp on
                                    // every corner.
                                    section.forEachIndexed { index, item ->
                                        // Only the outer corners of a section are strongly rounded.
                                        val shape = RoundedCornerShape(
                                            topStart = if (index == 0) 24.dp else 5.dp,
                                            topEnd = if (index == 0) 24.dp else 5.dp,
                                            bottomStart = if (index == section.lastIndex) 24.dp else 5.dp,
                                            bottomEnd = if (index == section.lastIndex) 24.dp else 5.dp
                                        )
                                        // The entry's own onClick is passed to closeDrawerAndRun,
                                        // so it runs only after the drawer has finished closing
                                        // and onDismiss has been called. A disabled Surface does
                                        // not respond to clicks.
                                        Surface(
                                            onClick = { closeDrawerAndRun(item.onClick) },
                                            enabled = item.enabled,
                                            shape = shape,
                                            color = MaterialTheme.colorScheme.surfaceContainerHigh
                                        ) {
                                            Row(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .heightIn(min = 56.dp)
                                                    .padding(horizontal = 16.dp, vertical = 12.dp),
                                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                // The icon is decorative, since the label text sits
                                                // next to it. Disabled entries dim both the icon and
                                                // the label to 38% opacity of onSurface.
                                                Icon(
                                                    imageVector = item.icon,
                                                    contentDescription = null,
                                                    tint = if (item.enabled) {
                                                        MaterialTheme.colorScheme.primary
                                                    } else {
                                                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                                                    }
                                                )
                                                Text(
                                                    text = item.label,
                                                    color = MaterialTheme.colorScheme.onSurface.copy(
                                                        alpha = if (item.enabled) 1f else 0.38f
                                                    ),
                                                    style = MaterialTheme.typography.bodyLarge
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                },
                drawerState = drawerState,
                gesturesEnabled = !isClosing
            ) {}
        }
    }
}
