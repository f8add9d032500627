package steam.store.ui

import androidx.compose.runtime.MutableState

/** Writes the index of the selected button into its state. */
internal fun setButtonIndex(state: MutableState<Int>, index: Int) {
    state.value = index
}

/** Records whether the detail page's search query holds any text. */
internal fun setHasQuery(state: MutableState<Boolean>, hasQuery: Boolean) {
    state.value = hasQuery
}
