/*
 * Draws the DeleteSweep icon with a null second argument through SteamJavaComposables.errorIcon,
 * the error-styled icon helper, rather than the plain icon helper. Its INSTANCE backs
 * SteamHostsActionsMenuSingletons.lambda13. invoke converts Compose's change mask to an int for
 * render.
 */
package steam.editor;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import steam.ui.SteamJavaComposables;

import androidx.compose.material.icons.filled.DeleteSweepKt;

import androidx.compose.material.icons.Icons;

import kotlin.Unit;

final class SteamHostsActionsMenuLambda13 implements Function2 {
    public static final SteamHostsActionsMenuLambda13 INSTANCE = new SteamHostsActionsMenuLambda13();

    SteamHostsActionsMenuLambda13() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Accepts any Number as the mask and always returns Unit.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The body is skipped in favour of composer.D() only when changed & 3 is 2 and composer.getSkipping()
     * returns true.
     */
    public final void render(Composer composer, int changed) {
        // Example: changed = 14 gives 14 & 3 = 2, so a skipping composer skips; changed = 3 always
        // draws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Key -1288713423 equals the key lambda13 is registered with in
            // SteamHostsActionsMenuSingletons.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1288713423, changed, -1, "raltatix.ru.monica.steam.network.optimization.ui.components.ComposableSingletons$SteamHostsActionsMenuKt.lambda-13.<anonymous> (SteamHostsActionsMenu.kt:115)");
            }
            // Passes null as the second icon argument, as every menu icon except lambda1's does.
            SteamJavaComposables.errorIcon(DeleteSweepKt.getDeleteSweep(Icons.INSTANCE.getDefault()), null, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Reached only when skipping, leaving the earlier error icon in place.
        composer.skipToGroupEnd();
    }
}
