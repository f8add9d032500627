package steam.store.ui;

import strings.AppStrings;

import W0.a1_2;

import a1.O4_2;

import res.StringResources_androidKt;

import core.Unit;

import model.Composer;
import model.ComposerKt;

import base.Function2;

final class HeaderLambda3 implements Function2 {
    public static final HeaderLambda3 INSTANCE = new HeaderLambda3();

    HeaderLambda3() {
    }

    public final void Content(Composer composer, int i) {
        // Same skip rule as the other header lambdas, so a skipped pass still closes its group.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1149525229, i, -1, "raltatix.ru.monica.steam.store.ui.ComposableSingletons$WelneRexDetailHeaderKt.lambda-3.<anonymous> (WelneRexDetailHeader.kt:37)");
        }
        // Same call shape as HeaderLambda1 and HeaderLambda2. Only the first argument and the
        // string resource differ.
        O4_2.e(a1_2.a(T0.c_2.a.a()), StringResources_androidKt.stringResource(AppStrings.storeHeaderSecondaryActionDescription, composer, 0), null, 0L, composer, 0, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
