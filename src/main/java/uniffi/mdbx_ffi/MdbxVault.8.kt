package uniffi.mdbx_ffi

import java.util.concurrent.atomic.AtomicLong

// This file holds part 8 of 14 of the MdbxVault class: the list-style calls that hold the
// handle while invoking the native library, then lift the returned buffer. The rest of the
// class is declared in other parts. Members used here but declared elsewhere:
//   fun uniffiCloneHandle(): Long
open class MdbxVault : Disposable, AutoCloseable, MdbxVaultInterface {

    private val callCounter: AtomicLong

    private val cleanable: UniffiCleaner.Cleanable?

    override fun listEntries(projectId: kotlin.String, cursor: kotlin.String?): List<EntryRecord> =
        FfiConverterSequenceTypeEntryRecord.lift(
            callWithHandle {
                    // The native call runs inside callWithHandle, which supplies the handle as
                    // `it`. uniffiRustCallWithError turns an error status into MdbxFfiException
                    // before lift runs, so lift only ever decodes a buffer from a successful call.
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_entries(
                            it,
                        FfiConverterString.lower(projectId),
                        FfiConverterOptionalString.lower(cursor),
                        status,
                    )

                }
            }
        )


    /**
     * Apart from the handle, this call takes no arguments and has no limit or cursor, so every
     * profile comes back in a single buffer.
     */
    override fun listExtensionProfiles(): List<MdbxExtensionProfile> =
        FfiConverterSequenceTypeMdbxExtensionProfile.lift(
            callWithHandle {
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_extension_profiles(
                            it,
                        status,
                    )

                }
            }
        )


    /**
     * limit is a UInt, so a negative count cannot be passed. A null prefix is lowered as an absent
     * option rather than as a string.
     */
    override fun listExternalBlobReferences(prefix: kotlin.String?, limit: kotlin.UInt): MdbxExternalBlobReferencePage =
        FfiConverterTypeMdbxExternalBlobReferencePage.lift(
            callWithHandle {
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_external_blob_references(
                            it,
                        FfiConverterOptionalString.lower(prefix),
                        FfiConverterUInt.lower(limit),
                        status,
                    )

                }
            }
        )


    /**
     * The arguments are passed by position, so the lowered values must follow the native
     * function's parameter order exactly. Here limit comes before cursor; swapping them on one
     * side only would misread both.
     */
    override fun listManagedSnapshots(limit: kotlin.UInt, cursor: kotlin.String?): MdbxManagedSnapshotPage =
        FfiConverterTypeMdbxManagedSnapshotPage.lift(
            callWithHandle {
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_managed_snapshots(
                            it,
                        FfiConverterUInt.lower(limit),
                        FfiConverterOptionalString.lower(cursor),
                        status,
                    )

                }
            }
        )


    /**
     * This uses the same page type and converter as listObjectLabelAssignmentSummariesByObject, so
     * results looked up by label and by object share one shape.
     */
    override fun listObjectLabelAssignmentSummariesByLabel(labelId: kotlin.String, limit: kotlin.UInt, cursor: kotlin.String?): MdbxObjectLabelAssignmentSummaryPage =
        FfiConverterTypeMdbxObjectLabelAssignmentSummaryPage.lift(
            callWithHandle {
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_label_assignment_summaries_by_label(
                            it,
                        FfiConverterString.lower(labelId),
                        FfiConverterUInt.lower(limit),
                        FfiConverterOptionalString.lower(cursor),
                        status,
                    )

                }
            }
        )


    /**
     * A null cursor is passed as an absent option; any other value is handed to the native side
     * unchanged.
     */
    override fun listObjectLabelAssignmentSummariesByObject(objectId: kotlin.String, limit: kotlin.UInt, cursor: kotlin.String?): MdbxObjectLabelAssignmentSummaryPage =
        FfiConverterTypeMdbxObjectLabelAssignmentSummaryPage.lift(
            callWithHandle {
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_label_assignment_summaries_by_object(
                            it,
                        FfiConverterString.lower(objectId),
                        FfiConverterUInt.lower(limit),
                        FfiConverterOptionalString.lower(cursor),
                        status,
                    )

                }
            }
        )


    /**
     * This is the unpaged form of the by-object summaries: it has no limit or cursor and returns
     * every assignment in one list.
     */
    override fun listObjectLabelAssignments(objectId: kotlin.String): List<MdbxObjectLabelAssignmentRecord> =
        FfiConverterSequenceTypeMdbxObjectLabelAssignmentRecord.lift(
            callWithHandle {
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_label_assignments(
                            it,
                        FfiConverterString.lower(objectId),
                        status,
                    )

                }
            }
        )


    /**
     * This is the paged counterpart of listObjectLabels for the same collectionId.
     */
    override fun listObjectLabelSummaries(collectionId: kotlin.String, limit: kotlin.UInt, cursor: kotlin.String?): MdbxObjectLabelSummaryPage =
        FfiConverterTypeMdbxObjectLabelSummaryPage.lift(
            callWithHandle {
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_label_summaries(
                            it,
                        FfiConverterString.lower(collectionId),
                        FfiConverterUInt.lower(limit),
                        FfiConverterOptionalString.lower(cursor),
                        status,
                    )

                }
            }
        )


    /**
     * This call is unpaged, so the whole label list for the collection is lifted from one buffer.
     */
    override fun listObjectLabels(collectionId: kotlin.String): List<MdbxObjectLabelRecord> =
        FfiConverterSequenceTypeMdbxObjectLabelRecord.lift(
            callWithHandle {
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_labels(
                            it,
                        FfiConverterString.lower(collectionId),
                        status,
                    )

                }
            }
        )


    /**
     * The argument layout matches listObjectRelationSummariesTo. Only the native entry point and
     * the meaning of the object id differ.
     */
    override fun listObjectRelationSummariesFrom(sourceObjectId: kotlin.String, prefix: kotlin.String?, limit: kotlin.UInt, cursor: kotlin.String?): MdbxObjectRelationSummaryPage =
        FfiConverterTypeMdbxObjectRelationSummaryPage.lift(
            callWithHandle {
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_relation_summaries_from(
                            it,
                        FfiConverterString.lower(sourceObjectId),
                        FfiConverterOptionalString.lower(prefix),
                        FfiConverterUInt.lower(limit),
                        FfiConverterOptionalString.lower(cursor),
                        status,
                    )

                }
            }
        )


    override fun listObjectRelationSummariesTo(targetObjectId: kotlin.String, prefix: kotlin.String?, limit: kotlin.UInt, cursor: kotlin.String?): MdbxObjectRelationSummaryPage =
        FfiConverterTypeMdbxObjectRelationSummaryPage.lift(
            callWithHandle {
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_relation_summaries_to(
                            it,
                        FfiConverterString.lower(targetObjectId),
                        FfiConverterOptionalString.lower(prefix),
                        FfiConverterUInt.lower(limit),
                        FfiConverterOptionalString.lower(cursor),
                        status,
                    )

                }
            }
        )


    /**
     * This call is unpaged, with no limit or cursor. Only the optional prefix narrows the
     * relations returned.
     */
    override fun listObjectRelationsFrom(sourceObjectId: kotlin.String, prefix: kotlin.String?): List<MdbxObjectRelationRecord> =
        FfiConverterSequenceTypeMdbxObjectRelationRecord.lift(
            callWithHandle {
                    uniffiRustCallWithError(MdbxFfiException) { status ->
                    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_relations_from(
                            it,
                        FfiConverterString.lower(sourceObjectId),
                        FfiConverterOptionalString.lower(prefix),
                        status,
                    )

                }
            }
        )


}
