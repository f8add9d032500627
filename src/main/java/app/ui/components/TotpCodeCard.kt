package app.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.VaultDao
import app.vault2.DecryptedEntry
import app.vault2.ProgressBarStyle
import app.vault2.SecureItem
import kotlinx.coroutines.delay
import org.json.JSONObject
import steam.guard.SteamCodeGenerator

/**
 * The card of a one-time code: [leadingContent] (an avatar), the item's title and notes and the database it is read
 * from ([vaults], when it lives in an MDBX database), the code of the period [periodStart]–[periodEnd] (seconds; the
 * item's `itemData` holds its secret) with the time left drawn in [settings]' progress-bar style, and a copy button
 * ([onCopyNow]). A tap on the code copies it ([onCopyCode]; with [settings]' hidden codes the first tap shows it), a
 * tap on the card runs [onClick], a long press [onLongClick]. In [selectionMode] a check box shows [isSelected] and
 * toggles it ([onToggleSelect]). [backgroundContent] is drawn behind the card, which turns see-through while
 * [hasVideoBackground]. The vault's item actions ([onEdit] … [onRefresh]) are offered by none of the card's callers.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TotpCodeCard(
    item: SecureItem,
    onCopyCode: (String) -> Unit,
    onToggleSelect: () -> Unit,
    onEdit: (() -> Unit)? = null,
    onDelete: (() -> Unit)? = null,
    onMoveUp: (() -> Unit)? = null,
    onMoveDown: (() -> Unit)? = null,
    onShowQrCode: (() -> Unit)? = null,
    onToggleFavorite: (() -> Unit)? = null,
    onShare: (() -> Unit)? = null,
    onRefresh: (() -> Unit)? = null,
    onCopyNow: () -> Unit,
    onClick: () -> Unit,
    leadingContent: @Composable () -> Unit,
    selectionMode: Boolean,
    isSelected: Boolean,
    isDragging: Boolean = false,
    dragHandle: (@Composable () -> Unit)? = null,
    periodStart: Long,
    periodEnd: Long,
    settings: DecryptedEntry,
    vaults: VaultDao,
    onLongClick: (() -> Unit)? = null,
    backgroundContent: (@Composable BoxScope.() -> Unit)?,
    hasVideoBackground: Boolean,
) {
    val code = remember(item.itemData, periodStart) {
        runCatching { SteamCodeGenerator.generate(JSONObject(item.itemData).getString("secret"), periodStart) }.getOrDefault("")
    }
    val vaultName by produceState<String?>(null, item.mdbxDatabaseId) { value = item.mdbxDatabaseId?.let { vaults.findVault(it)?.name } }
    val now by produceState(System.currentTimeMillis() / 1000) {
        while (true) {
            delay(1000)
            value = System.currentTimeMillis() / 1000
        }
    }
    val hidden = remember(item.id) { mutableStateOf(settings.isDisabled) }
    val colors = if (hasVideoBackground) CardDefaults.elevatedCardColors(containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.6f))
    else CardDefaults.elevatedCardColors()
    ElevatedCard(
        Modifier.fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongClick),
        colors = colors,
        elevation = CardDefaults.elevatedCardElevation(if (isDragging) 8.dp else 1.dp),
    ) {
        Box {
            backgroundContent?.invoke(this)
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (selectionMode) Checkbox(isSelected, { onToggleSelect() })
                    leadingContent()
                    Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                        Text(item.title, style = MaterialTheme.typography.titleMedium)
                        if (item.notes.isNotBlank()) Text(item.notes, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        vaultName?.let { Text(it, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant) }
                    }
                    Text(
                        if (hidden.value || code.isBlank()) "•••••" else code,
                        Modifier.clickable(enabled = code.isNotBlank()) { if (hidden.value) hidden.value = false else onCopyCode(code) },
                        style = MaterialTheme.typography.headlineSmall,
                        fontFamily = FontFamily.Monospace,
                        fontWeight = FontWeight.Bold,
                    )
                    IconButton(onClick = onCopyNow, enabled = code.isNotBlank()) { TotpCodeCardComposables.totpProgressSlot() }
                    dragHandle?.invoke()
                }
                val left = ((periodEnd - now).coerceIn(0, periodEnd - periodStart)).toFloat() / (periodEnd - periodStart).coerceAtLeast(1)
                if (settings.progressBarStyle == ProgressBarStyle.CIRCULAR) {
                    CircularProgressIndicator(progress = { left }, modifier = Modifier.size(28.dp))
                } else {
                    LinearProgressIndicator(progress = { left }, modifier = Modifier.fillMaxWidth())
                }
            }
        }
    }
}
