package uniffi.mdbx_ffi

import java.util.concurrent.atomic.AtomicLong

// The list_* query methods of MdbxVault. Each one raises the call counter while the native
// call runs, so the handle cannot be freed concurrently, and lifts the returned buffer afterwards.
open class MdbxVault: Disposable, AutoCloseable, MdbxVaultInterface
{

    // Runs the native free once the call counter drops to zero; when null, reaching zero runs
    // nothing.
    protected val cleanable: UniffiCleaner.Cleanable?

    private val callCounter = AtomicLong(1)

    // Pages across all collections; cursor and filter may be null and go through the optional
    // string converter. limit is unsigned, so a negative value cannot be passed.
    override fun listAllDeletedObjectSummaries(`cursor`: kotlin.String?, `limit`: kotlin.UInt, `filter`: kotlin.String?): MdbxObjectSummaryPage {
        while (true) {
            val count = callCounter.get()
            // Zero is terminal. The loop never raises a zero count, so no call can start on a
            // freed handle.
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            // Stopping at Long.MAX_VALUE keeps count + 1 from wrapping to a negative value, which
            // would defeat the zero check. The loop exits and the overflow exception below is
            // thrown instead.
            if (count == Long.MAX_VALUE) {
                break
            }
            // compareAndSet succeeds only if no other thread changed the count since it was read.
            // On failure the loop re-reads and repeats the zero and cap checks, so a count that
            // just reached zero is never raised.
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    // The clone is taken inside try so that, if it throws, the finally block still
                    // returns the count added above.
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_all_deleted_object_summaries(
                            handle,
                            FfiConverterOptionalString.lower(`cursor`),
                            FfiConverterUInt.lower(`limit`),
                            FfiConverterOptionalString.lower(`filter`),_status)
                    }
                } finally {
                    // Runs whether the native call returned or threw. If the count was lowered
                    // elsewhere while this call ran, this decrement can be the one that reaches
                    // zero. For example, 2 drops to 1 during the call, then this makes it 0, so
                    // this call performs the deferred cleanup.
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                // Lifting runs after the counter is released because it reads only the returned
                // buffer, not the handle. A cleanup triggered in finally does not touch it.
                return FfiConverterTypeMdbxObjectSummaryPage.lift(value)
            }
        }
        // Reached only through the break above, when the counter sits at Long.MAX_VALUE.
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // Same counter protocol as listAllDeletedObjectSummaries. collectionId is required; cursor and
    // filter may be null.
    override fun `listAttachmentSummaries`(`collectionId`: kotlin.String, `cursor`: kotlin.String?, `limit`: kotlin.UInt, `filter`: kotlin.String?): MdbxAttachmentSummaryPage {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_attachment_summaries(
                            handle,
                            FfiConverterString.lower(`collectionId`),
                            FfiConverterOptionalString.lower(`cursor`),
                            FfiConverterUInt.lower(`limit`),
                            FfiConverterOptionalString.lower(`filter`),_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                return FfiConverterTypeMdbxAttachmentSummaryPage.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // Returns a plain list with no page wrapper, so the only paging input is the nullable cursor.
    override fun `listAttachments`(`projectId`: kotlin.String, `cursor`: kotlin.String?): List<MdbxAttachmentRecord> {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_attachments(
                            handle,
                            FfiConverterString.lower(`projectId`),
                            FfiConverterOptionalString.lower(`cursor`),_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                return FfiConverterSequenceTypeMdbxAttachmentRecord.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // Takes no arguments besides the handle. It still goes through the counter, so it fails with
    // IllegalStateException after destruction instead of reaching the native side.
    override fun `listBranches`(): List<MdbxBranchInfo> {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_branches(
                            handle,_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                return FfiConverterSequenceTypeMdbxBranchInfo.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // Note the argument order: limit comes before cursor here, unlike the object and attachment
    // summary methods.
    override fun listCollectionSummaries(`limit`: kotlin.UInt, `cursor`: kotlin.String?): MdbxCollectionSummaryPage {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_collection_summaries(
                            handle,
                            FfiConverterUInt.lower(`limit`),
                            FfiConverterOptionalString.lower(`cursor`),_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                return FfiConverterTypeMdbxCollectionSummaryPage.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // commitId is required and lowered as a non-null string. The result is an unpaged list of diff
    // items.
    override fun `listCommitDiff`(`commitId`: kotlin.String): List<MdbxCommitDiffItem> {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_commit_diff(
                            handle,
                            FfiConverterString.lower(`commitId`),_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                return FfiConverterSequenceTypeMdbxCommitDiffItem.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // limit precedes cursor; a null cursor is lowered as an absent optional.
    override fun listCommitHistory(`limit`: kotlin.UInt, `cursor`: kotlin.String?): MdbxCommitHistoryPage {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_commit_history(
                            handle,
                            FfiConverterUInt.lower(`limit`),
                            FfiConverterOptionalString.lower(`cursor`),_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                return FfiConverterTypeMdbxCommitHistoryPage.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // Same inputs as listCommitHistory but lifts a MdbxCommitHistoryPageV2, so the two results are
    // not interchangeable.
    override fun listCommitHistoryV2(`limit`: kotlin.UInt, `cursor`: kotlin.String?): MdbxCommitHistoryPageV2 {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_commit_history_v2(
                            handle,
                            FfiConverterUInt.lower(`limit`),
                            FfiConverterOptionalString.lower(`cursor`),_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                return FfiConverterTypeMdbxCommitHistoryPageV2.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // limit precedes cursor. It lifts the same page type as listAttachmentSummaries.
    override fun listDeletedAttachmentSummaries(`limit`: kotlin.UInt, `cursor`: kotlin.String?): MdbxAttachmentSummaryPage {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_deleted_attachment_summaries(
                            handle,
                            FfiConverterUInt.lower(`limit`),
                            FfiConverterOptionalString.lower(`cursor`),_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                return FfiConverterTypeMdbxAttachmentSummaryPage.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // Unpaged and without arguments besides the handle; the lifted list holds MdbxAttachmentRecord
    // values, as in listAttachments.
    override fun `listDeletedAttachments`(): List<MdbxAttachmentRecord> {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_deleted_attachments(
                            handle,_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                return FfiConverterSequenceTypeMdbxAttachmentRecord.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // limit precedes cursor. It lifts the same page type as listCollectionSummaries.
    override fun listDeletedCollectionSummaries(`limit`: kotlin.UInt, `cursor`: kotlin.String?): MdbxCollectionSummaryPage {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException.ErrorHandler) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_deleted_collection_summaries(
                            handle,
                            FfiConverterUInt.lower(`limit`),
                            FfiConverterOptionalString.lower(`cursor`),_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                return FfiConverterTypeMdbxCollectionSummaryPage.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // projectId is required and cursor may be null. The result is an unpaged list of EntryRecord.
    override fun `listDeletedEntries`(`projectId`: kotlin.String, `cursor`: kotlin.String?): List<EntryRecord> {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_deleted_entries(
                            handle,
                            FfiConverterString.lower(`projectId`),
                            FfiConverterOptionalString.lower(`cursor`),_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                return FfiConverterSequenceTypeEntryRecord.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

    // Scoped to one collection, unlike listAllDeletedObjectSummaries. The argument order matches
    // it: cursor, then limit, then filter.
    override fun `listDeletedObjectSummaries`(`collectionId`: kotlin.String, `cursor`: kotlin.String?, `limit`: kotlin.UInt, `filter`: kotlin.String?): MdbxObjectSummaryPage {
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                val value = try {
                    val handle = uniffiCloneHandle()
                    uniffiRustCallWithError(MdbxFfiException) { _status ->
                        UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_deleted_object_summaries(
                            handle,
                            FfiConverterString.lower(`collectionId`),
                            FfiConverterOptionalString.lower(`cursor`),
                            FfiConverterUInt.lower(`limit`),
                            FfiConverterOptionalString.lower(`filter`),_status)
                    }
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        cleanable?.clean()
                    }
                }
                return FfiConverterTypeMdbxObjectSummaryPage.lift(value)
            }
        }
        throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
    }

}
