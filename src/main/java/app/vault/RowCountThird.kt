/*
 * Returns the importer service's record count for the given database id.
 */
package app.vault

suspend fun DatabaseRepository.countRecords(id: Long) = importerService.queryRecordCount(id)
