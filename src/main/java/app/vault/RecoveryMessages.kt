/*
 * Turns repair results, commit-status inputs and thrown errors into user-facing message strings or
 * a status value. The error describers search the joined messages of the whole cause chain for
 * keywords. A match in any nested cause therefore picks the specific message, while the fallback
 * text shows only the top-level message.
 */
package app.vault

import uniffi.mdbx_ffi.MdbxHealthRepairStatus as PersistenceResult
import uniffi.mdbx_ffi.MdbxHealthRepairApplyResult as RepairOutcome

internal object RecoveryMessages {
    fun describeResult(result: RepairOutcome): String {
        return when (result.status()) {
            // Remaining items take precedence, so a created snapshot is not mentioned in that
            // case.
            PersistenceResult.APPLIED -> if (result.remaining().isNotEmpty()) {
                "已处理 ${result.fixedCount()} 项异常，仍有 ${result.remaining().size} 项需要继续检查"
            } else if (result.snapshotCreated()) {
                "已安全处理 ${result.fixedCount()} 项异常，并创建处理前快照"
            } else {
                "已处理 ${result.fixedCount()} 项异常"
            }
            PersistenceResult.NO_CHANGES -> "数据库状态没有需要写入的变化"
            PersistenceResult.CANCELLED -> "已取消数据库处理，未写入任何修改"
        }
    }

    /**
     * strictImported overrides everything and always yields Pending with onlySnapshot set.
     * Otherwise a null or blank current hash is never up to date, even when expected is also null.
     * For example, current "abc" with expected "abc" gives UpToDate, while a null current gives
     * Pending(onlySnapshot = rustMdbx).
     */
    fun resolveCommitOutcome(
        strictImported: Boolean,
        rustMdbx: Boolean,
        current: String?,
        expected: String?,
    ): SteamApiClient {
        if (strictImported) return SteamApiClient.Pending(onlySnapshot = true)
        // The current commit matches the last imported one
        return if (!current.isNullOrBlank() && current == expected) {
            SteamApiClient.UpToDate
        } else {
            SteamApiClient.Pending(onlySnapshot = rustMdbx)
        }
    }

    fun describeCommitError(error: Throwable): String {
        // Joins the messages of the whole cause chain
        val text = generateSequence(error) { it.cause }.map(Throwable::message).joinToString(" ")
        return if (text.contains("commit diff objects", ignoreCase = true) ||
            text.contains("resource limit", ignoreCase = true)
        ) {
            "这次提交包含的对象过多，当前版本无法一次展开全部详情。提交记录本身仍然有效。"
        } else {
            "无法读取提交详情：${error.message ?: "未知错误"}"
        }
    }

    fun describePlanError(error: Throwable): String {
        val text = generateSequence(error) { it.cause }.map(Throwable::message).joinToString(" ")
        return when {
            // Order matters: an error mentioning plan, stale and block gets the state-changed
            // message, because the first matching branch wins.
            text.contains("plan", ignoreCase = true) &&
                (
                    text.contains("changed", ignoreCase = true) ||
                        text.contains("token", ignoreCase = true) ||
                        text.contains("stale", ignoreCase = true)
                    ) -> "数据库状态已经变化，请重新检查后再次处理"
            text.contains("block", ignoreCase = true) ->
                "存在无法安全自动处理的完整性异常，请先按诊断建议处理"
            else -> "无法完成数据库处理：${error.message ?: "未知错误"}"
        }
    }
}
