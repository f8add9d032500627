package app.mdbx.ui

import base.Function2
import filledicons.dialogIcon
import icons.IconSet
import material.Icon
import model.Composer

/**
 * Dialog icon drawn without a content description, with the same argument shape as the benchmark
 * icon.
 */
object IconLambda48 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, n: Int) {
        Icon(IconSet.Default.dialogIcon, null, null, 0L, composer, 48, 12)
    }
}
