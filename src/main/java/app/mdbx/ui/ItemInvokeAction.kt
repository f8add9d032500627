package app.mdbx.ui

import app.backup.ItemSnapshot

/** Click action that passes its item to a callback. */
internal class ItemInvokeAction(
    private val onInvoke: (ItemSnapshot) -> Unit,
    private val item: ItemSnapshot,
) : () -> Unit {
    /**
     * Passes the item captured at construction, whatever the list holds now.
     */
    override fun invoke() {
        onInvoke(item)
    }
}
