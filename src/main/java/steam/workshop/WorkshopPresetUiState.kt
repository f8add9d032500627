package steam.workshop

data class WorkshopPresetUiState(
    val visible: Boolean = false,
    val library: ItemStatus = ItemStatus(),
    val draft: DraftState? = null,
    val preview: WorkshopPresetPreview? = null,
    /** The list was reloaded after a save (a notice may show). */
    val refreshed: Boolean = false,
) {
    /** A draft being collected or saved, or a switch preview loading, keeps other work out. */
    val isBusy: Boolean
        get() = draft?.busy == true || draft?.pendingCleared == true || preview?.loading == true

    /** The switch waiting for its run: the preview, once confirmed. */
    val pendingAction: WorkshopPresetPreview? get() = preview

    /**
     * An unchanged draft alone doesn't count as content.
     */
    val hasContent: Boolean
        get() = draft?.hasChanges == true || preview != null
}
