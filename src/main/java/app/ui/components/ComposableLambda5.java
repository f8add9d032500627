/*
 * Shows the filterExternal resource as one text label. invoke adapts the generic two-argument call
 * to Content and returns Unit.
 */
package app.ui.components;

import strings.AppStrings;

import material.MaterialTextButtons;

import res.StringResources;

import core.Unit;

import base.Function2;

import model.Composer;
import model.ComposerKt;

final class ComposableLambda5 implements Function2 {
    /**
     * PasswordPickerSingletons.lambda5 wraps this shared instance. The registration key must equal
     * the key traced below.
     */
    public static final ComposableLambda5 INSTANCE = new ComposableLambda5();

    public final void Content(Composer composer, int changed) {
        // changed=2 plus a skipping composer jumps to the group end. Values such as 0 or 3 render
        // the label.
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        776982756, changed, -1,
                        "raltatix.ru.monica.ui.components.ComposableSingletons$PasswordEntryPickerBottomSheetKt.lambda-5.<anonymous> (PasswordEntryPickerBottomSheet.kt:251)"
                );
            }
            // Only the resource id differs from the sibling text lambdas. Every other argument
            // matches theirs.
            MaterialTextButtons.Text(
                    StringResources.stringResource(AppStrings.filterExternal, composer, 0),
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
