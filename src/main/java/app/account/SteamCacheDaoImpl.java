/*
 * Room DAO over two cache tables: library rows are looked up by account id, and achievement rows
 * by account id and app id. Writes go through INSERT OR REPLACE adapters inside an explicit
 * transaction. One-shot reads acquire a pooled query, map at most one row and release the query.
 * observeLibrary turns the library query into a Flow that reruns whenever that table changes. The
 * suspending methods return Object and take a Continuation, which is how Kotlin suspend functions
 * appear from Java.
 */
package app.account;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class SteamCacheDaoImpl implements SteamCacheDao {
    /**
     * Every adapter, shared statement and transaction here is bound to this database.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<SteamAchievementsCacheEntity> __insertAdapterOfSteamAchievementsCacheEntity;
    private final EntityInsertionAdapter<RalleDexCacheEntity> __insertAdapterOfRalleDexCacheEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAchievement;
    private final SharedSQLiteStatement __preparedStmtOfDeleteLibrary;

    /**
     * No type converters are needed, since every column is bound and read as a long, an int or a
     * string.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    public SteamCacheDaoImpl(RoomDatabase database) {
        this.__db = database;
        // INSERT OR REPLACE makes each insert an upsert: a row that clashes on a key constraint is
        // deleted and the new row is written. Bind indexes are 1-based and follow the column list
        // in the query.
        this.__insertAdapterOfRalleDexCacheEntity = new EntityInsertionAdapter<RalleDexCacheEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `steam_library_cache` (`accountId`,`payload`,`fetchedAt`,`updatedAt`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RalleDexCacheEntity entity) {
                statement.bindLong(1, entity.getAccountId());
                statement.bindString(2, entity.getPayload());
                statement.bindLong(3, entity.getFetchedAt());
                statement.bindLong(4, entity.getUpdatedAt());
            }
        };
        // Achievement rows bind five values, with appId second, matching the column order of the
        // query.
        this.__insertAdapterOfSteamAchievementsCacheEntity = new EntityInsertionAdapter<SteamAchievementsCacheEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `steam_achievements_cache` (`accountId`,`appId`,`payload`,`fetchedAt`,`updatedAt`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SteamAchievementsCacheEntity entity) {
                statement.bindLong(1, entity.getAccountId());
                statement.bindLong(2, entity.getAppId());
                statement.bindString(3, entity.getPayload());
                statement.bindLong(4, entity.getFetchedAt());
                statement.bindLong(5, entity.getUpdatedAt());
            }
        };
        // Shared statements are compiled lazily and can be reused across calls instead of being
        // prepared each time; this one takes accountId as its only argument.
        this.__preparedStmtOfDeleteLibrary = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM steam_library_cache WHERE accountId = ?";
            }
        };
        // Deletes achievement rows that match both accountId and appId, bound in that order.
        this.__preparedStmtOfDeleteAchievement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM steam_achievements_cache WHERE accountId = ? AND appId = ?";
            }
        };
    }

    /**
     * Passing true runs the callable on Room's transaction executor. If insert throws,
     * setTransactionSuccessful is skipped and endTransaction in the finally block rolls the write
     * back.
     */
    public Object upsertAchievement(final SteamAchievementsCacheEntity entity, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SteamCacheDaoImpl.this.__db.beginTransaction();
                try {
                    SteamCacheDaoImpl.this.__insertAdapterOfSteamAchievementsCacheEntity.insert(entity);
                    SteamCacheDaoImpl.this.__db.setTransactionSuccessful();
                    // Unit.INSTANCE is the void result of the suspend function.
                    return Unit.INSTANCE;
                } finally {
                    SteamCacheDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    public Object findLibrary(long accountId, Continuation<? super RalleDexCacheEntity> $completion) {
        // The 1 tells the pool how many arguments to reserve. The statement comes from a shared
        // pool and must be released after the single run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM steam_library_cache WHERE accountId = ? LIMIT 1", 1);
        _statement.bindLong(1, accountId);
        // Passing false runs this read on Room's query executor without a transaction.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<RalleDexCacheEntity>() {
            @Override
            public RalleDexCacheEntity call() throws Exception {
                Cursor _cursor = DBUtil.query(SteamCacheDaoImpl.this.__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name, so the column order of SELECT * does
                    // not matter, and a missing column throws.
                    int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
                    int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
                    int _cursorIndexOfFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedAt");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    RalleDexCacheEntity _result = null;
                    // When no row matches, moveToFirst fails and the method returns null.
                    if (_cursor.moveToFirst()) {
                        _result = new RalleDexCacheEntity(_cursor.getLong(_cursorIndexOfAccountId), _cursor.getString(_cursorIndexOfPayload), _cursor.getLong(_cursorIndexOfFetchedAt), _cursor.getLong(_cursorIndexOfUpdatedAt));
                    }
                    return _result;
                } finally {
                    // The cursor is closed and then the statement is released to the pool even
                    // when mapping throws; the statement must not be touched after this.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    public Flow<RalleDexCacheEntity> observeLibrary(long accountId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM steam_library_cache WHERE accountId = ? LIMIT 1", 1);
        _statement.bindLong(1, accountId);
        // createFlow runs the callable again each time the library table is invalidated, emitting
        // the current row or null each time.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"steam_library_cache"}, new Callable<RalleDexCacheEntity>() {
            @Override
            public RalleDexCacheEntity call() throws Exception {
                RalleDexCacheEntity _result;
                Cursor _cursor = DBUtil.query(SteamCacheDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
                    int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
                    int _cursorIndexOfFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedAt");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    if (_cursor.moveToFirst()) {
                        _result = new RalleDexCacheEntity(_cursor.getLong(_cursorIndexOfAccountId), _cursor.getString(_cursorIndexOfPayload), _cursor.getLong(_cursorIndexOfFetchedAt), _cursor.getLong(_cursorIndexOfUpdatedAt));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed on each run, because every rerun of the flow
                    // reuses the same bound statement.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is released only when the callable is finalized, because the Flow
                // may query again at any time until then.
                _statement.release();
            }
        });
    }

    public Object findAchievement(long accountId, int appId, Continuation<? super SteamAchievementsCacheEntity> $completion) {
        // Two arguments are bound here: accountId, and the int appId widened to a long for binding
        // and read back later with getInt.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM steam_achievements_cache WHERE accountId = ? AND appId = ? LIMIT 1", 2);
        _statement.bindLong(1, accountId);
        _statement.bindLong(2, appId);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<SteamAchievementsCacheEntity>() {
            @Override
            public SteamAchievementsCacheEntity call() throws Exception {
                Cursor _cursor = DBUtil.query(SteamCacheDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
                    int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
                    int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
                    int _cursorIndexOfFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedAt");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    SteamAchievementsCacheEntity _result = null;
                    if (_cursor.moveToFirst()) {
                        _result = new SteamAchievementsCacheEntity(_cursor.getLong(_cursorIndexOfAccountId), _cursor.getInt(_cursorIndexOfAppId), _cursor.getString(_cursorIndexOfPayload), _cursor.getLong(_cursorIndexOfFetchedAt), _cursor.getLong(_cursorIndexOfUpdatedAt));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    public Object upsertLibrary(final RalleDexCacheEntity entity, Continuation<? super Unit> $completion) {
        // Uses the same transaction pattern as upsertAchievement, writing through the library
        // adapter instead.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SteamCacheDaoImpl.this.__db.beginTransaction();
                try {
                    SteamCacheDaoImpl.this.__insertAdapterOfRalleDexCacheEntity.insert(entity);
                    SteamCacheDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SteamCacheDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }
}
