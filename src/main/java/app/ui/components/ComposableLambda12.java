/*
 * Shows the applyText resource as one text label in a composable slot. invoke converts the boxed
 * int and returns Unit after Content runs.
 */
package app.ui.components;

import strings.AppStrings;

import material.MaterialTextButtons;

import res.StringResources;

import core.Unit;

import base.Function2;

import model.Composer;
import model.ComposerKt;

final class ComposableLambda12 implements Function2 {
    /**
     * PasswordPickerSingletons.lambda12 wraps this shared instance. The key it uses must stay
     * equal to the one traced below.
     */
    public static final ComposableLambda12 INSTANCE = new ComposableLambda12();

    public final void Content(Composer composer, int changed) {
        // changed=2 on a skipping composer jumps to the group end. Values such as 0 or 3 fall
        // through and render.
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        401147952, changed, -1,
                        "raltatix.ru.monica.ui.components.ComposableSingletons$PasswordEntryPickerBottomSheetKt.lambda-12.<anonymous> (PasswordEntryPickerBottomSheet.kt:366)"
                );
            }
            // The string is resolved through the composer on every run that is not skipped. The
            // remaining arguments are the shared defaults.
            MaterialTextButtons.Text(
                    StringResources.stringResource(AppStrings.applyText, composer, 0),
                    null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object Composer, Object changed) {
        Content((Composer) Composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
