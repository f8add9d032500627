/*
 * Draws the steam_hosts_action_sixth string through SteamJavaComposables.errorText rather than the
 * plain text helper used by the other labels. The shared INSTANCE is wrapped as
 * SteamHostsActionsMenuSingletons.lambda12. invoke unboxes Compose's change mask for render, which
 * draws or skips.
 */
package steam.editor;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import steam.ui.SteamJavaComposables;

import androidx.compose.ui.res.StringResources_androidKt;

import app.R;

import kotlin.Unit;

final class SteamHostsActionsMenuLambda12 implements Function2 {
    public static final SteamHostsActionsMenuLambda12 INSTANCE = new SteamHostsActionsMenuLambda12();

    SteamHostsActionsMenuLambda12() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Any Number works as the mask, and the result is always Unit.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The body is skipped in favour of composer.D() only when changed & 3 is 2 and composer.getSkipping()
     * returns true.
     */
    public final void render(Composer composer, int changed) {
        // With changed = 2 and a skipping composer nothing is drawn; changed = 1 (1 & 3 = 1)
        // forces the body to run.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Key -1404880492 is shared with the lambda12 registration so traces line up with that
            // group.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1404880492, changed, -1, "raltatix.ru.monica.steam.network.optimization.ui.components.ComposableSingletons$SteamHostsActionsMenuKt.lambda-12.<anonymous> (SteamHostsActionsMenu.kt:109)");
            }
            // The resource is fetched through the composer on every drawing pass.
            SteamJavaComposables.errorText(StringResources_androidKt.stringResource(R.string.steam_hosts_action_sixth, composer, 0), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Skip path: the error text already composed is reused.
        composer.skipToGroupEnd();
    }
}
