package steam.health.ui

import app.R.string as AppStrings
import kotlin.jvm.functions.Function2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons

internal class SteamHealthLambda2 : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    return compose(p1, p2)
  }

  /**
   * This has the same shape as the navigation icon but takes IconSet's default variant. changed is
   * never read.
   */
  fun compose(composer: Composer, changed: Int) {
    // Kotlin can't hand a composer to a composable, so the body runs as a composable lambda that is
    // invoked with this composer.
    (@Composable {
    Icon(Icons.Default.Refresh,
        stringResource(AppStrings.actionIconDescription))
    } as (Composer, Int) -> Unit)(composer, 0)
  }

  companion object {
    val instance: SteamHealthLambda2 = SteamHealthLambda2()
  }
}
