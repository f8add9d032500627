package app.draberix2

/**
 * What the chat list's keyboard anchor remembers between two layouts: whether the keyboard was up, whether the
 * list's footer was empty, whether the list is held at its bottom, and whether sent messages were awaiting receipts.
 */
data class ImeAnchorState(
    val imeVisible: Boolean,
    val footerEmpty: Boolean,
    val anchored: Boolean,
    val pendingReceipts: Boolean,
)

data class ImeAnchorResult(val state: ImeAnchorState, val shouldScrollToLatest: Boolean)

/**
 * The list is held at its bottom while the keyboard is up and no footer stands under the list, from the moment the
 * keyboard opens, the footer closes or a sent message starts waiting for its receipt; it is let go once the keyboard
 * closes or a footer opens. While held, each new layout with the keyboard's inset scrolls to the latest message.
 */
fun computeImeAnchor(
    state: ImeAnchorState,
    imeVisible: Boolean,
    footerEmpty: Boolean,
    pendingReceipts: Boolean,
    imeOpen: Boolean,
): ImeAnchorResult {
    val changed = !state.imeVisible || !state.footerEmpty || (pendingReceipts && !state.pendingReceipts)
    val anchored = imeVisible && footerEmpty && (state.anchored || changed)
    return ImeAnchorResult(ImeAnchorState(imeVisible, footerEmpty, anchored, pendingReceipts), anchored && imeOpen)
}
