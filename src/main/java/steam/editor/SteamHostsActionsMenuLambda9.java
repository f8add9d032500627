/*
 * Draws the ContentCopy icon from the default icon set with a null second argument through
 * SteamJavaComposables.icon. Its INSTANCE backs SteamHostsActionsMenuSingletons.lambda9. invoke
 * unboxes Compose's change mask, which render uses to draw or skip.
 */
package steam.editor;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import steam.ui.SteamJavaComposables;

import androidx.compose.material.icons.filled.ContentCopyKt;

import androidx.compose.material.icons.Icons;

import kotlin.Unit;

final class SteamHostsActionsMenuLambda9 implements Function2 {
    public static final SteamHostsActionsMenuLambda9 INSTANCE = new SteamHostsActionsMenuLambda9();

    SteamHostsActionsMenuLambda9() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Any Number works for the mask, and the result is always Unit.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The body is skipped in favour of composer.D() only when changed & 3 is 2 and composer.getSkipping()
     * returns true.
     */
    public final void render(Composer composer, int changed) {
        // With changed = 2 and a skipping composer the icon is skipped; changed = 1 always draws
        // it.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Key -2114525837 is the same key used to register lambda9.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2114525837, changed, -1, "raltatix.ru.monica.steam.network.optimization.ui.components.ComposableSingletons$SteamHostsActionsMenuKt.lambda-9.<anonymous> (SteamHostsActionsMenu.kt:88)");
            }
            // The icon gets no description string here.
            SteamJavaComposables.icon(ContentCopyKt.getContentCopy(Icons.INSTANCE.getDefault()), null, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Skip path only: the icon composed before is kept.
        composer.skipToGroupEnd();
    }
}
