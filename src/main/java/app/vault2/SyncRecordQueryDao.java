/*
 * Coroutine-style contract over SyncRecordQuery records: lookups by id, key, type or name, single
 * and bulk writes, and targeted field updates. It also has paired state moves: archive and
 * unarchive, markDeleted and restore. All parameters use raw types, so results arrive as Object
 * and List without element types.
 */
package app.vault2;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface SyncRecordQueryDao {
   /**
    * With a raw Continuation, the compiler cannot check the result type, so callers must cast to
    * what the implementation returns.
    */
   Object findById(long id, Continuation continuation);

   Object deleteById(long id, Continuation continuation);

   Object updateName(long id, String name, Continuation continuation);

   Object replaceItems(long id, List items, Continuation continuation);

   Object updateTags(long id, String tags, Continuation continuation);

   Object archive(long id, Continuation continuation);

   Object insert(SyncRecordQuery query, Continuation continuation);

   Object deleteAll(Continuation continuation);

   Object updateStatus(long id, String status, Continuation continuation);

   Object update(SyncRecordQuery query, Continuation continuation);

   Object insertAll(List queries, Continuation continuation);

   Object getAll(Continuation continuation);

   Object upsert(SyncRecordQuery query, Continuation continuation);

   Object findByKey(String key, Continuation continuation);

   Object markDeleted(long id, Continuation continuation);

   Object findByType(String type, Continuation continuation);

   Object deleteAllIn(List queries, Continuation continuation);

   Object restore(long id, Continuation continuation);

   Object unarchive(long id, Continuation continuation);

   Object findFirst(Continuation continuation);

   Object findByName(String name, Continuation continuation);

   /**
    * Takes both the new status and remoteObjectId in one call.
    */
   Object updateFields(long id, String status, String remoteObjectId, Continuation continuation);
}
