/*
 * Shows the confirmText resource as one text label inside a composable body. invoke adapts the
 * generic call to Content and returns Unit.
 */
package app.ui.components;

import strings.AppStrings;

import material.MaterialTextButtons;

import res.StringResources;

import core.Unit;

import base.Function2;

import model.Composer;
import model.ComposerKt;

final class ComposableLambda10 implements Function2 {
    /**
     * PasswordPickerSingletons.lambda10 wraps this shared instance. ComposableLambda8 shows the
     * same label, but it is a separate object with its own key.
     */
    public static final ComposableLambda10 INSTANCE = new ComposableLambda10();

    public final void Content(Composer composer, int changed) {
        // With changed=2 and a skipping composer, nothing is emitted. With changed=3, 3&3=3, so
        // the label always renders.
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -469673647, changed, -1,
                        "raltatix.ru.monica.ui.components.ComposableSingletons$PasswordEntryPickerBottomSheetKt.lambda-10.<anonymous> (PasswordEntryPickerBottomSheet.kt:325)"
                );
            }
            // Only the resource id differs from the sibling text lambdas. Every other argument
            // keeps the same null, zero and mask values.
            MaterialTextButtons.Text(
                    StringResources.stringResource(AppStrings.confirmText, composer, 0),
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
