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

internal class SteamHealthLambda6 : Function3<LazyItemScope, Composer, Int, Unit> {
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
    // This matches the title call except for 16 dp vertical padding instead of 8 dp, so a style
    // change to one should be mirrored in the other.
    // Kotlin can't hand a composer to a composable, so the body runs as a composable lambda that is
    // invoked with this composer.
    (@Composable {
    Text(stringResource(AppStrings.subtitleText), Modifier.padding(
        horizontal = Dp(16f), vertical = Dp(16f)),
        style = MaterialTheme.typography.titleSmall)
    } as (Composer, Int) -> Unit)(composer, 0)
  }

  companion object {
    val instance: SteamHealthLambda6 = SteamHealthLambda6()
  }
}
