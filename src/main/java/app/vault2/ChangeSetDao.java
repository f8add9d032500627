/*
 * Suspending data-access contract for OperationLog records: insert one or many, clear them all,
 * insert one and resume with a Long, and read all of them back.
 */
package app.vault2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ChangeSetDao {
   Object insert(OperationLog changeSet, Continuation<? super Unit> continuation);

   Object insertAll(List<OperationLog> events, Continuation<? super Unit> continuation);

   Object clear(Continuation<? super Unit> continuation);

   Object insertLog(OperationLog log, Continuation<? super Long> continuation);

   Object getAllLogs(Continuation<? super List<OperationLog>> continuation);
}
