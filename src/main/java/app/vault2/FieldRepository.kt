package app.vault2

interface FieldRepository {
    suspend fun saveField(field: CustomField)

    suspend fun saveFields(fields: List<CustomField>)

    suspend fun getFields(entryId: Long): List<CustomField>

    suspend fun deleteFields(entryId: Long)

    /**
     * Replace all custom fields for an entry: the existing fields are deleted,
     * then the given fields are saved with this entry id and their list index as sort order.
     *
     * @param entryId The entry ID to replace fields for
     * @param fields The new list of fields to persist
     */
    suspend fun replaceFields(entryId: Long, fields: List<CustomField>) {
        // Default implementation: clear then save
        deleteFields(entryId)
        // Deletion has already run, so an empty list clears all fields of the entry.
        if (fields.isEmpty()) {
            return
        }
        // Incoming entry ids and sort orders are overwritten, so the third field gets entryId and
        // sortOrder 2.
        val fieldsWithEntryId = fields.mapIndexed { index, field ->
            field.copy(entryId = entryId, sortOrder = index)
        }
        saveFields(fieldsWithEntryId)
    }
}
