/*
 * Holds twenty-two Compose lambdas for workshop icons, labels and messages as fields of one
 * object, so every read of a field returns the same lambda instance. Each lambda resolves its text
 * from string resources when it runs, so the current locale applies.
 */
package steam.workshop

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.R

internal object ComposableSingletons2 {
	/**
	 * Lambdas 1 to 4 and 19 pass a localized string as the icon's content description, so
	 * accessibility services announce the icon by that text.
	 */
	var lambda1: @Composable (() -> Unit) = @Composable { Icon(U0.a_2.a(T0.a_2.a), stringResource(R.string.workshop_back)) }
	var lambda2: @Composable (() -> Unit) = @Composable { Icon(W0.e0_2.a(T0.c_2.a.a()), stringResource(R.string.workshop_search)) }
	var lambda3: @Composable (() -> Unit) = @Composable { Icon(W0.w1_2.a(T0.c_2.a.a()), stringResource(R.string.workshop_sort)) }
	var lambda4: @Composable (() -> Unit) = @Composable { Icon(W0.a1_2.a(T0.c_2.a.a()), stringResource(R.string.workshop_filter)) }
	var lambda5: @Composable (() -> Unit) = @Composable { Text(stringResource(R.string.workshop_open_in_browser)) }
	/**
	 * A null content description marks the icon as decorative in Compose, so accessibility
	 * services announce nothing for it.
	 */
	var lambda6: @Composable (() -> Unit) = @Composable { Icon(U0.l_2.a(T0.a_2.a), null) }
	var lambda7: @Composable (() -> Unit) = @Composable { Text(stringResource(R.string.workshop_copy_link)) }
	var lambda8: @Composable (() -> Unit) = @Composable { Icon(W0.E_2.a(T0.c_2.a.a()), null) }
	var lambda9: @Composable (() -> Unit) = @Composable { Text(stringResource(R.string.workshop_share)) }
	var lambda10: @Composable (() -> Unit) = @Composable { Icon(W0.K1_2.a(T0.c_2.a.a()), null) }
	var lambda11: @Composable (() -> Unit) = @Composable { Text(stringResource(R.string.workshop_download)) }
	var lambda12: @Composable (() -> Unit) = @Composable { Icon(W0.r_2.a(T0.c_2.a.a()), null) }
	var lambda13: @Composable (() -> Unit) = @Composable { Text(stringResource(R.string.workshop_subscribe)) }
	var lambda14: @Composable (() -> Unit) = @Composable { Icon(W0.t0_2.a(T0.c_2.a.a()), null) }
	var lambda15: @Composable (() -> Unit) = @Composable { Text(stringResource(R.string.workshop_sort)) }
	var lambda16: @Composable (() -> Unit) = @Composable { Icon(W0.w1_2.a(T0.c_2.a.a()), null) }
	/**
	 * The tag label stays on one line and is cut with an ellipsis when too wide, so a long
	 * translation cannot add height to its container.
	 */
	var lambda17: @Composable (() -> Unit) = @Composable { Text(stringResource(R.string.workshop_tag), overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1) }
	var lambda18: @Composable (() -> Unit) = @Composable { Icon(W0.E1_2.a(T0.c_2.a.a()), null) }
	var lambda19: @Composable (() -> Unit) = @Composable { Icon(W0.I_2.a(T0.c_2.a.a()), stringResource(R.string.workshop_clear)) }
	/**
	 * The LazyItemScope receiver means this lambda can only run as a lazy list item's content; it
	 * passes the localized loading text to WorkshopLoading.
	 */
	var lambda20: @Composable (LazyItemScope.() -> Unit) = @Composable { WorkshopLoading(stringResource(R.string.workshop_loading)) }
	/**
	 * The RowScope receiver fits content slots that lay out children in a row, such as Material
	 * button content.
	 */
	var lambda21: @Composable (RowScope.() -> Unit) = @Composable { Text(stringResource(R.string.workshop_retry)) }
	var lambda22: @Composable (RowScope.() -> Unit) = @Composable { Text(stringResource(R.string.workshop_close)) }
}
