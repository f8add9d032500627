package steam.health.ui

import app.R.string as AppStrings
import base.Function3
import model.Composer
import events.LazyItemScope
import res.StringResources
import ui.Modifier
import material.TextKt
import layout.PaddingKt
import unit.Dp

internal class SteamHealthLambda5 : Function3<LazyItemScope, Composer, Int, Unit> {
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
    // Body text uses a single 16 dp value that pads every side. No colour or style is passed,
    // unlike the header, title, subtitle and footer.
    TextKt.Text(StringResources.stringResource(AppStrings.bodyText, composer, 0), PaddingKt.padding(Modifier.Companion,
        Dp.`constructor-impl`(16f)), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
        null, null, composer, 48, 0, 262140)
  }

  companion object {
    val instance: SteamHealthLambda5 = SteamHealthLambda5()
  }
}
