/*
 * Pairs a stored download record with optional WorkManager job info; active is true only while
 * that job exists and its state is unfinished.
 */
package app.depot

import androidx.work.WorkInfo as ProtoField

data class WorkshopDownloadRow(
    val record: WorkshopDownloadRecord,
    val work: ProtoField?,
) {
    val active: Boolean
        get() = work?.state?.let { !it.isFinished } == true

    val completed: Boolean
        get() = record.completed
}
