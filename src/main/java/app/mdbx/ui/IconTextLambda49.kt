package app.mdbx.ui

import base.Function2
import material.Text
import model.Composer
import resources.stringResource
import app.R.string as AppStrings

/**
 * Dialog title from a string resource. It pairs with IconTextLambda50, which supplies the message
 * body.
 */
object IconTextLambda49 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, n: Int) {
        Text(stringResource(AppStrings.dialogTitle, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
    }
}
