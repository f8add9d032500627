/*
 * Returns the importer service's size query result for the given database id.
 */
package app.vault

suspend fun DatabaseRepository.lookupSize(id: Long) = importerService.querySize(id)
