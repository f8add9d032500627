package app.mdbx.ui

import base.Function3
import filledicons.createIcon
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

object CreateSnapshotButtonLambda96 : Function3<ButtonScope, Composer, Int, Unit> {
    override fun invoke(ButtonScope: ButtonScope, composer: Composer, n: Int) {
        // The icon is pinned to 18 dp and followed by an 8 dp gap. That gap is wider than the 6 dp
        // used in ClearAutoButtonLambda97.
        Icon(IconSet.Default.createIcon, null, Modifier.size(18.dp), 0L, composer, 432, 8)
        Spacer(Modifier.width(8.dp), composer, 6)
        Text("创建快照", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
    }
}
