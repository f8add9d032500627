package app.mdbx.ui

import base.Function2
import icons.MirroredIconSet
import material.Icon
import mirroredicons.navigationIcon
import model.Composer
import resources.stringResource
import app.R.string as AppStrings

object IconLambda1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, n: Int) {
        // Unlike the other icons here, this one has a content description, taken from a string
        // resource.
        Icon(MirroredIconSet.navigationIcon, stringResource(AppStrings.navigationDescription, composer, 0), null, 0L, composer, 0, 12)
    }
}
