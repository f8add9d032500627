package steam.chat.ui;






import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;



/* compiled from: SteamGroupAvatarEditor.kt */
final class GroupAvatarLabelLambda implements Function2 {
    public static final GroupAvatarLabelLambda INSTANCE = new GroupAvatarLabelLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer $composer, int $changed) {
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1212721810, $changed, -1, "raltatix.ru.monica.steam.friends.chat.info.ui.ComposableSingletons$SteamGroupAvatarEditorKt.lambda-2.<anonymous> (SteamGroupAvatarEditor.kt:73)");
            }
            // Emits a box layout node that holds the change-avatar icon
            // The icon is sized with h_2.i(16), smaller than the h_2.i(30) given in
            // GroupAvatarIconLambda.
            GroupAvatarPartsKt.groupAvatarEditIcon($composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
