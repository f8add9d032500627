/*
 * Shows the picker title resource as one text label inside a composable body. invoke unboxes the
 * generic two-argument call into Content and always returns Unit.
 */
package app.ui.components;

import strings.AppStrings;

import material.MaterialTextButtons;

import res.StringResources;

import core.Unit;

import base.Function2;

import model.Composer;
import model.ComposerKt;

final class ComposableLambda1 implements Function2 {
    /**
     * This is the one shared instance. PasswordPickerSingletons.lambda1 wraps it under the same
     * key that is passed to traceEventStart below.
     */
    public static final ComposableLambda1 INSTANCE = new ComposableLambda1();

    public final void Content(Composer composer, int changed) {
        // The body is skipped only when the low two bits equal 2 and the composer allows skipping.
        // For example, changed=2 can skip, while 3 or 0 always renders.
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -1048517640, changed, -1,
                        "raltatix.ru.monica.ui.components.ComposableSingletons$PasswordEntryPickerBottomSheetKt.lambda-1.<anonymous> (PasswordEntryPickerBottomSheet.kt:203)"
                );
            }
            MaterialTextButtons.Text(
                    StringResources.stringResource(AppStrings.pickerTitle, composer, 0),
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
        // If the first argument is not this Composer type, or the second is not a Number, the cast
        // throws ClassCastException.
        Content((Composer) Composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
