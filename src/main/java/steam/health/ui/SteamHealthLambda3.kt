package steam.health.ui

import app.R.string as AppStrings
import base.Function3
import model.Composer
import events.LazyItemScope
import res.StringResources
import ui.Modifier
import material.TextKt
import material.MaterialTheme
import layout.PaddingKt
import unit.Dp

internal class SteamHealthLambda3 : Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    p1: LazyItemScope,
    p2: Composer,
    p3: Int,
  ) {
    return compose(p1, p2, p3)
  }

  fun compose(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    // Header text gets 16 dp horizontal and 24 dp vertical padding, and is tinted with the
    // scheme's accent colour with no explicit style. The footer uses the same colour.
    TextKt.Text(StringResources.stringResource(AppStrings.headerText, composer, 0), PaddingKt.padding(Modifier.Companion,
        Dp.`constructor-impl`(16f), Dp.`constructor-impl`(24f)),
        MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).accentColor(), null, 0L, null, null, null, 0L, null,
        null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 262136)
  }

  companion object {
    val instance: SteamHealthLambda3 = SteamHealthLambda3()
  }
}
