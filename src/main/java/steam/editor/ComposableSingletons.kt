/*
 * Holds two reusable composable lambdas for button rows, each drawing a Material icon with no
 * content description and then a localized label from string resources, spaced 8 dp after the icon
 * so the text alone names the action.
 */
package steam.editor

import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

/**
 * As object properties, both lambdas are built once and the same instances can be handed to any
 * RowScope content slot.
 */
object ComposableSingletons {

  // Icon followed by a label, used as FilledTonalButton content
  val FilledTonalButtonLambda1: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.DeleteForever, null)
    Text(
      text = stringResource(AppStrings.primaryActionLabel),
      modifier = Modifier.padding(start = 8.dp)
    )
  }

  // Icon followed by a label, used as FilledTonalButton content
  val FilledTonalButtonLambda2: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Refresh, null)
    Text(
      text = stringResource(AppStrings.secondaryActionLabel),
      modifier = Modifier.padding(start = 8.dp)
    )
  }
}
