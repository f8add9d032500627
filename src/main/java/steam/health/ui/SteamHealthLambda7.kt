package steam.health.ui

import app.R.string as AppStrings
import kotlin.jvm.functions.Function3
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.Dp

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
    // Kotlin can't hand a composer to a composable, so the body runs as a composable lambda that is
    // invoked with this composer.
    (@Composable {
    Text(stringResource(AppStrings.footerText), Modifier.padding(
        horizontal = Dp(16f)),
        MaterialTheme.colorScheme.primary)
    } as (Composer, Int) -> Unit)(composer, 0)
  }

  companion object {
    val instance: SteamHealthLambda7 = SteamHealthLambda7()
  }
}
