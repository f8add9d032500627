/*
 * Shows the closeText resource as a single text label. invoke adapts the generic call to Content
 * and returns Unit.
 */
package app.ui.components;

import strings.AppStrings;

import material.MaterialTextButtons;

import res.StringResources;

import core.Unit;

import base.Function2;

import model.Composer;
import model.ComposerKt;

final class ComposableLambda15 implements Function2 {
    /**
     * PasswordPickerSingletons.lambda15 wraps this shared instance. Its key and the traced key
     * below must match.
     */
    public static final ComposableLambda15 INSTANCE = new ComposableLambda15();

    public final void Content(Composer composer, int changed) {
        // Only a low-bit value of 2 lets a skipping composer bypass the body. For example,
        // changed=0 gives 0&3=0, so the label is rendered.
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -236369727, changed, -1,
                        "raltatix.ru.monica.ui.components.ComposableSingletons$PasswordEntryPickerBottomSheetKt.lambda-15.<anonymous> (PasswordEntryPickerBottomSheet.kt:421)"
                );
            }
            // Only the resource id differs from the other text lambdas. The nulls, zeros and mask
            // stay the same.
            MaterialTextButtons.Text(
                    StringResources.stringResource(AppStrings.closeText, composer, 0),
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
