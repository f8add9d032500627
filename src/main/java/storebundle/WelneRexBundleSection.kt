package storebundle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.steam.purchase.PurchasePackage
import app.steamtools.parser.BundleInfo

/**
 * The packages and bundles of a store game page: each package as a tappable row (reports its id to
 * [onSelect]), each bundle as a card with its games and a button that opens it ([onBundle]).
 * Nothing is drawn when both lists are empty.
 */
@Composable
fun WelneRexBundleSection(
    packages: List<PurchasePackage>,
    bundles: List<BundleInfo>,
    onSelect: (Int) -> Unit,
    onBundle: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    if (packages.isEmpty() && bundles.isEmpty()) return
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        packages.forEach { pkg ->
            Surface(
                onClick = { onSelect(pkg.id) },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
            ) {
                Text(
                    pkg.name.ifBlank { pkg.id.toString() },
                    modifier = Modifier.padding(12.dp),
                    style = MaterialTheme.typography.bodyMedium,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        bundles.forEach { bundle ->
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
            ) {
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(bundle.title.ifBlank { bundle.id.toString() }, style = MaterialTheme.typography.titleSmall)
                    if (bundle.items.isNotEmpty()) {
                        Text(
                            bundle.items.joinToString(" · ") { it.title.ifBlank { it.id.toString() } },
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            maxLines = 3,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                    FilledTonalButton(onClick = { onBundle(bundle.id) }, content = StoreBundleSectionComposables.lambda1)
                }
            }
        }
    }
}
