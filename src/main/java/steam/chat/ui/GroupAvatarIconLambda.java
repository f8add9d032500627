/*
 * Draws the group-avatar badge and fills it with the label lambda read from
 * GroupAvatarComposables. That label lambda in turn draws the change-avatar edit icon through
 * GroupAvatarLabelLambda.
 */
package steam.chat.ui;




import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;



/* compiled from: SteamGroupAvatarEditor.kt */
final class GroupAvatarIconLambda implements Function2 {
    public static final GroupAvatarIconLambda INSTANCE = new GroupAvatarIconLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer $composer, int $changed) {
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-125753843, $changed, -1, "raltatix.ru.monica.steam.friends.chat.info.ui.ComposableSingletons$SteamGroupAvatarEditorKt.lambda-3.<anonymous> (SteamGroupAvatarEditor.kt:68)");
            }
            // Mask 6 sets bits 1 and 2, which Compose uses to mark the first argument as static;
            // the label lambda is read from a shared field rather than built on each run.
            GroupAvatarPartsKt.groupAvatarBadge(GroupAvatarComposables.INSTANCE.getGroupAvatarLabelLambda(), $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
