/*
 * Builds a new preset list by validating a name and workshop share, then inserting a fresh item or
 * replacing an existing one by id. A null id means insert under a random UUID.
 */
package steam.workshop

import java.util.UUID

object ItemListBuilder {
    fun addItem(
        items: List<PresetItem>,
        appId: Int,
        name: String,
        share: WorkshopShare,
        id: String?,
    ): List<PresetItem> = insertItem(items, appId, name, share, id)

    private fun insertItem(
        items: List<PresetItem>,
        appId: Int,
        name: String,
        share: WorkshopShare,
        id: String?,
    ): List<PresetItem> {
        val clean = name.trim()
        if (clean.isEmpty() || clean.length > 60 || clean.any(Char::isISOControl)) throw ItemValidationException(ItemValidationError.NAME)
        // Excludes the entry being replaced, so it may keep its own name in different case.
        if (items.any { it.id != id && it.name.equals(clean, ignoreCase = true) }) throw ItemValidationException(ItemValidationError.DUPLICATE_NAME)
        if (id != null && items.none { it.id == id }) throw ItemValidationException(ItemValidationError.MISSING)
        // The cap of 100 applies only to inserts, not replacements.
        if (id == null && items.size >= 100) throw ItemValidationException(ItemValidationError.LIMIT)
        require(share.appId == appId)
        val item = PresetItem(id ?: UUID.randomUUID().toString(), clean, IdValidator.validate(IdValidator.normalize(share)), System.currentTimeMillis())
        return (items.filter { it.id != id } + item).sortedByDescending { it.timestamp }
    }
}
