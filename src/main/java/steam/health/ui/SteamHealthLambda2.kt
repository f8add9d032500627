package steam.health.ui

import app.R.string as AppStrings
import base.Function2
import model.Composer
import actions.ActionIcon
import res.StringResources
import material.IconKt
import icons.IconSet

internal class SteamHealthLambda2 : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    return compose(p1, p2)
  }

  /**
   * This has the same shape as the navigation icon but takes IconSet's default variant. changed is
   * never read.
   */
  fun compose(composer: Composer, changed: Int) {
    IconKt.Icon(ActionIcon.get(IconSet.INSTANCE.getDefault()),
        StringResources.stringResource(AppStrings.actionIconDescription, composer, 0), null, 0L, composer, 0, 12)
  }

  companion object {
    val instance: SteamHealthLambda2 = SteamHealthLambda2()
  }
}
