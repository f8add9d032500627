/*
 * Coroutine-style contract for finding, adding and updating remote source records by numeric id,
 * implemented by KeePassRemoteSourceDao.
 */
package app.vault2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface KeePassRemoteSourceStore {
   /**
    * In KeePassRemoteSourceDao, resolves to null when no row has the id.
    */
   @Nullable
   Object findById(long id, @NonNull Continuation<? super KeepassRemoteSource> continuation);

   /** Adds [source]; resolves to its row id. */
   @Nullable
   Object insert(@NonNull KeepassRemoteSource source, @NonNull Continuation<? super Long> continuation);

   @Nullable
   Object save(@NonNull KeepassRemoteSource source, @NonNull Continuation<? super Unit> continuation);
}
