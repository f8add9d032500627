/*
 * Draws a MoreVert icon from the default icon set, passing the steam_hosts_actions_menu string as
 * the icon's second argument, where the other menu icons pass null. The shared INSTANCE is wrapped
 * by SteamHostsActionsMenuSingletons.lambda1, and Compose calls invoke with the current Composer
 * and a change mask that render uses to choose between drawing and skipping.
 */
package steam.editor;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import steam.ui.SteamJavaComposables;

import androidx.compose.material.icons.filled.MoreVertKt;

import androidx.compose.material.icons.Icons;

import androidx.compose.ui.res.StringResources_androidKt;

import app.R;

import kotlin.Unit;

final class SteamHostsActionsMenuLambda1 implements Function2 {
    public static final SteamHostsActionsMenuLambda1 INSTANCE = new SteamHostsActionsMenuLambda1();

    SteamHostsActionsMenuLambda1() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The mask may be any Number, and the result is always Unit.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The body is skipped only when changed & 3 equals 2 and composer.getSkipping() returns true. In that
     * case composer.D() is the only call made.
     */
    public final void render(Composer composer, int changed) {
        // Worked example: changed = 6 gives 6 & 3 = 2, so a skipping composer jumps past the body;
        // changed = 1 gives 1, so the icon is always redrawn.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // The key -709764396 is the same one SteamHostsActionsMenuSingletons registers for
            // lambda1, and traceEventEnd below runs only while a trace is still in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-709764396, changed, -1, "raltatix.ru.monica.steam.network.optimization.ui.components.ComposableSingletons$SteamHostsActionsMenuKt.lambda-1.<anonymous> (SteamHostsActionsMenu.kt:42)");
            }
            // The string is resolved through the composer on every pass that draws, so it follows
            // the current configuration.
            SteamJavaComposables.icon(MoreVertKt.getMoreVert(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.steam_hosts_actions_menu, composer, 0), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Reached only on the skip path, so the previously composed icon is kept as it was.
        composer.skipToGroupEnd();
    }
}
