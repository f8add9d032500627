package app.vault

import app.vault2.DatabaseEntry
import app.vault3.MigrationPlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.BackupLog
import state.SecurityManager

class VaultViewModel {
    private class RemoveEntry(
            private val owner: VaultViewModel,
            private val item: DatabaseEntry
    ) {

        suspend operator fun invoke(scope: CoroutineScope): Any? {
            return owner.importer.remove(item.id)
        }
    }

    private class WithVault(
            private val part: String,
            private val path: String,
            private val key: String,
            private val message: String,
            private val owner: VaultViewModel,
            private val block: suspend (DatabaseEntry) -> Any?,
            private val item: DatabaseEntry,
            private val id: Long
    ) {

        suspend operator fun invoke() {
            // The tag from logStart links this start to the success or failure record below. All
            // three log calls use the same part, path and key.
            val tag = BackupLog.logStart(part, path, key, message)
            // Catching Exception also catches CancellationException, so a cancelled block rolls
            // the vault back too. An Error skips both the rollback and the failure log.
            try {
                // The block runs on the IO dispatcher, and this call suspends until it finishes,
                // so success is logged only after block returns.
                withContext(Dispatchers.IO) {
                    block(item)
                }
                BackupLog.logSuccess(part, path, key, tag)
            } catch (exception: Exception) {
                // Roll the vault back; a failure while doing so is ignored.
                runCatching { owner.deleteVault(id) }
                // The failure is logged after the rollback attempt, and the exception is rethrown
                // so callers still see it.
                BackupLog.logFailure(part, path, key, tag, exception)
                throw exception
            }
        }
    }

    private class PurgeExpired(
            private val owner: VaultViewModel,
            private val id: Long
    ) {

        suspend operator fun invoke(scope: CoroutineScope): Any? {
            return owner.purgeExpired(id)
        }
    }

    private class LoadListCoroutine(
            private val owner: VaultViewModel,
            private val item: DatabaseEntry,
            private val migrationPlan: MigrationPlan,
            private val name: String,
            private val path: String
    ) {

        suspend operator fun invoke(): Any? {
            // Only the folder count of the plan is passed on, not the plan itself.
            return owner.runEntryImport(item, name, path, migrationPlan.folders.size)
        }
    }

    private class TimedStore(
            private val result: Array<Any?>,
            private val owner: VaultViewModel,
            private val id: Long,
            private val value: String
    ) {

        // Stores the call's result and returns the elapsed time in milliseconds.
        suspend operator fun invoke(scope: CoroutineScope): Any {
            var timestamp = System.currentTimeMillis()
            var dec = owner.importer.store(id, value)
            // result[0] is written only when store returns. If store throws, the slot keeps its
            // previous value and no time is returned.
            result[0] = dec
            // For example, a start of 1000 and an end of 1250 returns 250.
            return System.currentTimeMillis() - timestamp
        }
    }

    private class CollectUpdates(
            private val owner: VaultViewModel,
            private val id: Long
    ) {

        suspend operator fun invoke(scope: CoroutineScope): Any {
            // sync completes before collectUpdates starts for this id.
            owner.vaultDao.sync()
            owner.vaultDao.collectUpdates(id)
            return Unit
        }
    }

    /**
     * Adapts encryptData to a function taking and returning one String.
     */
    private class EncryptFunction(private val receiver: SecurityManager) {
        fun encrypt(p0: String): String {
            return receiver.encryptData(p0)
        }
    }

    private class ReadWithKey(
            private val owner: VaultViewModel,
            private val id: Long,
            private val key: String
    ) {

        suspend operator fun invoke(scope: CoroutineScope): Any? {
            return owner.importer.read(id, key)
        }
    }

    private class SaveAll(
            private val owner: VaultViewModel,
            private val id: Long,
            private val item: DatabaseEntry
    ) {

        suspend operator fun invoke(): Any? {
            owner.prepareSave(id)
            owner.vaultDao.save(id)
            // Entries without a folder need no folder update.
            val folderId = item.folderId ?: return null
            owner.folderRepository.updateFolder(folderId)
            // Unit means the folder was updated, while the null above means the entry had no
            // folder.
            return Unit
        }
    }

    private class ForEachItem(
            private val owner: VaultViewModel
    ) {

        suspend fun invokeWith(item: DatabaseEntry): Any {
            owner.loadSecureItemsForSync(item)
            return Unit
        }
    }

    private class ReadLatest(
            private val owner: VaultViewModel,
            private val id: Long
    ) {

        suspend operator fun invoke(scope: CoroutineScope): Any? {
            return owner.importer.readLatest(id)
        }
    }

    private class TimedFetch(
            private val result: Array<Any?>,
            private val owner: VaultViewModel,
            private val item: DatabaseEntry
    ) {

        // Stores the call's result and returns the elapsed time in milliseconds.
        suspend operator fun invoke(scope: CoroutineScope): Any {
            val start = System.currentTimeMillis()
            result[0] = owner.importer.fetch(item.id)
            return System.currentTimeMillis() - start
        }
    }

    private class TimedWrite(
            private val result: Array<Any?>,
            private val owner: VaultViewModel,
            private val item: DatabaseEntry
    ) {

        // Stores the call's result and returns the elapsed time in milliseconds.
        suspend operator fun invoke(scope: CoroutineScope): Any {
            val start = System.currentTimeMillis()
            result[0] = owner.importer.write(item.id)
            return System.currentTimeMillis() - start
        }
    }
}
