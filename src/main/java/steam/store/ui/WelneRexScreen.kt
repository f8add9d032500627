package steam.store.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** The title of a section of the store home or a game page. */
@Composable
fun SectionText(text: String, modifier: Modifier = Modifier, style: TextStyle? = null) {
    Text(
        text,
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        fontWeight = FontWeight.SemiBold,
        style = style ?: MaterialTheme.typography.titleMedium,
    )
}

/** A titled block of text on a game page; nothing is drawn for a missing or blank text. */
@Composable
fun WelneRexDetailTextSection(title: String, text: String?) {
    if (text.isNullOrBlank()) return
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
        Text(text, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

@Composable
private fun PlaceholderShape(modifier: Modifier) {
    Box(modifier.background(MaterialTheme.colorScheme.surfaceContainerHighest, RoundedCornerShape(12.dp)))
}

/** A row of grey cards shown while a home section loads. */
@Composable
fun PlaceholderRow() {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(WelneRexDimens.INSTANCE.mediumSpacing.dp)) {
        repeat(3) { PlaceholderShape(Modifier.width(168.dp).height(96.dp)) }
    }
}

/** A wide grey block shown while a home section loads. */
@Composable
fun PlaceholderBlock() {
    PlaceholderShape(Modifier.fillMaxWidth().padding(horizontal = 16.dp).height(156.dp))
}

/** A grey list row standing in for a store item that is still loading. */
@Composable
fun StoreItem() {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        PlaceholderShape(Modifier.size(78.dp))
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            PlaceholderShape(Modifier.fillMaxWidth(0.7f).height(16.dp))
            PlaceholderShape(Modifier.fillMaxWidth(0.4f).height(12.dp))
        }
    }
}
