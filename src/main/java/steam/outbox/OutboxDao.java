package steam.outbox;

public interface OutboxDao {
    /**
     * Returns the entry with this id, or null when no row matches.
     */
    Object findById(String entryId, kotlin.coroutines.Continuation continuation);

    /**
     * Returns at most one entry with this key, or null; if several rows share the key, the query
     * does not fix which one comes back.
     */
    Object findByDedupeKey(String dedupeKey, kotlin.coroutines.Continuation continuation);

    // Entries of the account that are still pending, oldest first.
    Object findActiveByAccountId(long accountId, kotlin.coroutines.Continuation continuation);

    // Inserts the entry unless one with the same id already exists.
    Object insert(OutboxEntry entry, kotlin.coroutines.Continuation continuation);

    // Only updates the entry while it still has the expected status; returns the number of changed rows.
    Object updateAttemptState(
        String entryId,
        String expectedStatus,
        String status,
        int attemptCount,
        long nextAttemptAt,
        long updatedAt,
        String lastError,
        kotlin.coroutines.Continuation continuation
    );

    // Moves a queued or retryable entry to IN_FLIGHT; returns the number of changed rows.
    Object claimForAttempt(String entryId, long claimedAt, boolean allowBeforeNextAttempt, kotlin.coroutines.Continuation continuation);
}
