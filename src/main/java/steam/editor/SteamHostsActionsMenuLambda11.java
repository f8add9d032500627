/*
 * Draws the ContentPaste icon from the default icon set with a null second argument through
 * SteamJavaComposables.icon. Its INSTANCE backs SteamHostsActionsMenuSingletons.lambda11. Compose
 * passes a Composer and a change mask to invoke, which unboxes the mask for render.
 */
package steam.editor;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import steam.ui.SteamJavaComposables;

import androidx.compose.material.icons.filled.ContentPasteKt;

import androidx.compose.material.icons.Icons;

import kotlin.Unit;

final class SteamHostsActionsMenuLambda11 implements Function2 {
    public static final SteamHostsActionsMenuLambda11 INSTANCE = new SteamHostsActionsMenuLambda11();

    SteamHostsActionsMenuLambda11() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The mask is read as any Number; Unit is always returned.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The body is skipped in favour of composer.D() only when changed & 3 is 2 and composer.getSkipping()
     * returns true.
     */
    public final void render(Composer composer, int changed) {
        // For changed = 10, 10 & 3 = 2, so the body is skipped if the composer is skipping; for
        // changed = 0 the icon is always drawn.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Uses key -1701619630, the same key lambda11 is registered under in
            // SteamHostsActionsMenuSingletons.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1701619630, changed, -1, "raltatix.ru.monica.steam.network.optimization.ui.components.ComposableSingletons$SteamHostsActionsMenuKt.lambda-11.<anonymous> (SteamHostsActionsMenu.kt:97)");
            }
            // The icon has no string resource, unlike the MoreVert icon in lambda1.
            SteamJavaComposables.icon(ContentPasteKt.getContentPaste(Icons.INSTANCE.getDefault()), null, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Only the skip branch gets here, and it keeps the earlier icon group intact.
        composer.skipToGroupEnd();
    }
}
