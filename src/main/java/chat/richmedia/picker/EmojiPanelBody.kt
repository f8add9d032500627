package chat.richmedia.picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.chat2.DrabeRixEffect
import app.chat2.DrabeRixEmoticon
import app.chat2.Effect
import app.chat2.ReactionEmojis
import steam.cache.DrabeRixRichMediaUiState as RichMediaUiState

/**
 * The chat composer's emoji panel: quick emoji, the account's emoticons, its stickers and its room
 * effects, one tab each. Emoticons, stickers and effects come from the rich-media catalog in
 * [state]; while it loads a spinner shows, and a failed load offers [onRefresh].
 */
@Composable
fun EmojiPanelBody(
    state: RichMediaUiState,
    onClose: () -> Unit,
    onEmoji: (String) -> Unit,
    onEmoticon: (DrabeRixEmoticon) -> Unit,
    onSticker: (Effect) -> Unit,
    onEffect: (DrabeRixEffect) -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    var tab by rememberSaveable { mutableIntStateOf(0) }
    val tabs = listOf(
        R.string.chat_panel_emoji,
        R.string.chat_panel_emoticons,
        R.string.chat_panel_stickers,
        R.string.chat_panel_effects,
    )
    Column(modifier = modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            PrimaryTabRow(selectedTabIndex = tab, modifier = Modifier.weight(1f)) {
                tabs.forEachIndexed { index, label ->
                    Tab(selected = tab == index, onClick = { tab = index }, text = { Text(stringResource(label)) })
                }
            }
            IconButton(onClick = onRefresh) {
                Icon(Icons.Default.Refresh, stringResource(R.string.pickerFirstItemLabel))
            }
            IconButton(onClick = onClose) {
                Icon(Icons.Default.Close, stringResource(R.string.pickerSecondItemLabel))
            }
        }
        Box(modifier = Modifier.fillMaxWidth().height(240.dp), contentAlignment = Alignment.Center) {
            when {
                tab == 0 -> PanelGrid(ReactionEmojis.INSTANCE.getEmojis().map { it.toString() }, { it }, onEmoji)
                state.catalogLoading -> CircularProgressIndicator()
                state.catalogFailure -> Text(
                    text = stringResource(R.string.chat_panel_load_failed),
                    modifier = Modifier.clickable(onClick = onRefresh).padding(16.dp),
                    color = MaterialTheme.colorScheme.error,
                )
                tab == 1 -> PanelGrid(state.emoticons.filterIsInstance<DrabeRixEmoticon>(), { it.chatCode }, onEmoticon)
                tab == 2 -> PanelGrid(state.stickers.filterIsInstance<Effect>(), { it.cleanName }, onSticker)
                else -> PanelGrid(state.effects.filterIsInstance<DrabeRixEffect>(), { it.name }, onEffect)
            }
        }
    }
}

@Composable
private fun <T> PanelGrid(items: List<T>, label: (T) -> String, onPick: (T) -> Unit) {
    if (items.isEmpty()) {
        Text(stringResource(R.string.chat_panel_empty), color = MaterialTheme.colorScheme.onSurfaceVariant)
        return
    }
    LazyVerticalGrid(
        columns = GridCells.Adaptive(minSize = 56.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        items(items) { item ->
            Text(
                text = label(item),
                modifier = Modifier.clickable { onPick(item) }.padding(8.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
