package app.mdbx.ui

import base.Function3
import layout.ButtonScope
import material.Text
import model.Composer
import resources.stringResource
import app.R.string as AppStrings

/**
 * This is the dismiss counterpart of TextButtonLambda46. The Text call is the same and only the
 * string resource differs.
 */
object TextButtonLambda47 : Function3<ButtonScope, Composer, Int, Unit> {
    override fun invoke(ButtonScope: ButtonScope, composer: Composer, n: Int) {
        Text(stringResource(AppStrings.dismissLabel, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
    }
}
