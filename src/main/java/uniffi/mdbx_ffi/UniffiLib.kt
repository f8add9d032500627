package uniffi.mdbx_ffi

import com.sun.jna.Native

/**
 * The native functions of the mdbx_ffi library, bound by JNA direct mapping: each external
 * function below is bound to the exported symbol of the same name when this object is first
 * used. Loading checks the contract version and API checksums first (IntegrityCheckingUniffiLib).
 */
internal object UniffiLib {

    // The cleaner that frees native objects whose Kotlin wrapper became unreachable.
    val CLEANER: UniffiCleaner by lazy {
        create(UniffiCleaner.COMPANION)
    }

    init {
        IntegrityCheckingUniffiLib.INSTANCE
        Native.register(UniffiLib::class.java, findLibraryName(componentName = "mdbx_ffi"))
    }

    external fun uniffi_mdbx_ffi_fn_clone_mdbxblobsyncsession(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): Long
    external fun uniffi_mdbx_ffi_fn_clone_mdbxintegrityrootsyncsession(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): Long
    external fun uniffi_mdbx_ffi_fn_clone_mdbxsyncwiresession(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): Long
    external fun uniffi_mdbx_ffi_fn_clone_mdbxvault(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): Long
    external fun uniffi_mdbx_ffi_fn_free_mdbxblobsyncsession(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_free_mdbxintegrityrootsyncsession(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_free_mdbxsyncwiresession(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_free_mdbxvault(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_func_create_blob_sync_session(`deviceId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): Long
    external fun uniffi_mdbx_ffi_fn_func_create_integrity_root_sync_session(`deviceId`: RustBuffer.ByValue, `checkpoint`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): Long
    external fun uniffi_mdbx_ffi_fn_func_create_portable_backup(`sourcePath`: RustBuffer.ByValue, `destination`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_func_create_sync_wire_session(`sessionId`: RustBuffer.ByValue, `remoteFormatVersion`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): Long
    external fun uniffi_mdbx_ffi_fn_func_create_vault(`path`: RustBuffer.ByValue, `password`: RustBuffer.ByValue, `deviceId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): Long
    external fun uniffi_mdbx_ffi_fn_func_create_vault_with_tiga_mode(`path`: RustBuffer.ByValue, `password`: RustBuffer.ByValue, `deviceId`: RustBuffer.ByValue, `mode`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): Long
    external fun uniffi_mdbx_ffi_fn_func_default_attachment_batch_limits(uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_func_default_attachment_content_limits(uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_func_default_attachment_presentation_limits(uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_func_default_commit_action_limits(uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_func_default_composite_write_operation_limits(uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_func_default_conflict_summary_limits(uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_func_default_object_disclosure_limits(uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_func_default_object_metadata_disclosure_limits(uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_func_default_presentation_metadata_limits(uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_func_default_snapshot_lifecycle_limits(uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_func_default_snapshot_management_limits(uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_func_default_snapshot_summary_limits(uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_func_default_sync_wire_payload_bytes(uniffi_out_err: UniffiRustCallStatus, 
    ): Long
    external fun uniffi_mdbx_ffi_fn_func_default_write_operation_limits(uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_func_inspect_vault_integrity_root(`path`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_func_inspect_vault_migration(`path`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_func_mdbx_build_capability_manifest(uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_func_open_vault(`path`: RustBuffer.ByValue, `password`: RustBuffer.ByValue, `deviceId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): Long
    external fun uniffi_mdbx_ffi_fn_func_open_vault_with_password_security_key(`path`: RustBuffer.ByValue, `password`: RustBuffer.ByValue, `keyMaterial`: RustBuffer.ByValue, `deviceId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): Long
    external fun uniffi_mdbx_ffi_fn_func_open_vault_with_security_key(`path`: RustBuffer.ByValue, `keyMaterial`: RustBuffer.ByValue, `deviceId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): Long
    external fun uniffi_mdbx_ffi_fn_func_upgrade_vault(`path`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_accept_hello(`handle`: Long, `hello`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_accept_hello_ack(`handle`: Long, `hello`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_acknowledge_blob_chunk(`handle`: Long, `response`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_acknowledge_blob_manifest_page(`handle`: Long, `response`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_begin_blob_sync(`handle`: Long, `namespaceId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_blob_chunk_request(`handle`: Long, `blobId`: RustBuffer.ByValue, `offset`: Long, `index`: Int, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_blob_manifest_request(`handle`: Long, `index`: Int, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_blob_replication_is_negotiated(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): Byte
    external fun uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_blob_resume(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_blob_sync_phase(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_hello(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_restart_blob_transfer_after_abort(`handle`: Long, `blobId`: RustBuffer.ByValue, `offset`: Long, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_restore_blob_sync(`handle`: Long, `resume`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_validate_blob_chunk_response(`handle`: Long, `response`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_validate_blob_manifest_response(`handle`: Long, `response`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxintegrityrootsyncsession_accept_hello(`handle`: Long, `hello`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxintegrityrootsyncsession_accept_hello_ack(`handle`: Long, `hello`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxintegrityrootsyncsession_hello(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxintegrityrootsyncsession_integrity_root_is_negotiated(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): Byte
    external fun uniffi_mdbx_ffi_fn_method_mdbxintegrityrootsyncsession_remote_integrity_root_checkpoint(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_blob_chunk_request(`handle`: Long, `bytes`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_blob_chunk_response(`handle`: Long, `bytes`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_blob_manifest_page_request(`handle`: Long, `bytes`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_blob_manifest_page_response(`handle`: Long, `bytes`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_hello(`handle`: Long, `bytes`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_hello_ack(`handle`: Long, `bytes`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_integrity_root_hello(`handle`: Long, `bytes`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_integrity_root_hello_ack(`handle`: Long, `bytes`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_acknowledge_inbound(`handle`: Long, `sequence`: Long, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_discard_inbound(`handle`: Long, `sequence`: Long, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_blob_chunk_request(`handle`: Long, `request`: RustBuffer.ByValue, `sequence`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_blob_chunk_response(`handle`: Long, `response`: RustBuffer.ByValue, `sequence`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_blob_manifest_page_request(`handle`: Long, `request`: RustBuffer.ByValue, `sequence`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_blob_manifest_page_response(`handle`: Long, `response`: RustBuffer.ByValue, `sequence`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_hello(`handle`: Long, `hello`: RustBuffer.ByValue, `sequence`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_hello_ack(`handle`: Long, `hello`: RustBuffer.ByValue, `sequence`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_integrity_root_hello(`handle`: Long, `hello`: RustBuffer.ByValue, `sequence`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_integrity_root_hello_ack(`handle`: Long, `hello`: RustBuffer.ByValue, `sequence`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_pending_inbound_sequence(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_restore_resume(`handle`: Long, `resume`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_resume(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_abort_external_blob_transfer(`handle`: Long, `blobId`: RustBuffer.ByValue, `ownerId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_acquire_external_blob_lease(`handle`: Long, `blobId`: RustBuffer.ByValue, `ownerId`: RustBuffer.ByValue, `offset`: Long, `length`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_active_session_info(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_apply_health_repair(`handle`: Long, `planToken`: RustBuffer.ByValue, `operationId`: RustBuffer.ByValue, `decisions`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_apply_incremental_sync_segment(`handle`: Long, `source`: RustBuffer.ByValue, `expectedBase`: RustBuffer.ByValue, `resume`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_apply_manual_sync_bundle(`handle`: Long, `source`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_assess_tiga_unlock_policy(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_assign_object_label(`handle`: Long, `objectId`: RustBuffer.ByValue, `labelId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_authorize_tiga_operation(`handle`: Long, `scope`: RustBuffer.ByValue, `operation`: RustBuffer.ByValue, `device`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_compare_integrity_root_checkpoints(`handle`: Long, `previous`: RustBuffer.ByValue, `candidate`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_create_attachment_with_content(`handle`: Long, `operationId`: RustBuffer.ByValue, `request`: RustBuffer.ByValue, `content`: RustBuffer.ByValue, `limits`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_create_attachment_with_external_content(`handle`: Long, `operationId`: RustBuffer.ByValue, `request`: RustBuffer.ByValue, `content`: RustBuffer.ByValue, `limits`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_create_automatic_snapshot(`handle`: Long, `retentionEligibleAt`: RustBuffer.ByValue, `device`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_create_backup(`handle`: Long, `destination`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_create_content_manifest(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_create_entry(`handle`: Long, `projectId`: RustBuffer.ByValue, `entryType`: RustBuffer.ByValue, `title`: RustBuffer.ByValue, `payloadJson`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_create_incremental_sync_bootstrap(`handle`: Long, `destination`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_create_integrity_root_checkpoint(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_create_manual_snapshot(`handle`: Long, `displayName`: RustBuffer.ByValue, `device`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_create_object(`handle`: Long, `collectionId`: RustBuffer.ByValue, `objectTypeId`: RustBuffer.ByValue, `title`: RustBuffer.ByValue, `payloadJson`: RustBuffer.ByValue, `updatedAtUnixSeconds`: Int, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_create_object_label(`handle`: Long, `collectionId`: RustBuffer.ByValue, `name`: RustBuffer.ByValue, `payloadJson`: RustBuffer.ByValue, `updatedAtUnixSeconds`: Int, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_create_object_relation(`handle`: Long, `sourceObjectId`: RustBuffer.ByValue, `targetObjectId`: RustBuffer.ByValue, `relationKind`: RustBuffer.ByValue, `payloadJson`: RustBuffer.ByValue, `updatedAtUnixSeconds`: Int, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_create_payload_migration_plan(`handle`: Long, `collectionId`: RustBuffer.ByValue, `objectTypeId`: RustBuffer.ByValue, `fromPayloadVersion`: Int, `toPayloadVersion`: Int, `targetVaultSchemaVersion`: Int, `deviceId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_create_payload_migration_plan_with_device_context(`handle`: Long, `collectionId`: RustBuffer.ByValue, `objectTypeId`: RustBuffer.ByValue, `fromPayloadVersion`: Int, `toPayloadVersion`: Int, `targetVaultSchemaVersion`: Int, `deviceId`: RustBuffer.ByValue, `device`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_create_project(`handle`: Long, `title`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_create_rollback_anchor(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_delete_attachment(`handle`: Long, `attachmentId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_delete_entry(`handle`: Long, `projectId`: RustBuffer.ByValue, `entryId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_delete_object_label(`handle`: Long, `labelId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_delete_object_relation(`handle`: Long, `relationId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_delete_snapshot(`handle`: Long, `snapshotId`: RustBuffer.ByValue, `device`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_diagnostics_summary(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_enable_integrity_root(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_evaluate_tombstone_purge_eligibility(`handle`: Long, `tombstoneId`: RustBuffer.ByValue, `now`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_execute_attachment_batch(`handle`: Long, `operationId`: RustBuffer.ByValue, `commands`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_execute_attachment_batch_with_limits(`handle`: Long, `operationId`: RustBuffer.ByValue, `commands`: RustBuffer.ByValue, `limits`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_execute_composite_write_operation(`handle`: Long, `operationId`: RustBuffer.ByValue, `operationKind`: RustBuffer.ByValue, `commands`: RustBuffer.ByValue, `attachmentCommands`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_execute_composite_write_operation_on_branch(`handle`: Long, `branchId`: RustBuffer.ByValue, `operationId`: RustBuffer.ByValue, `operationKind`: RustBuffer.ByValue, `commands`: RustBuffer.ByValue, `attachmentCommands`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_execute_composite_write_operation_on_branch_with_limits(`handle`: Long, `branchId`: RustBuffer.ByValue, `operationId`: RustBuffer.ByValue, `operationKind`: RustBuffer.ByValue, `commands`: RustBuffer.ByValue, `attachmentCommands`: RustBuffer.ByValue, `limits`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_execute_composite_write_operation_with_limits(`handle`: Long, `operationId`: RustBuffer.ByValue, `operationKind`: RustBuffer.ByValue, `commands`: RustBuffer.ByValue, `attachmentCommands`: RustBuffer.ByValue, `limits`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_execute_payload_migration(`handle`: Long, `plan`: RustBuffer.ByValue, `outputs`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_execute_payload_migration_with_device_context(`handle`: Long, `plan`: RustBuffer.ByValue, `outputs`: RustBuffer.ByValue, `device`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_execute_write_operation(`handle`: Long, `operationId`: RustBuffer.ByValue, `operationKind`: RustBuffer.ByValue, `commands`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_execute_write_operation_on_branch(`handle`: Long, `branchId`: RustBuffer.ByValue, `operationId`: RustBuffer.ByValue, `operationKind`: RustBuffer.ByValue, `commands`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_execute_write_operation_on_branch_with_limits(`handle`: Long, `branchId`: RustBuffer.ByValue, `operationId`: RustBuffer.ByValue, `operationKind`: RustBuffer.ByValue, `commands`: RustBuffer.ByValue, `limits`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_execute_write_operation_with_limits(`handle`: Long, `operationId`: RustBuffer.ByValue, `operationKind`: RustBuffer.ByValue, `commands`: RustBuffer.ByValue, `limits`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_export_incremental_sync_segment(`handle`: Long, `destination`: RustBuffer.ByValue, `base`: RustBuffer.ByValue, `resume`: RustBuffer.ByValue, `count`: Int, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_export_manual_sync_bundle(`handle`: Long, `destination`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_find_permanent_purge_receipt_by_target(`handle`: Long, `targetObjectType`: RustBuffer.ByValue, `targetObjectId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_find_permanent_purge_receipt_by_tombstone(`handle`: Long, `tombstoneId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_find_tombstone_by_target(`handle`: Long, `targetObjectId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_get_attachment(`handle`: Long, `attachmentId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_get_attachment_summary(`handle`: Long, `attachmentId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_get_collection_profile(`handle`: Long, `collectionId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_get_collection_summary(`handle`: Long, `collectionId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_get_commit_history(`handle`: Long, `commitId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_get_commit_history_v2(`handle`: Long, `commitId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_get_extension_profile(`handle`: Long, `extensionId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_get_object(`handle`: Long, `collectionId`: RustBuffer.ByValue, `objectId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_get_object_label_summary(`handle`: Long, `labelId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_get_object_relation(`handle`: Long, `relationId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_get_object_relation_summary(`handle`: Long, `relationId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_get_object_summary(`handle`: Long, `objectId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_get_snapshot_lifecycle(`handle`: Long, `snapshotId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_get_snapshot_structure_preview(`handle`: Long, `snapshotId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_get_snapshot_summary(`handle`: Long, `snapshotId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_has_external_blob(`handle`: Long, `blobId`: RustBuffer.ByValue, `size`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): Byte
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_health_check(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_incremental_sync_checkpoint(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_info(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_inspect_incremental_sync_segment(`handle`: Long, `source`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_integrity_root_status(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_all_deleted_object_summaries(`handle`: Long, `cursor`: RustBuffer.ByValue, `limit`: Int, `filter`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_attachment_summaries(`handle`: Long, `collectionId`: RustBuffer.ByValue, `cursor`: RustBuffer.ByValue, `limit`: Int, `filter`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_attachments(`handle`: Long, `projectId`: RustBuffer.ByValue, `cursor`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_branches(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_collection_summaries(`handle`: Long, `limit`: Int, `cursor`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_commit_diff(`handle`: Long, `commitId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_commit_history(`handle`: Long, `limit`: Int, `cursor`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_commit_history_v2(`handle`: Long, `limit`: Int, `cursor`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_deleted_attachment_summaries(`handle`: Long, `limit`: Int, `cursor`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_deleted_attachments(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_deleted_collection_summaries(`handle`: Long, `limit`: Int, `cursor`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_deleted_entries(`handle`: Long, `projectId`: RustBuffer.ByValue, `cursor`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_deleted_object_summaries(`handle`: Long, `collectionId`: RustBuffer.ByValue, `cursor`: RustBuffer.ByValue, `limit`: Int, `filter`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_entries(`handle`: Long, `projectId`: RustBuffer.ByValue, `cursor`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_extension_profiles(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_external_blob_references(`handle`: Long, `prefix`: RustBuffer.ByValue, `limit`: Int, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_managed_snapshots(`handle`: Long, `limit`: Int, `cursor`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_label_assignment_summaries_by_label(`handle`: Long, `labelId`: RustBuffer.ByValue, `limit`: Int, `cursor`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_label_assignment_summaries_by_object(`handle`: Long, `objectId`: RustBuffer.ByValue, `limit`: Int, `cursor`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_label_assignments(`handle`: Long, `objectId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_label_summaries(`handle`: Long, `collectionId`: RustBuffer.ByValue, `limit`: Int, `cursor`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_labels(`handle`: Long, `collectionId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_relation_summaries_from(`handle`: Long, `sourceObjectId`: RustBuffer.ByValue, `prefix`: RustBuffer.ByValue, `limit`: Int, `cursor`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_relation_summaries_to(`handle`: Long, `targetObjectId`: RustBuffer.ByValue, `prefix`: RustBuffer.ByValue, `limit`: Int, `cursor`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_relations_from(`handle`: Long, `sourceObjectId`: RustBuffer.ByValue, `prefix`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_relations_to(`handle`: Long, `targetObjectId`: RustBuffer.ByValue, `relationType`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_summaries(`handle`: Long, `collectionId`: RustBuffer.ByValue, `cursor`: RustBuffer.ByValue, `limit`: Int, `filter`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_objects(`handle`: Long, `collectionId`: RustBuffer.ByValue, `cursor`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_security_audit_events(`handle`: Long, `limit`: Int, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_security_audit_events_v2(`handle`: Long, `limit`: Int, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_snapshot_summaries(`handle`: Long, `limit`: Int, `cursor`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_unlock_methods(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_unresolved_conflict_summaries(`handle`: Long, `cursor`: RustBuffer.ByValue, `limit`: Int, `filter`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_list_unresolved_conflicts(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_move_entry(`handle`: Long, `projectId`: RustBuffer.ByValue, `entryId`: RustBuffer.ByValue, `targetProjectId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_plan_automatic_snapshot_prune(`handle`: Long, `limit`: Int, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_plan_health_repair(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_prune_automatic_snapshots(`handle`: Long, `planToken`: RustBuffer.ByValue, `limit`: Int, `device`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_purge_tombstone(`handle`: Long, `tombstoneId`: RustBuffer.ByValue, `device`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_read_attachment_content(`handle`: Long, `attachmentId`: RustBuffer.ByValue, `maxBytes`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_read_external_blob_chunk(`handle`: Long, `blobId`: RustBuffer.ByValue, `chunkIndex`: Long, `chunkBytes`: Long, `maxChunks`: Int, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_rebuild_integrity_root(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_register_extension_profile(`handle`: Long, `profile`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_release_external_blob_lease(`handle`: Long, `blobId`: RustBuffer.ByValue, `ownerId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_remove_object_label_assignment(`handle`: Long, `assignmentId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_remove_unlock_method(`handle`: Long, `methodId`: RustBuffer.ByValue, `device`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_rename_attachment(`handle`: Long, `attachmentId`: RustBuffer.ByValue, `fileName`: RustBuffer.ByValue, `mediaType`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_renew_external_blob_lease(`handle`: Long, `blobId`: RustBuffer.ByValue, `ownerId`: RustBuffer.ByValue, `ttlMs`: Long, `ownerLivenessOverlapMs`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_replace_attachment_content(`handle`: Long, `operationId`: RustBuffer.ByValue, `attachmentId`: RustBuffer.ByValue, `content`: RustBuffer.ByValue, `limits`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_replace_attachment_external_content(`handle`: Long, `operationId`: RustBuffer.ByValue, `attachmentId`: RustBuffer.ByValue, `content`: RustBuffer.ByValue, `limits`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_replace_extension_profiles(`handle`: Long, `profiles`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_reset_master_password(`handle`: Long, `newPassword`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_reset_master_password_with_tiga_mode(`handle`: Long, `newPassword`: RustBuffer.ByValue, `mode`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_reset_master_password_with_tiga_mode_and_device_context(`handle`: Long, `newPassword`: RustBuffer.ByValue, `mode`: RustBuffer.ByValue, `device`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_attachment_conflict_custom(`handle`: Long, `conflictId`: RustBuffer.ByValue, `merged`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_conflict(`handle`: Long, `conflictId`: RustBuffer.ByValue, `choice`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_entry_conflict_custom_payload(`handle`: Long, `conflictId`: RustBuffer.ByValue, `payloadJson`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_object_label_assignment_conflict_custom(`handle`: Long, `conflictId`: RustBuffer.ByValue, `contentChanged`: Byte, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_object_label_conflict_custom(`handle`: Long, `conflictId`: RustBuffer.ByValue, `name`: RustBuffer.ByValue, `payloadJson`: RustBuffer.ByValue, `displayMode`: Int, `icon`: Byte, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_object_relation_conflict_custom(`handle`: Long, `conflictId`: RustBuffer.ByValue, `sourceObjectId`: RustBuffer.ByValue, `targetObjectId`: RustBuffer.ByValue, `relationKind`: RustBuffer.ByValue, `payloadJson`: RustBuffer.ByValue, `confidenceBp`: Int, `targetIsFolder`: Byte, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_project_conflict_custom(`handle`: Long, `conflictId`: RustBuffer.ByValue, `merged`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_tiga_policy(`handle`: Long, `scope`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_restore_entry(`handle`: Long, `projectId`: RustBuffer.ByValue, `entryId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_restore_snapshot(`handle`: Long, `snapshotId`: RustBuffer.ByValue, `device`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object(`handle`: Long, `objectId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_label(`handle`: Long, `labelId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_label_with_device_context(`handle`: Long, `labelId`: RustBuffer.ByValue, `device`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_label_with_device_context_and_limits(`handle`: Long, `labelId`: RustBuffer.ByValue, `device`: RustBuffer.ByValue, `limits`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_label_with_limits(`handle`: Long, `labelId`: RustBuffer.ByValue, `limits`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_relation(`handle`: Long, `relationId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_relation_with_device_context(`handle`: Long, `relationId`: RustBuffer.ByValue, `device`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_relation_with_device_context_and_limits(`handle`: Long, `relationId`: RustBuffer.ByValue, `device`: RustBuffer.ByValue, `limits`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_relation_with_limits(`handle`: Long, `relationId`: RustBuffer.ByValue, `limits`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_with_device_context(`handle`: Long, `objectId`: RustBuffer.ByValue, `device`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_with_device_context_and_limits(`handle`: Long, `objectId`: RustBuffer.ByValue, `device`: RustBuffer.ByValue, `limits`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_with_limits(`handle`: Long, `objectId`: RustBuffer.ByValue, `limits`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_revert_commit(`handle`: Long, `commitId`: RustBuffer.ByValue, `operationId`: RustBuffer.ByValue, `device`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_rotate_key_epoch(`handle`: Long, `device`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_run_metadata_benchmark(`handle`: Long, `count`: Int, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_schedule_tombstone_purge(`handle`: Long, `tombstoneId`: RustBuffer.ByValue, `purgeEligibleAt`: RustBuffer.ByValue, `device`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_set_collection_profile(`handle`: Long, `collectionId`: RustBuffer.ByValue, `collectionTypeId`: RustBuffer.ByValue, `payload`: RustBuffer.ByValue, `profileVersion`: Int, `allowedObjectTypeIds`: RustBuffer.ByValue, `requiredCapabilityIds`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_set_extension_capabilities(`handle`: Long, `capabilityIds`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_set_tiga_profile(`handle`: Long, `mode`: RustBuffer.ByValue, `profileName`: RustBuffer.ByValue, `profileVersion`: RustBuffer.ByValue, `device`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_setup_local_security_key_unlock(`handle`: Long, `keyMaterial`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_setup_local_security_key_unlock_with_device_context(`handle`: Long, `keyMaterial`: RustBuffer.ByValue, `device`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_setup_password_security_key_unlock(`handle`: Long, `password`: RustBuffer.ByValue, `keyMaterial`: RustBuffer.ByValue, `device`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_unregister_extension_profile(`handle`: Long, `extensionId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_update_entry(`handle`: Long, `projectId`: RustBuffer.ByValue, `entryId`: RustBuffer.ByValue, `entryType`: RustBuffer.ByValue, `title`: RustBuffer.ByValue, `payloadJson`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_update_object(`handle`: Long, `collectionId`: RustBuffer.ByValue, `objectId`: RustBuffer.ByValue, `objectTypeId`: RustBuffer.ByValue, `title`: RustBuffer.ByValue, `payloadJson`: RustBuffer.ByValue, `version`: Int, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_update_object_label(`handle`: Long, `labelId`: RustBuffer.ByValue, `name`: RustBuffer.ByValue, `payloadJson`: RustBuffer.ByValue, `version`: Int, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_update_object_relation(`handle`: Long, `relationId`: RustBuffer.ByValue, `relationKind`: RustBuffer.ByValue, `payloadJson`: RustBuffer.ByValue, `version`: Int, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_verify_attachment_integrity(`handle`: Long, `attachmentId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): Byte
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_verify_content_manifest(`handle`: Long, `token`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_verify_integrity_root(`handle`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_verify_integrity_root_checkpoint(`handle`: Long, `checkpoint`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_verify_rollback_anchor(`handle`: Long, `token`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun uniffi_mdbx_ffi_fn_method_mdbxvault_write_external_blob_chunk(`handle`: Long, `blobId`: RustBuffer.ByValue, `offset`: Long, `length`: Long, `ciphertext`: RustBuffer.ByValue, `isFinal`: Byte, uniffi_out_err: UniffiRustCallStatus, 
    )
    external fun ffi_mdbx_ffi_rustbuffer_alloc(`size`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun ffi_mdbx_ffi_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    external fun ffi_mdbx_ffi_rustbuffer_free(`buf`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    external fun ffi_mdbx_ffi_rustbuffer_reserve(`buf`: RustBuffer.ByValue, `additional`: Long, uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
}
