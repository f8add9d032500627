/*
 * Returns the importer service's row count for the given database id.
 */
package app.vault

suspend fun DatabaseRepository.countRows(id: Long) = importerService.queryRowCount(id)
