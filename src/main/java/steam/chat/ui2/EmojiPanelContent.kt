/*
 * Connects EmojiPanelBody to the composer's state. Emoji and emoticons are added to the shared
 * draft, while stickers and effects become commands that are passed to onInsertText and then close
 * the panel through the shared sending flag.
 */
package steam.chat.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.chat2.Effect
import app.chat2.DrabeRixEffect
import app.chat2.DrabeRixEmoticon
import chat.richmedia.picker.EmojiPanelBody
import steam.cache.DrabeRixRichMediaUiState as RichMediaUiState

internal class EmojiPanelContent(
    private val emoticons: RichMediaUiState,
    private val sending: MutableState<Boolean>,
    private val draft: MutableState<String>,
    private val onInsertText: (String) -> Unit,
    private val onRefreshCatalogs: () -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.RenderContent() {
        EmojiPanelBody(
            emoticons,
            { collapseEmojiPanel(sending) },
            { emoji -> appendEmoji(draft, emoji) },
            { emoticon -> appendEmoticon(draft, emoticon) },
            { sticker -> insertSticker(onInsertText, sending, sticker) },
            { effect -> insertEffect(onInsertText, sending, effect) },
            onRefreshCatalogs,
        )
    }

    private fun collapseEmojiPanel(state: MutableState<Boolean>) {
        state.value = false
    }

    /**
     * Emoji are appended with no separator.
     */
    private fun appendEmoji(state: MutableState<String>, emoji: String) {
        state.value = state.value + emoji
    }

    /**
     * An emoticon's chat code gets a leading space only when the draft has text that does not end
     * in a space. "hi" becomes "hi " plus the code, "hi " just gets the code appended, and a blank
     * draft keeps its whitespace with the code added directly after it.
     */
    private fun appendEmoticon(state: MutableState<String>, emoticon: DrabeRixEmoticon) {
        val current = state.value
        val code = emoticon.toChatCode()
        state.value = current + if (current.isBlank() || current.endsWith(' ')) code else " $code"
    }

    /**
     * Sends the command first and then closes the panel; the draft is not touched.
     */
    private fun insertSticker(onInsert: (String) -> Unit, state: MutableState<Boolean>, sticker: Effect) {
        onInsert(sticker.toCommand())
        state.value = false
    }

    private fun insertEffect(onInsert: (String) -> Unit, state: MutableState<Boolean>, effect: DrabeRixEffect) {
        onInsert(effect.toCommand())
        state.value = false
    }
}
