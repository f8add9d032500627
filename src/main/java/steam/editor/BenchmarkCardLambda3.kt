package steam.editor

import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import iconpack.filled.BenchmarkStatusIcon
import ui.AppStrings

internal object BenchmarkCardLambda3 : Function2<Composer, Int, Unit> {
    internal fun renderContent(composer: Composer, changed: Int) {
        // The only icon here with a content description. It stands without a text label, so
        // accessibility services announce this string instead.
        Icon(BenchmarkStatusIcon.of(Icons.Default),
            stringResource(AppStrings.resolverBenchmarkIconDescription, composer, 0), null,
            MaterialTheme.colorScheme.C(), composer, 0, 4)
    }

    override fun invoke(composer: Composer, changed: Int) {
        renderContent(composer, changed)
    }
}
