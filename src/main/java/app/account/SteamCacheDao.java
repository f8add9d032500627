package app.account;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Compiled suspend functions: each returns its result or a suspension marker through Continuation.
 */
public interface SteamCacheDao {
    Object upsertAchievement(SteamAchievementsCacheEntity entity, Continuation<? super Unit> $completion);

    Object findLibrary(long accountId, Continuation<? super RalleDexCacheEntity> $completion);

    /**
     * Not suspending; the returned flow emits again when the library table changes.
     */
    Flow<RalleDexCacheEntity> observeLibrary(long accountId);

    Object findAchievement(long accountId, int appId, Continuation<? super SteamAchievementsCacheEntity> $completion);

    Object upsertLibrary(RalleDexCacheEntity entity, Continuation<? super Unit> $completion);
}
