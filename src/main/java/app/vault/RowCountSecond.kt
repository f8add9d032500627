/*
 * Returns importerService.queryCount for the given database id, passed through unchanged.
 */
package app.vault

suspend fun DatabaseRepository.countEntries(id: Long) = importerService.queryCount(id)
