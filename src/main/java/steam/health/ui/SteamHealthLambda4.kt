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

internal class SteamHealthLambda4 : Function3<LazyItemScope, Composer, Int, Unit> {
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
    // Title text uses the themed title style and a 0L colour, with 8 dp vertical padding. The
    // subtitle call is identical apart from its 16 dp vertical padding.
    TextKt.Text(StringResources.stringResource(AppStrings.titleText, composer, 0), PaddingKt.padding(Modifier.Companion,
        Dp.`constructor-impl`(16f), Dp.`constructor-impl`(8f)), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
        null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.`$stable`).titleStyle(), composer, 48, 0, 131068)
  }

  companion object {
    val instance: SteamHealthLambda4 = SteamHealthLambda4()
  }
}
