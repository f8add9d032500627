/*
 * Merges a local snapshot with the official ignored ids into a new snapshot sorted by appId.
 */
package interest

fun buildSnapshot(
    local: InterestSnapshot,
    officialIgnoredAppIds: Set<Int>,
    updatedAt: Long,
): InterestSnapshot {
    // Local records that are not synced yet take precedence over the official list.
    val localEffective = local.records
        .filterNot { it.syncState == SyncState.SYNCED }
        .associateBy { it.appId }
    // Ids of zero or below, and ids that already have an unsynced local record, are dropped; the
    // rest become SYNCED ignored records stamped with updatedAt.
    val officialRecords = officialIgnoredAppIds
        .asSequence()
        .filter { it > 0 && !localEffective.containsKey(it) }
        .map { appId ->
            IgnoreRecord(
                appId = appId,
                ignored = true,
                updatedAt = updatedAt,
                syncState = SyncState.SYNCED,
            )
        }
        .toList()
    // Local SYNCED records are not kept: local {4 SYNCED, 7 PENDING} with official {4, 7, 8} gives
    // official 4 and 8 plus local 7.
    return InterestSnapshot(
        records = (officialRecords + localEffective.values)
            .sortedBy { it.appId },
    )
}
