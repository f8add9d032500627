package app.mdbx.ui

import base.Function2
import material.Text
import model.Composer

/**
 * Fixed hint text telling the user that an empty value is generated automatically.
 */
object AutoGenerateLabelLambda95 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, n: Int) {
        Text("留空时自动生成", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
    }
}
