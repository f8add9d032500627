package app.mdbx.ui

import base.Function3
import filledicons.cleanupIcon
import icons.IconSet
import layout.ButtonScope
import layout.Spacer
import layout.size
import layout.width
import material.Icon
import material.Text
import model.Composer
import ui.Modifier
import unit.dp

object ClearAutoButtonLambda97 : Function3<ButtonScope, Composer, Int, Unit> {
    override fun invoke(ButtonScope: ButtonScope, composer: Composer, n: Int) {
        // Same 18 dp icon size as the create-snapshot button, but with a 6 dp gap before the label
        // instead of 8 dp.
        Icon(IconSet.Default.cleanupIcon, null, Modifier.size(18.dp), 0L, composer, 432, 8)
        Spacer(Modifier.width(6.dp), composer, 6)
        Text("清理自动", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
    }
}
