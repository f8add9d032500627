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

internal class SteamHealthLambda7 : Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    p1: LazyItemScope,
    p2: Composer,
    p3: Int,
  ) {
    return compose(p1, p2, p3)
  }

  /**
   * Footer text shares the header's accent colour and 16 dp horizontal inset. The 0.0f vertical
   * argument is not used, because the mask selects the default.
   */
  fun compose(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    // Only the horizontal padding is given; the vertical one takes its default (mask 2).
    TextKt.Text(StringResources.stringResource(AppStrings.footerText, composer, 0), PaddingKt.`padding$default`(Modifier.Companion,
        Dp.`constructor-impl`(16f), 0.0f, 2, null),
        MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.`$stable`).accentColor(), null, 0L, null, null, null, 0L, null,
        null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 262136)
  }

  companion object {
    val instance: SteamHealthLambda7 = SteamHealthLambda7()
  }
}
