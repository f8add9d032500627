package app.mdbx.ui

import base.Function2
import material.Text
import model.Composer

/**
 * Field label shown as a fixed literal rather than a string resource.
 */
object NameLabelLambda94 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, n: Int) {
        Text("名称", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
    }
}
