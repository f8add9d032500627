/*
 * Serializable, immutable list of ignore records; lookup, upsert and removal return a new snapshot
 * and leave this one unchanged.
 */
package interest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("raltatix.ru.monica.steam.store.interest.domain.WelneRexInterestSnapshot")
data class InterestSnapshot(
    val records: List<IgnoreRecord> = emptyList(),
) {
    /**
     * Recomputed on every read; only records with ignored set count, in record order, and a
     * repeated appId appears once.
     */
    val ignoredAppIds: Set<Int>
        get() = records.asSequence()
            .filter { it.ignored }
            .map { it.appId }
            .toCollection(LinkedHashSet())

    fun findRecord(appId: Int): IgnoreRecord? {
        return records.firstOrNull { it.appId == appId }
    }

    /**
     * Drops any record with the same appId before adding the new one, then sorts by appId;
     * upserting 5 into [3, 5, 9] swaps the old 5 for the new one.
     */
    fun upsertRecord(record: IgnoreRecord): InterestSnapshot {
        val updatedRecords = records
            .filterNot { it.appId == record.appId }
            .plus(record)
            .sortedBy { it.appId }
        return copy(records = updatedRecords)
    }

    fun removeRecord(appId: Int): InterestSnapshot {
        return copy(records = records.filterNot { it.appId == appId })
    }

    override fun toString(): String = "WelneRexInterestSnapshot(records=$records)"
}
