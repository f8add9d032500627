/*
 * Migrates a source vault into a newly built target vault and reports progress as ImportResult
 * values written to the view model's error state. The source is loaded and encoded, the trimmed
 * target name is checked, and a preflight plan is built that must be ready before anything is
 * written. Folders, entries and attachments are then upserted in that order, followed by a verify
 * step, storing the encoded bytes and updating the target record. The run ends in a Success state
 * or, for any non-cancellation failure, an Error state.
 */
package app.vault

import app.vault3.MdbxMigrationPreview
import app.vault3.MigrationPlan
import app.vault3.toSummary
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MigrateVault(
  private val targetName: String,
  private val vm: VaultViewModel,
  private val sourceId: Long,
  private val label: String,
) {
  suspend fun run() {
    // Declared outside the try so the catch and finally blocks can read them; both stay null if
    // failure comes before preflight.
    var plan: MigrationPlan? = null
    var summary: MdbxMigrationPreview? = null
    try {
      val source = withContext(Dispatchers.IO) { getVaultDao(vm).findById(sourceId) }
        ?: error("Source vault not found")
      val name = targetName.trim()
      // An input of "  Work " becomes "Work", while "   " trims to empty and fails here; the
      // resulting exception becomes an Error state with this message.
      require(!name.isBlank()) { "Target vault name cannot be empty" }
      val bytes = withContext(Dispatchers.IO) {
        encodeSyncEntry(vm, source)
      }
      getErrorState(vm).value = ImportResult.Running(
        sourceId = sourceId,
        targetName = name,
        step = ImportStep.PREFLIGHT,
        completed = 0,
        total = 1,
      )
      plan = withContext(Dispatchers.IO) {
        PurgeExpired(vm, sourceId)
      }
      val readyPlan = checkNotNull(plan)
      // The summary is built before the readiness check so that a failed preflight still carries
      // its preview into the Error state.
      summary = readyPlan.toSummary()
      check(readyPlan.isReady) { "Source vault did not pass migration preflight" }
      // Creates the target vault, fills it and drops it again if any step fails
      val (target, verification) = withContext(Dispatchers.IO) {
        runWithCleanup(
          block = SaveAll(
            vm,
            source,
            name,
            label,
            readyPlan,
          ),
          cleanup = ForEachItem(vm),
        ) { entry ->
          val targetId = entry.id()
          getErrorState(vm).value = ImportResult.Running(
            sourceId = sourceId,
            targetName = name,
            step = ImportStep.FOLDERS,
            completed = 0,
            total = readyPlan.folders.size,
          )
          // The returned folder map feeds both the entry upsert and verify, so folders must be
          // written first.
          val folderMap = getVaultIndex(vm).upsertFolders(targetId, readyPlan.folders)
          getErrorState(vm).value = ImportResult.Running(
            sourceId = sourceId,
            targetName = name,
            step = ImportStep.ENTRIES,
            completed = 0,
            total = readyPlan.entries.size,
          )
          getVaultIndex(vm).upsertEntries(targetId, readyPlan.entries, folderMap)
          getErrorState(vm).value = ImportResult.Running(
            sourceId = sourceId,
            targetName = name,
            step = ImportStep.ATTACHMENTS,
            completed = 0,
            total = readyPlan.attachments.size,
          )
          // Each callback replaces the state with the current done/total counts for this step.
          getVaultIndex(vm).upsertAttachments(targetId, readyPlan.attachments) { done, total ->
            getErrorState(vm).value = ImportResult.Running(
              sourceId = sourceId,
              targetName = name,
              step = ImportStep.ATTACHMENTS,
              completed = done,
              total = total,
            )
          }
          getErrorState(vm).value = ImportResult.Running(
            sourceId = sourceId,
            targetName = name,
            step = ImportStep.VERIFYING,
            completed = 0,
            total = 1,
          )
          val check = getVaultIndex(vm).verify(targetId, readyPlan, folderMap)
          storeAttachment(vm, source, bytes)
          getErrorState(vm).value = ImportResult.Running(
            sourceId = sourceId,
            targetName = name,
            step = ImportStep.IMPORTING,
            completed = 0,
            total = 1,
          )
          vm.pruneSnapshots(targetId)
          getVaultDao(vm).update(targetId, check.entries)
          // Returned as a pair so the caller can destructure it into target and verification.
          entry to check
        }
      }
      clearEntry(vm, target.id())
      getErrorState(vm).value = ImportResult.Success(
        sourceId = sourceId,
        targetId = target.id(),
        targetName = target.name(),
        verification = verification,
      )
    } catch (exc: CancellationException) {
      // Rethrown so that coroutine cancellation propagates rather than becoming an Error state.
      throw exc
    } catch (exc: Throwable) {
      getErrorState(vm).value = ImportResult.Error(
        sourceId = sourceId,
        message = exc.message ?: "MDBX2 migration failed",
        preview = summary,
      )
    } finally {
      // Runs after success, failure and cancellation alike, but only if preflight had assigned a
      // plan.
      plan?.let { current -> applyState(vm, current) }
    }
  }
}
