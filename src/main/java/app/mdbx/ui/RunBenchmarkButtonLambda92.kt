package app.mdbx.ui

import base.Function3
import filledicons.benchmarkIcon
import icons.IconSet
import layout.ButtonScope
import layout.Spacer
import layout.width
import material.Icon
import material.Text
import model.Composer
import ui.Modifier
import unit.dp

/**
 * Button content in call order: the benchmark icon, a fixed 6 dp gap, then the literal label text.
 */
object RunBenchmarkButtonLambda92 : Function3<ButtonScope, Composer, Int, Unit> {
    override fun invoke(ButtonScope: ButtonScope, composer: Composer, n: Int) {
        Icon(IconSet.Default.benchmarkIcon, null, null, 0L, composer, 48, 12)
        Spacer(Modifier.width(6.dp), composer, 6)
        Text("运行 benchmark", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
    }
}
