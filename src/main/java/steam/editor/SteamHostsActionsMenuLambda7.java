/*
 * Draws the FileDownload icon with a null second argument, the same icon lambda3 draws, through
 * SteamJavaComposables.icon. Its INSTANCE is wrapped as SteamHostsActionsMenuSingletons.lambda7
 * under a key different from lambda3's, so the two form separate groups. invoke unboxes the change
 * mask for render.
 */
package steam.editor;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import steam.ui.SteamJavaComposables;

import androidx.compose.material.icons.filled.FileDownloadKt;

import androidx.compose.material.icons.Icons;

import kotlin.Unit;

final class SteamHostsActionsMenuLambda7 implements Function2 {
    public static final SteamHostsActionsMenuLambda7 INSTANCE = new SteamHostsActionsMenuLambda7();

    SteamHostsActionsMenuLambda7() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Accepts any Number as the mask; always returns Unit.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The body is skipped in favour of composer.D() only when changed & 3 is 2 and composer.getSkipping()
     * returns true.
     */
    public final void render(Composer composer, int changed) {
        // Example: changed = 14 (14 & 3 = 2) lets a skipping composer skip, while changed = 3
        // always draws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Key 1767535252 is lambda7's registration key, distinct from lambda3's 497338444.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1767535252, changed, -1, "raltatix.ru.monica.steam.network.optimization.ui.components.ComposableSingletons$SteamHostsActionsMenuKt.lambda-7.<anonymous> (SteamHostsActionsMenu.kt:75)");
            }
            // Same icon and null argument as lambda3.
            SteamJavaComposables.icon(FileDownloadKt.getFileDownload(Icons.INSTANCE.getDefault()), null, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Reached only when skipping, so the earlier icon group is reused.
        composer.skipToGroupEnd();
    }
}
