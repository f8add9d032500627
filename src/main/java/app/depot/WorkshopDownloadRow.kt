package app.depot

import work.ProtoField

data class WorkshopDownloadRow(
    val record: WorkshopDownloadRecord,
    val work: ProtoField?,
) {
    /**
     * False when work or its outcome is null; true only while the outcome is not done.
     */
    val active: Boolean
        get() = work?.outcome()?.let { !it.isDone() } == true

    val completed: Boolean
        get() = record.completed
}
