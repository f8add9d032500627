package app.ui.components;

import app.theme.AppTheme;
import app.theme.DividerDefaults;
import base.Function2;
import kotlin.Unit;
import model.Composer;
import model.ComposerKt;
import ui.graphics.Color;
import ui.unit.Dp;

/**
 * Has no state, so the single INSTANCE serves every caller.
 */
final class ComposableSingletonsLambda implements Function2 {
    public static final ComposableSingletonsLambda INSTANCE = new ComposableSingletonsLambda();

    ComposableSingletonsLambda() {
    }

    public final void render(Composer composer, int changed) {
        // With changed & 3 equal to 2 (for example changed = 6) and u() true, the divider is not
        // drawn.
        if ((changed & 3) == 2 && composer.u()) {
            composer.D();
            return;
        }
        if (ComposerKt.k()) {
            ComposerKt.o(800565423, changed, -1, "app.ui.components.ComposableSingletons$BottomSheetStabilityKt.lambda-1.<anonymous> (BottomSheetStability.kt:65)");
        }
        // The divider colour is T() from the theme at 0.38 alpha, with Dp.i(40) as its second
        // argument.
        DividerDefaults.a.d(null, Dp.i(40), 0.0f, null, Color.k(AppTheme.a.a(composer, AppTheme.b).T(), 0.38f, 0.0f, 0.0f, 0.0f, 14, null), composer, 196656, 13);
        if (ComposerKt.k()) {
            ComposerKt.n();
        }
    }

    @Override // base.Function2
    public Object invoke(Object p1, Object p2) {
        // Here p2 may be any Number, unlike the Integer cast in the other lambdas.
        render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
