package steam.health.ui

import app.R.string as AppStrings
import base.Function2
import model.Composer
import res.StringResources
import material.IconKt
import navigation.NavigationIcon
import icons.NavigationIconSet

internal class SteamHealthLambda1 : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    return compose(p1, p2)
  }

  /**
   * changed is never read. The description is fetched through the composer, so it follows the
   * current string resources.
   */
  fun compose(composer: Composer, changed: Int) {
    IconKt.Icon(NavigationIcon.get(NavigationIconSet.INSTANCE),
        StringResources.stringResource(AppStrings.navigationIconDescription, composer, 0), null, 0L, composer, 0, 12)
  }

  companion object {
    val instance: SteamHealthLambda1 = SteamHealthLambda1()
  }
}
