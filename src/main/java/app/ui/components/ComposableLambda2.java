/*
 * Draws one icon, taken from IconSet.INSTANCE and turned into a painter by IconHelper.painterFor.
 * It uses the same skip-or-render body as the text singletons, and invoke returns Unit.
 */
package app.ui.components;

import icons.IconSet;

import graphics.IconHelper;

import material.IconKt;

import core.Unit;

import base.Function2;

import model.Composer;
import model.ComposerKt;

final class ComposableLambda2 implements Function2 {
    /**
     * PasswordPickerSingletons.lambda2 wraps this shared instance, whose key matches the one
     * traced below.
     */
    public static final ComposableLambda2 INSTANCE = new ComposableLambda2();

    public final void Content(Composer composer, int changed) {
        // changed=2 with a skipping composer skips the icon. Any other low-bit value, such as 3,
        // draws it.
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        93829945, changed, -1,
                        "raltatix.ru.monica.ui.components.ComposableSingletons$PasswordEntryPickerBottomSheetKt.lambda-2.<anonymous> (PasswordEntryPickerBottomSheet.kt:204)"
                );
            }
            // painterFor is called again on every run that is not skipped. The second argument is
            // null, and the trailing ints are passed as given.
            IconKt.Icon(
                    IconHelper.painterFor(IconSet.INSTANCE.getIcon()),
                    null, null, 0L, composer, 48, 12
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
