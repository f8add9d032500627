package raltatix.ru.monica.mivera.sync

import app.mivera.sync.UploadResult

/** What [performSync] reports for one vault. */
sealed class BatchOutcome {
    data class SuccessOutcome(val value: UploadResult.Completed) : BatchOutcome()
    data class CompletedOutcome(val value: UploadResult.Completed) : BatchOutcome()
    data class FailureOutcome(val value: String) : BatchOutcome()
    data class DeferredOutcome(val value: Long) : BatchOutcome()
    data object SkippedOutcome : BatchOutcome()
    data class BlockedOutcome(val value: String) : BatchOutcome()
}
