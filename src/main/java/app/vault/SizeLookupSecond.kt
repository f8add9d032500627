/*
 * Returns importerService.queryCount for the given id, the same call that countEntries makes.
 */
package app.vault

suspend fun DatabaseRepository.lookupCount(id: Long) = importerService.queryCount(id)
