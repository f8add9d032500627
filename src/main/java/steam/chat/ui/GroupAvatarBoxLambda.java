/*
 * Supplies the body of the composable lambda stored as
 * GroupAvatarComposables.groupAvatarBoxLambda; each run emits the group-avatar progress box, with
 * trace events under the same key 1556967210 used there.
 */
package steam.chat.ui;





import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;



/* compiled from: SteamGroupAvatarEditor.kt */
final class GroupAvatarBoxLambda implements Function2 {
    public static final GroupAvatarBoxLambda INSTANCE = new GroupAvatarBoxLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer $composer, int $changed) {
        // The body is skipped only when the two low bits of $changed equal 2 and the composer
        // allows skipping; a value of 3, with the force bit set, or 0 always renders.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1556967210, $changed, -1, "raltatix.ru.monica.steam.friends.chat.info.ui.ComposableSingletons$SteamGroupAvatarEditorKt.lambda-1.<anonymous> (SteamGroupAvatarEditor.kt:53)");
            }
            // Emits a box layout node that holds a progress indicator
            GroupAvatarPartsKt.groupAvatarProgress($composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
