package steam.workshop

data class WorkshopPresetUiState(
    val visible: Boolean = false,
    val library: ItemStatus = ItemStatus(),
    val draft: DraftState? = null,
    val preview: WorkshopPresetPreview? = null,
) {
    /**
     * An unchanged draft alone doesn't count as content.
     */
    val hasContent: Boolean
        get() = draft?.hasChanges == true || preview != null
}
