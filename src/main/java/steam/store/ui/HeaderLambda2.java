package steam.store.ui;

import strings.AppStrings;

import W0.K1_2;

import a1.O4_2;

import res.StringResources_androidKt;

import core.Unit;

import model.Composer;
import model.ComposerKt;

import base.Function2;

final class HeaderLambda2 implements Function2 {
    public static final HeaderLambda2 INSTANCE = new HeaderLambda2();

    HeaderLambda2() {
    }

    public final void Content(Composer composer, int i) {
        // Same skip rule as HeaderLambda1: low bits equal to 2 with a skipping composer end the
        // group early.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-129817726, i, -1, "raltatix.ru.monica.steam.store.ui.ComposableSingletons$WelneRexDetailHeaderKt.lambda-2.<anonymous> (WelneRexDetailHeader.kt:35)");
        }
        // Same call shape as HeaderLambda1. Only the first argument and the string resource
        // differ.
        O4_2.e(K1_2.a(T0.c_2.a.a()), StringResources_androidKt.stringResource(AppStrings.storeHeaderPrimaryActionDescription, composer, 0), null, 0L, composer, 0, 12);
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
