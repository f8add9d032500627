package app.vault2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method is a compiled Kotlin suspend function that completes with Unit.
 */
public interface ChangeSetDao {
   Object insert(ChangeSetEntry changeSet, Continuation<? super Unit> continuation);

   Object insertAll(List<ChangeSetEntry> events, Continuation<? super Unit> continuation);

   Object clear(Continuation<? super Unit> continuation);
}
