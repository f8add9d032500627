package steam.health.ui

import app.R.string as AppStrings
import kotlin.jvm.functions.Function2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Icon
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.Icons

internal class SteamHealthLambda1 : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    return compose(p1, p2)
  }

  /**
   * changed is never read. The description is fetched through the composer, so it follows the
   * current string resources.
   */
  fun compose(composer: Composer, changed: Int) {
    // Kotlin can't hand a composer to a composable, so the body runs as a composable lambda that is
    // invoked with this composer.
    (@Composable {
    Icon(Icons.AutoMirrored.Filled.ArrowBack,
        stringResource(AppStrings.navigationIconDescription))
    } as (Composer, Int) -> Unit)(composer, 0)
  }

  companion object {
    val instance: SteamHealthLambda1 = SteamHealthLambda1()
  }
}
