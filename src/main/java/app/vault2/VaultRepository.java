/*
 * Coroutine-style repository contract for PasswordEntry records. Object-returning methods take a
 * Continuation, the Kotlin calling form for suspending functions, and either return the result or
 * suspend and resume the continuation later. Flow-returning methods take no continuation and give
 * streams of results instead of a single value. The default methods at the end each call the
 * shared MiveraEntryStore singleton, passing this repository and their arguments unchanged, so the
 * store works only through this interface's abstract members.
 */
package app.vault2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface VaultRepository {
   /**
    * Parameters use raw List and Continuation types, so element and result types are not checked
    * by the compiler.
    */
   Object insertAll(List entries, Continuation continuation);

   Object deleteAll(Continuation continuation);

   /**
    * Returns a Flow instead of suspending, so the caller receives values by collecting it.
    */
   Flow observeById(long id);

   Object findById(long id, Continuation continuation);

   Object findMatching(String title, String username, String url, Continuation continuation);

   Object getAll(Continuation continuation);

   Object deleteById(long id, Continuation continuation);

   Object insert(PasswordEntry entry, Continuation continuation);

   /**
    * categoryId is a boxed Long, so null can be passed here, unlike the primitive ids taken
    * elsewhere.
    */
   Object moveAll(List ids, Long categoryId, Continuation continuation);

   Flow observeAll();

   Object countMatching(String title, String username, String url, Continuation continuation);

   Object archiveById(long id, Continuation continuation);

   Object update(PasswordEntry entry, Continuation continuation);

   Object updateAll(List entries, Continuation continuation);

   Flow observeByCategory(long categoryId);

   Object delete(PasswordEntry entry, Continuation continuation);

   Object restoreById(long id, Continuation continuation);

   Object trashById(long id, Continuation continuation);

   Object updateTitle(long id, String title, Continuation continuation);

   Object replaceItems(long id, List items, Continuation continuation);

   Object updateNotes(long id, String notes, Continuation continuation);

   Object unarchiveById(long id, Continuation continuation);

   Object deletePermanentlyById(long id, Continuation continuation);

   Object updateUsername(long id, String username, Continuation continuation);

   Object countAll(Continuation continuation);

   Object upsert(PasswordEntry entry, Continuation continuation);

   Object trash(PasswordEntry entry, Continuation continuation);

   Object restore(PasswordEntry entry, Continuation continuation);

   Flow searchInCategory(long categoryId, String query);

   Object markUsedById(long id, Continuation continuation);

   /**
    * Takes four fields at once, in the order title, username, password, url.
    */
   Object updateDetails(long id, String title, String username, String password, String url, Continuation continuation);

   Flow searchInGroup(long groupId, String query);

   Flow observeFavorites();

   Flow observeByGroup(long groupId);

   Object toggleFavoriteById(long id, Continuation continuation);

   Flow search(String query);

   Object deleteTrashed(Continuation continuation);

   Object countByCategory(long categoryId, Continuation continuation);

   Flow observeArchived();

   Flow observeTrashed();

   Object deleteByCategory(long categoryId, Continuation continuation);

   Object getTrashed(Continuation continuation);

  // The members the cloud-vault sync calls (app.mivera.sync.MiveraSyncService), kept in MiveraEntryStore.
  default Object getSnapshot(long vaultId, Continuation<? super Integer> continuation) {
    // Forwards to the singleton with this repository as its first argument.
    return app.mivera.sync.MiveraEntryStore.INSTANCE.getSnapshot(this, vaultId, continuation);
  }

  default Object repairHistorical(long vaultId, Continuation<? super Integer> continuation) {
    return app.mivera.sync.MiveraEntryStore.INSTANCE.repairHistorical(this, vaultId, continuation);
  }

  default Object findPending(long vaultId, Continuation<? super List<PasswordEntry>> continuation) {
    return app.mivera.sync.MiveraEntryStore.INSTANCE.findPending(this, vaultId, continuation);
  }

  default Object findModified(long vaultId, Continuation<? super List<PasswordEntry>> continuation) {
    return app.mivera.sync.MiveraEntryStore.INSTANCE.findModified(this, vaultId, continuation);
  }

  default Object reconcilePendingWithRemote(long vaultId, List<PasswordEntry> pending, Continuation<? super Integer> continuation) {
    return app.mivera.sync.MiveraEntryStore.INSTANCE.reconcilePendingWithRemote(this, vaultId, pending, continuation);
  }

  /**
   * The ciphers list and key are handed to the singleton unchanged, together with this repository
   * and the vault id.
   */
  default Object mergeRemoteCiphers(long vaultId, List<mivera.api.CipherApiResponse> ciphers, app.mivera.crypto.MiveraCrypto.SymmetricCryptoKey key, Continuation<? super app.mivera.sync.SyncResult> continuation) {
    return app.mivera.sync.MiveraEntryStore.INSTANCE.mergeRemoteCiphers(this, vaultId, ciphers, key, continuation);
  }
}
