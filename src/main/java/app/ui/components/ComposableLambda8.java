/*
 * Shows the confirmText resource as one text label. invoke unboxes its arguments into Content and
 * returns Unit.
 */
package app.ui.components;

import strings.AppStrings;

import material.MaterialTextButtons;

import res.StringResources;

import core.Unit;

import base.Function2;

import model.Composer;
import model.ComposerKt;

final class ComposableLambda8 implements Function2 {
    /**
     * PasswordPickerSingletons.lambda8 wraps this shared instance. ComposableLambda10 shows the
     * same label but has its own key.
     */
    public static final ComposableLambda8 INSTANCE = new ComposableLambda8();

    public final void Content(Composer composer, int changed) {
        // With changed=2 and a skipping composer, nothing is emitted. For example, changed=3 gives
        // 3&3=3, so the label renders.
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -585396248, changed, -1,
                        "raltatix.ru.monica.ui.components.ComposableSingletons$PasswordEntryPickerBottomSheetKt.lambda-8.<anonymous> (PasswordEntryPickerBottomSheet.kt:284)"
                );
            }
            // Only the resource id varies across the text lambdas. The nulls, zeros and mask stay
            // fixed.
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
