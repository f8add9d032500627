/*
 * Suspending data-access contract for SecureItem records. It covers lookups by id, kind-filtered
 * queries and counts, inserts and upserts that resume with a Long, and updates, deletions and
 * restores by item, id, id list or kind. Methods that take a Continuation return Object in the
 * Kotlin suspend convention, while the two observe methods return a Flow of lists instead.
 */
package app.vault2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SyncDao {
   Object getItemById(long id, Continuation<? super SecureItem> continuation);

   Object getAllItems(Continuation<? super List<SecureItem>> continuation);

   Object getAllItemsOfKind(VaultItemKind kind, Continuation<? super List<SecureItem>> continuation);

   Object getItemsByKind(VaultItemKind kind, Continuation<? super List<SecureItem>> continuation);

   /**
    * Returns at once without suspending; the kind-filtered lists are delivered only through
    * collection of the Flow.
    */
   Flow<List<SecureItem>> observeAllItemsOfKind(VaultItemKind kind);

   Object findItemById(long id, Continuation<? super SecureItem> continuation);

   Object itemById(long id, Continuation<? super SecureItem> continuation);

   Flow<List<SecureItem>> observeItemsByKind(VaultItemKind kind);

   Object upsertItem(SecureItem item, Continuation<? super Long> continuation);

   Object insertItem(SecureItem item, Continuation<? super Long> continuation);

   Object updateItem(SecureItem item, Continuation<? super Unit> continuation);

   Object deleteItem(long id, Continuation<? super Unit> continuation);

   Object hardDeleteItem(long id, Continuation<? super Unit> continuation);

   Object deleteItemsByKind(VaultItemKind kind, Continuation<? super Unit> continuation);

   Object markDeleted(long id, Continuation<? super Unit> continuation);

   Object restoreItem(long id, Continuation<? super Unit> continuation);

   /**
    * Resumes with the number of items of the given kind, as a Long.
    */
   Object getItemCountByKind(VaultItemKind kind, Continuation<? super Long> continuation);

   Object deleteAllItems(Continuation<? super Unit> continuation);

   Object removeItem(SecureItem item, Continuation<? super Unit> continuation);

   /**
    * Batch variant keyed by a list of ids; removeItem above takes the whole entity instead.
    */
   Object deleteItems(List<Long> ids, Continuation<? super Unit> continuation);

   Object updateCategories(long id, List<Long> categoryIds, Continuation<? super Unit> continuation);

   Object updateTitle(long id, String newTitle, Continuation<? super Unit> continuation);

   Object updateCategory(long id, String newCategoryId, Continuation<? super Unit> continuation);
}
