/*
 * Draws the steam_hosts_action_fifth string resource as plain text through
 * SteamJavaComposables.text. The shared INSTANCE is wrapped by
 * SteamHostsActionsMenuSingletons.lambda10, and invoke unboxes the change mask before render
 * decides whether to draw or skip.
 */
package steam.editor;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import steam.ui.SteamJavaComposables;

import androidx.compose.ui.res.StringResources_androidKt;

import app.R;

import kotlin.Unit;

final class SteamHostsActionsMenuLambda10 implements Function2 {
    public static final SteamHostsActionsMenuLambda10 INSTANCE = new SteamHostsActionsMenuLambda10();

    SteamHostsActionsMenuLambda10() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Any Number is accepted for the mask; the return is always Unit.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The body is skipped, and only composer.D() is called, when the low two bits of changed equal
     * 2 and composer.getSkipping() is true.
     */
    public final void render(Composer composer, int changed) {
        // Example: changed = 2 with a skipping composer skips the body, while changed = 3 (3 & 3 =
        // 3) draws it whatever getSkipping returns.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Trace key -1817786699 matches the key given to composableLambdaInstance for
            // lambda10.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1817786699, changed, -1, "raltatix.ru.monica.steam.network.optimization.ui.components.ComposableSingletons$SteamHostsActionsMenuKt.lambda-10.<anonymous> (SteamHostsActionsMenu.kt:96)");
            }
            // The string is looked up through the composer each time the body runs.
            SteamJavaComposables.text(StringResources_androidKt.stringResource(R.string.steam_hosts_action_fifth, composer, 0), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Skip path only: the text composed earlier is left unchanged.
        composer.skipToGroupEnd();
    }
}
