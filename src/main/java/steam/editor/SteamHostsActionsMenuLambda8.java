/*
 * Draws the steam_hosts_action_fourth string as plain text through SteamJavaComposables.text. The
 * shared INSTANCE is wrapped as SteamHostsActionsMenuSingletons.lambda8. invoke unboxes the change
 * mask Compose supplies, and render uses it to decide whether the label is redrawn.
 */
package steam.editor;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import steam.ui.SteamJavaComposables;

import androidx.compose.ui.res.StringResources_androidKt;

import app.R;

import kotlin.Unit;

final class SteamHostsActionsMenuLambda8 implements Function2 {
    public static final SteamHostsActionsMenuLambda8 INSTANCE = new SteamHostsActionsMenuLambda8();

    SteamHostsActionsMenuLambda8() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The mask may be any Number; Unit is always returned.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The body is skipped, and only composer.D() is called, when the low two bits of changed equal
     * 2 and composer.getSkipping() is true.
     */
    public final void render(Composer composer, int changed) {
        // changed = 10 gives 10 & 3 = 2, so a skipping composer skips; changed = 0 always redraws
        // the label.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Key 2064274390 matches the key lambda8 is registered with.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2064274390, changed, -1, "raltatix.ru.monica.steam.network.optimization.ui.components.ComposableSingletons$SteamHostsActionsMenuKt.lambda-8.<anonymous> (SteamHostsActionsMenu.kt:87)");
            }
            // The resource is looked up through the composer on each drawing pass.
            SteamJavaComposables.text(StringResources_androidKt.stringResource(R.string.steam_hosts_action_fourth, composer, 0), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Only the skip path gets here, keeping the label composed earlier.
        composer.skipToGroupEnd();
    }
}
