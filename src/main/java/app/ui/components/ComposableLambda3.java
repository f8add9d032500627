/*
 * Shows the filterAll resource as one text label. invoke unboxes its arguments into Content and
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

final class ComposableLambda3 implements Function2 {
    /**
     * PasswordPickerSingletons.lambda3 wraps this shared instance under the key used in
     * traceEventStart.
     */
    public static final ComposableLambda3 INSTANCE = new ComposableLambda3();

    public final void Content(Composer composer, int changed) {
        // Skips only when the low two bits equal 2 and the composer is skipping. For example,
        // changed=3 gives 3&3=3, so the label renders.
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        928124060, changed, -1,
                        "raltatix.ru.monica.ui.components.ComposableSingletons$PasswordEntryPickerBottomSheetKt.lambda-3.<anonymous> (PasswordEntryPickerBottomSheet.kt:230)"
                );
            }
            // The resource id is the only argument that changes between the text lambdas. The
            // nulls, zeros and mask are identical.
            MaterialTextButtons.Text(
                    StringResources.stringResource(AppStrings.filterAll, composer, 0),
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
