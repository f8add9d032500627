package steam.outbox;

public interface OutboxDao {
    /**
     * Returns the entry with this id, or null when no row matches.
     */
    Object findById(String entryId, j8.e_2 continuation);

    /**
     * Returns at most one entry with this key, or null; if several rows share the key, the query
     * does not fix which one comes back.
     */
    Object findByDedupeKey(String dedupeKey, j8.e_2 continuation);

    // Entries of the account that are still pending, oldest first.
    Object findActiveByAccountId(long accountId, j8.e_2 continuation);

    // Inserts the entry unless one with the same id already exists.
    Object insert(OutboxEntry entry, j8.e_2 continuation);

    // Only updates the entry while it still has the expected status; returns the number of changed rows.
    Object updateAttemptState(
        String entryId,
        String expectedStatus,
        String status,
        int attemptCount,
        long nextAttemptAt,
        long updatedAt,
        String lastError,
        j8.e_2 continuation
    );

    // Moves a queued or retryable entry to IN_FLIGHT; returns the number of changed rows.
    Object claimForAttempt(String entryId, long claimedAt, boolean allowBeforeNextAttempt, j8.e_2 continuation);
}
