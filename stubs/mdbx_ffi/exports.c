/*
 * mdbx_ffi stand-in: the exports that do no work of their own (see engine.c for those that do).
 * Every symbol the Kotlin/JNA bindings bind at load time must exist, or loading fails: the
 * contract version and API checksums answer the values the bindings check (Mdbx_ffi.kt), and each
 * function the app does not call answers with an error through the call status.
 */
#include <stddef.h>

#include "mdbx_ffi.h"

uint32_t ffi_mdbx_ffi_uniffi_contract_version(void) { return 30; }

uint16_t uniffi_mdbx_ffi_checksum_func_create_blob_sync_session(void) { return 27191; }
uint16_t uniffi_mdbx_ffi_checksum_func_create_integrity_root_sync_session(void) { return 58340; }
uint16_t uniffi_mdbx_ffi_checksum_func_create_portable_backup(void) { return 5856; }
uint16_t uniffi_mdbx_ffi_checksum_func_create_sync_wire_session(void) { return 10885; }
uint16_t uniffi_mdbx_ffi_checksum_func_create_vault(void) { return 53196; }
uint16_t uniffi_mdbx_ffi_checksum_func_create_vault_with_tiga_mode(void) { return 24508; }
uint16_t uniffi_mdbx_ffi_checksum_func_default_attachment_batch_limits(void) { return 53319; }
uint16_t uniffi_mdbx_ffi_checksum_func_default_attachment_content_limits(void) { return 13003; }
uint16_t uniffi_mdbx_ffi_checksum_func_default_attachment_presentation_limits(void) { return 55869; }
uint16_t uniffi_mdbx_ffi_checksum_func_default_commit_action_limits(void) { return 41361; }
uint16_t uniffi_mdbx_ffi_checksum_func_default_composite_write_operation_limits(void) { return 64570; }
uint16_t uniffi_mdbx_ffi_checksum_func_default_conflict_summary_limits(void) { return 13144; }
uint16_t uniffi_mdbx_ffi_checksum_func_default_object_disclosure_limits(void) { return 59220; }
uint16_t uniffi_mdbx_ffi_checksum_func_default_object_metadata_disclosure_limits(void) { return 53558; }
uint16_t uniffi_mdbx_ffi_checksum_func_default_presentation_metadata_limits(void) { return 13118; }
uint16_t uniffi_mdbx_ffi_checksum_func_default_snapshot_lifecycle_limits(void) { return 18211; }
uint16_t uniffi_mdbx_ffi_checksum_func_default_snapshot_management_limits(void) { return 13658; }
uint16_t uniffi_mdbx_ffi_checksum_func_default_snapshot_summary_limits(void) { return 7482; }
uint16_t uniffi_mdbx_ffi_checksum_func_default_sync_wire_payload_bytes(void) { return 58555; }
uint16_t uniffi_mdbx_ffi_checksum_func_default_write_operation_limits(void) { return 25181; }
uint16_t uniffi_mdbx_ffi_checksum_func_inspect_vault_integrity_root(void) { return 7332; }
uint16_t uniffi_mdbx_ffi_checksum_func_inspect_vault_migration(void) { return 41233; }
uint16_t uniffi_mdbx_ffi_checksum_func_mdbx_build_capability_manifest(void) { return 8973; }
uint16_t uniffi_mdbx_ffi_checksum_func_open_vault(void) { return 51234; }
uint16_t uniffi_mdbx_ffi_checksum_func_open_vault_with_password_security_key(void) { return 32410; }
uint16_t uniffi_mdbx_ffi_checksum_func_open_vault_with_security_key(void) { return 59481; }
uint16_t uniffi_mdbx_ffi_checksum_func_upgrade_vault(void) { return 47257; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_accept_hello(void) { return 57519; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_accept_hello_ack(void) { return 57671; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_acknowledge_blob_chunk(void) { return 18331; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_acknowledge_blob_manifest_page(void) { return 50419; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_begin_blob_sync(void) { return 46705; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_blob_chunk_request(void) { return 111; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_blob_manifest_request(void) { return 23863; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_blob_replication_is_negotiated(void) { return 10641; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_blob_resume(void) { return 37325; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_blob_sync_phase(void) { return 56758; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_hello(void) { return 1618; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_restart_blob_transfer_after_abort(void) { return 1963; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_restore_blob_sync(void) { return 49030; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_validate_blob_chunk_response(void) { return 43865; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_validate_blob_manifest_response(void) { return 39234; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxintegrityrootsyncsession_accept_hello(void) { return 4843; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxintegrityrootsyncsession_accept_hello_ack(void) { return 33692; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxintegrityrootsyncsession_hello(void) { return 54673; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxintegrityrootsyncsession_integrity_root_is_negotiated(void) { return 61430; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxintegrityrootsyncsession_remote_integrity_root_checkpoint(void) { return 44473; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_blob_chunk_request(void) { return 15190; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_blob_chunk_response(void) { return 24446; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_blob_manifest_page_request(void) { return 39314; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_blob_manifest_page_response(void) { return 24290; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_hello(void) { return 29344; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_hello_ack(void) { return 24582; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_integrity_root_hello(void) { return 24014; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_integrity_root_hello_ack(void) { return 36559; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_acknowledge_inbound(void) { return 52978; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_discard_inbound(void) { return 49223; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_blob_chunk_request(void) { return 57968; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_blob_chunk_response(void) { return 12153; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_blob_manifest_page_request(void) { return 32699; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_blob_manifest_page_response(void) { return 4883; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_hello(void) { return 22129; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_hello_ack(void) { return 37652; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_integrity_root_hello(void) { return 26870; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_integrity_root_hello_ack(void) { return 19071; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_pending_inbound_sequence(void) { return 20059; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_restore_resume(void) { return 58883; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_resume(void) { return 33533; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_abort_external_blob_transfer(void) { return 26794; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_acquire_external_blob_lease(void) { return 48038; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_active_session_info(void) { return 13273; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_apply_health_repair(void) { return 41364; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_apply_incremental_sync_segment(void) { return 61829; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_apply_manual_sync_bundle(void) { return 911; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_assess_tiga_unlock_policy(void) { return 64114; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_assign_object_label(void) { return 15359; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_authorize_tiga_operation(void) { return 34198; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_compare_integrity_root_checkpoints(void) { return 10368; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_create_attachment_with_content(void) { return 62473; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_create_attachment_with_external_content(void) { return 49999; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_create_automatic_snapshot(void) { return 40434; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_create_backup(void) { return 14222; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_create_content_manifest(void) { return 56071; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_create_entry(void) { return 35814; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_create_incremental_sync_bootstrap(void) { return 61702; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_create_integrity_root_checkpoint(void) { return 22872; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_create_manual_snapshot(void) { return 41206; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_create_object(void) { return 10405; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_create_object_label(void) { return 34574; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_create_object_relation(void) { return 58888; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_create_payload_migration_plan(void) { return 22992; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_create_payload_migration_plan_with_device_context(void) { return 7754; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_create_project(void) { return 13978; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_create_rollback_anchor(void) { return 52770; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_delete_attachment(void) { return 36945; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_delete_entry(void) { return 36821; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_delete_object_label(void) { return 13378; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_delete_object_relation(void) { return 2308; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_delete_snapshot(void) { return 61535; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_diagnostics_summary(void) { return 40298; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_enable_integrity_root(void) { return 15113; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_evaluate_tombstone_purge_eligibility(void) { return 12243; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_attachment_batch(void) { return 130; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_attachment_batch_with_limits(void) { return 43568; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_composite_write_operation(void) { return 45814; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_composite_write_operation_on_branch(void) { return 62822; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_composite_write_operation_on_branch_with_limits(void) { return 15104; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_composite_write_operation_with_limits(void) { return 63169; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_payload_migration(void) { return 51708; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_payload_migration_with_device_context(void) { return 30018; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_write_operation(void) { return 52107; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_write_operation_on_branch(void) { return 56729; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_write_operation_on_branch_with_limits(void) { return 65530; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_write_operation_with_limits(void) { return 15920; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_export_incremental_sync_segment(void) { return 17655; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_export_manual_sync_bundle(void) { return 29404; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_find_permanent_purge_receipt_by_target(void) { return 12247; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_find_permanent_purge_receipt_by_tombstone(void) { return 21768; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_find_tombstone_by_target(void) { return 7021; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_get_attachment(void) { return 39839; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_get_attachment_summary(void) { return 28887; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_get_collection_profile(void) { return 42962; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_get_collection_summary(void) { return 56276; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_get_commit_history(void) { return 12892; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_get_commit_history_v2(void) { return 55910; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_get_extension_profile(void) { return 64968; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_get_object(void) { return 64227; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_get_object_label_summary(void) { return 13299; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_get_object_relation(void) { return 44240; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_get_object_relation_summary(void) { return 53352; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_get_object_summary(void) { return 12962; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_get_snapshot_lifecycle(void) { return 56620; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_get_snapshot_structure_preview(void) { return 26445; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_get_snapshot_summary(void) { return 19721; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_has_external_blob(void) { return 57388; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_health_check(void) { return 6761; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_incremental_sync_checkpoint(void) { return 56930; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_info(void) { return 46826; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_inspect_incremental_sync_segment(void) { return 36300; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_integrity_root_status(void) { return 10533; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_all_deleted_object_summaries(void) { return 6825; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_attachment_summaries(void) { return 61493; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_attachments(void) { return 41848; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_branches(void) { return 46386; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_collection_summaries(void) { return 51507; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_commit_diff(void) { return 16054; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_commit_history(void) { return 37108; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_commit_history_v2(void) { return 17682; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_deleted_attachment_summaries(void) { return 62816; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_deleted_attachments(void) { return 31581; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_deleted_collection_summaries(void) { return 18104; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_deleted_entries(void) { return 12758; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_deleted_object_summaries(void) { return 52196; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_entries(void) { return 11002; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_extension_profiles(void) { return 53602; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_external_blob_references(void) { return 10846; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_managed_snapshots(void) { return 46471; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_label_assignment_summaries_by_label(void) { return 4653; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_label_assignment_summaries_by_object(void) { return 3927; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_label_assignments(void) { return 13237; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_label_summaries(void) { return 33286; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_labels(void) { return 17880; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_relation_summaries_from(void) { return 23915; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_relation_summaries_to(void) { return 7839; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_relations_from(void) { return 63572; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_relations_to(void) { return 48225; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_summaries(void) { return 58459; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_objects(void) { return 17619; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_security_audit_events(void) { return 29990; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_security_audit_events_v2(void) { return 23236; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_snapshot_summaries(void) { return 18765; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_unlock_methods(void) { return 42444; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_unresolved_conflict_summaries(void) { return 31955; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_list_unresolved_conflicts(void) { return 1844; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_move_entry(void) { return 18709; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_plan_automatic_snapshot_prune(void) { return 53321; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_plan_health_repair(void) { return 4622; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_prune_automatic_snapshots(void) { return 25056; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_purge_tombstone(void) { return 40625; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_read_attachment_content(void) { return 49738; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_read_external_blob_chunk(void) { return 11116; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_rebuild_integrity_root(void) { return 17180; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_register_extension_profile(void) { return 55582; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_release_external_blob_lease(void) { return 20134; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_remove_object_label_assignment(void) { return 22594; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_remove_unlock_method(void) { return 1858; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_rename_attachment(void) { return 63710; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_renew_external_blob_lease(void) { return 18166; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_replace_attachment_content(void) { return 22542; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_replace_attachment_external_content(void) { return 32237; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_replace_extension_profiles(void) { return 42016; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_reset_master_password(void) { return 17017; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_reset_master_password_with_tiga_mode(void) { return 37412; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_reset_master_password_with_tiga_mode_and_device_context(void) { return 15212; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_attachment_conflict_custom(void) { return 47558; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_conflict(void) { return 49075; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_entry_conflict_custom_payload(void) { return 54060; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_object_label_assignment_conflict_custom(void) { return 9174; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_object_label_conflict_custom(void) { return 60752; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_object_relation_conflict_custom(void) { return 25926; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_project_conflict_custom(void) { return 18116; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_tiga_policy(void) { return 35409; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_restore_entry(void) { return 24090; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_restore_snapshot(void) { return 48217; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object(void) { return 18744; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_label(void) { return 56306; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_label_with_device_context(void) { return 46483; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_label_with_device_context_and_limits(void) { return 56249; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_label_with_limits(void) { return 27786; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_relation(void) { return 9586; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_relation_with_device_context(void) { return 53718; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_relation_with_device_context_and_limits(void) { return 51582; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_relation_with_limits(void) { return 63929; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_with_device_context(void) { return 14730; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_with_device_context_and_limits(void) { return 34591; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_with_limits(void) { return 52470; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_revert_commit(void) { return 59663; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_rotate_key_epoch(void) { return 1807; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_run_metadata_benchmark(void) { return 33494; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_schedule_tombstone_purge(void) { return 9634; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_set_collection_profile(void) { return 51573; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_set_extension_capabilities(void) { return 3806; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_set_tiga_profile(void) { return 26397; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_setup_local_security_key_unlock(void) { return 30383; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_setup_local_security_key_unlock_with_device_context(void) { return 13498; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_setup_password_security_key_unlock(void) { return 2905; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_unregister_extension_profile(void) { return 62848; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_update_entry(void) { return 20514; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_update_object(void) { return 14797; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_update_object_label(void) { return 34030; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_update_object_relation(void) { return 11180; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_verify_attachment_integrity(void) { return 60826; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_verify_content_manifest(void) { return 2094; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_verify_integrity_root(void) { return 65164; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_verify_integrity_root_checkpoint(void) { return 26904; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_verify_rollback_anchor(void) { return 41276; }
uint16_t uniffi_mdbx_ffi_checksum_method_mdbxvault_write_external_blob_chunk(void) { return 52956; }

/* Sessions are never made by the stand-in (their constructors answer with an error). */
uint64_t uniffi_mdbx_ffi_fn_clone_mdbxblobsyncsession(uint64_t handle, RustCallStatus *status) { (void)status; return handle; }
uint64_t uniffi_mdbx_ffi_fn_clone_mdbxintegrityrootsyncsession(uint64_t handle, RustCallStatus *status) { (void)status; return handle; }
uint64_t uniffi_mdbx_ffi_fn_clone_mdbxsyncwiresession(uint64_t handle, RustCallStatus *status) { (void)status; return handle; }
void uniffi_mdbx_ffi_fn_free_mdbxblobsyncsession(uint64_t handle, RustCallStatus *status) { (void)handle; (void)status; }
void uniffi_mdbx_ffi_fn_free_mdbxintegrityrootsyncsession(uint64_t handle, RustCallStatus *status) { (void)handle; (void)status; }
void uniffi_mdbx_ffi_fn_free_mdbxsyncwiresession(uint64_t handle, RustCallStatus *status) { (void)handle; (void)status; }

uint64_t uniffi_mdbx_ffi_fn_func_create_blob_sync_session(RustBuffer a0, RustCallStatus *status) {
    ffi_free_arg(a0);
    ffi_unsupported(status, "func_create_blob_sync_session", 1);
    return 0;
}

uint64_t uniffi_mdbx_ffi_fn_func_create_integrity_root_sync_session(RustBuffer a0, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a0);
    ffi_free_arg(a1);
    ffi_unsupported(status, "func_create_integrity_root_sync_session", 1);
    return 0;
}

RustBuffer uniffi_mdbx_ffi_fn_func_create_portable_backup(RustBuffer a0, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a0);
    ffi_free_arg(a1);
    ffi_unsupported(status, "func_create_portable_backup", 1);
    return (RustBuffer){0, 0, NULL};
}

uint64_t uniffi_mdbx_ffi_fn_func_create_sync_wire_session(RustBuffer a0, uint64_t a1, RustCallStatus *status) {
    ffi_free_arg(a0);
    ffi_unsupported(status, "func_create_sync_wire_session", 1);
    return 0;
}

RustBuffer uniffi_mdbx_ffi_fn_func_default_attachment_batch_limits(RustCallStatus *status) {
    ffi_unsupported(status, "func_default_attachment_batch_limits", 0);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_func_default_attachment_content_limits(RustCallStatus *status) {
    ffi_unsupported(status, "func_default_attachment_content_limits", 0);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_func_default_attachment_presentation_limits(RustCallStatus *status) {
    ffi_unsupported(status, "func_default_attachment_presentation_limits", 0);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_func_default_commit_action_limits(RustCallStatus *status) {
    ffi_unsupported(status, "func_default_commit_action_limits", 0);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_func_default_composite_write_operation_limits(RustCallStatus *status) {
    ffi_unsupported(status, "func_default_composite_write_operation_limits", 0);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_func_default_conflict_summary_limits(RustCallStatus *status) {
    ffi_unsupported(status, "func_default_conflict_summary_limits", 0);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_func_default_object_disclosure_limits(RustCallStatus *status) {
    ffi_unsupported(status, "func_default_object_disclosure_limits", 0);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_func_default_object_metadata_disclosure_limits(RustCallStatus *status) {
    ffi_unsupported(status, "func_default_object_metadata_disclosure_limits", 0);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_func_default_presentation_metadata_limits(RustCallStatus *status) {
    ffi_unsupported(status, "func_default_presentation_metadata_limits", 0);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_func_default_snapshot_lifecycle_limits(RustCallStatus *status) {
    ffi_unsupported(status, "func_default_snapshot_lifecycle_limits", 0);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_func_default_snapshot_management_limits(RustCallStatus *status) {
    ffi_unsupported(status, "func_default_snapshot_management_limits", 0);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_func_default_snapshot_summary_limits(RustCallStatus *status) {
    ffi_unsupported(status, "func_default_snapshot_summary_limits", 0);
    return (RustBuffer){0, 0, NULL};
}

uint64_t uniffi_mdbx_ffi_fn_func_default_sync_wire_payload_bytes(RustCallStatus *status) {
    ffi_unsupported(status, "func_default_sync_wire_payload_bytes", 0);
    return 0;
}

RustBuffer uniffi_mdbx_ffi_fn_func_default_write_operation_limits(RustCallStatus *status) {
    ffi_unsupported(status, "func_default_write_operation_limits", 0);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_func_inspect_vault_integrity_root(RustBuffer a0, RustCallStatus *status) {
    ffi_free_arg(a0);
    ffi_unsupported(status, "func_inspect_vault_integrity_root", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_func_inspect_vault_migration(RustBuffer a0, RustCallStatus *status) {
    ffi_free_arg(a0);
    ffi_unsupported(status, "func_inspect_vault_migration", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_func_mdbx_build_capability_manifest(RustCallStatus *status) {
    ffi_unsupported(status, "func_mdbx_build_capability_manifest", 0);
    return (RustBuffer){0, 0, NULL};
}

uint64_t uniffi_mdbx_ffi_fn_func_open_vault_with_password_security_key(RustBuffer a0, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustCallStatus *status) {
    ffi_free_arg(a0);
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_unsupported(status, "func_open_vault_with_password_security_key", 1);
    return 0;
}

uint64_t uniffi_mdbx_ffi_fn_func_open_vault_with_security_key(RustBuffer a0, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a0);
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_unsupported(status, "func_open_vault_with_security_key", 1);
    return 0;
}

RustBuffer uniffi_mdbx_ffi_fn_func_upgrade_vault(RustBuffer a0, RustCallStatus *status) {
    ffi_free_arg(a0);
    ffi_unsupported(status, "func_upgrade_vault", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_accept_hello(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    (void)handle;
    ffi_unsupported(status, "method_mdbxblobsyncsession_accept_hello", 1);
    return (RustBuffer){0, 0, NULL};
}

void uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_accept_hello_ack(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    (void)handle;
    ffi_unsupported(status, "method_mdbxblobsyncsession_accept_hello_ack", 1);
}

void uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_acknowledge_blob_chunk(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    (void)handle;
    ffi_unsupported(status, "method_mdbxblobsyncsession_acknowledge_blob_chunk", 1);
}

void uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_acknowledge_blob_manifest_page(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    (void)handle;
    ffi_unsupported(status, "method_mdbxblobsyncsession_acknowledge_blob_manifest_page", 1);
}

void uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_begin_blob_sync(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    (void)handle;
    ffi_unsupported(status, "method_mdbxblobsyncsession_begin_blob_sync", 1);
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_blob_chunk_request(uint64_t handle, RustBuffer a1, uint64_t a2, int32_t a3, RustCallStatus *status) {
    ffi_free_arg(a1);
    (void)handle;
    ffi_unsupported(status, "method_mdbxblobsyncsession_blob_chunk_request", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_blob_manifest_request(uint64_t handle, int32_t a1, RustCallStatus *status) {
    (void)handle;
    ffi_unsupported(status, "method_mdbxblobsyncsession_blob_manifest_request", 1);
    return (RustBuffer){0, 0, NULL};
}

int8_t uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_blob_replication_is_negotiated(uint64_t handle, RustCallStatus *status) {
    (void)handle;
    ffi_unsupported(status, "method_mdbxblobsyncsession_blob_replication_is_negotiated", 1);
    return 0;
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_blob_resume(uint64_t handle, RustCallStatus *status) {
    (void)handle;
    ffi_unsupported(status, "method_mdbxblobsyncsession_blob_resume", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_blob_sync_phase(uint64_t handle, RustCallStatus *status) {
    (void)handle;
    ffi_unsupported(status, "method_mdbxblobsyncsession_blob_sync_phase", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_hello(uint64_t handle, RustCallStatus *status) {
    (void)handle;
    ffi_unsupported(status, "method_mdbxblobsyncsession_hello", 1);
    return (RustBuffer){0, 0, NULL};
}

void uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_restart_blob_transfer_after_abort(uint64_t handle, RustBuffer a1, uint64_t a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    (void)handle;
    ffi_unsupported(status, "method_mdbxblobsyncsession_restart_blob_transfer_after_abort", 1);
}

void uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_restore_blob_sync(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    (void)handle;
    ffi_unsupported(status, "method_mdbxblobsyncsession_restore_blob_sync", 1);
}

void uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_validate_blob_chunk_response(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    (void)handle;
    ffi_unsupported(status, "method_mdbxblobsyncsession_validate_blob_chunk_response", 1);
}

void uniffi_mdbx_ffi_fn_method_mdbxblobsyncsession_validate_blob_manifest_response(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    (void)handle;
    ffi_unsupported(status, "method_mdbxblobsyncsession_validate_blob_manifest_response", 1);
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxintegrityrootsyncsession_accept_hello(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    (void)handle;
    ffi_unsupported(status, "method_mdbxintegrityrootsyncsession_accept_hello", 1);
    return (RustBuffer){0, 0, NULL};
}

void uniffi_mdbx_ffi_fn_method_mdbxintegrityrootsyncsession_accept_hello_ack(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    (void)handle;
    ffi_unsupported(status, "method_mdbxintegrityrootsyncsession_accept_hello_ack", 1);
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxintegrityrootsyncsession_hello(uint64_t handle, RustCallStatus *status) {
    (void)handle;
    ffi_unsupported(status, "method_mdbxintegrityrootsyncsession_hello", 1);
    return (RustBuffer){0, 0, NULL};
}

int8_t uniffi_mdbx_ffi_fn_method_mdbxintegrityrootsyncsession_integrity_root_is_negotiated(uint64_t handle, RustCallStatus *status) {
    (void)handle;
    ffi_unsupported(status, "method_mdbxintegrityrootsyncsession_integrity_root_is_negotiated", 1);
    return 0;
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxintegrityrootsyncsession_remote_integrity_root_checkpoint(uint64_t handle, RustCallStatus *status) {
    (void)handle;
    ffi_unsupported(status, "method_mdbxintegrityrootsyncsession_remote_integrity_root_checkpoint", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_blob_chunk_request(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    (void)handle;
    ffi_unsupported(status, "method_mdbxsyncwiresession_accept_blob_chunk_request", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_blob_chunk_response(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    (void)handle;
    ffi_unsupported(status, "method_mdbxsyncwiresession_accept_blob_chunk_response", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_blob_manifest_page_request(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    (void)handle;
    ffi_unsupported(status, "method_mdbxsyncwiresession_accept_blob_manifest_page_request", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_blob_manifest_page_response(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    (void)handle;
    ffi_unsupported(status, "method_mdbxsyncwiresession_accept_blob_manifest_page_response", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_hello(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    (void)handle;
    ffi_unsupported(status, "method_mdbxsyncwiresession_accept_hello", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_hello_ack(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    (void)handle;
    ffi_unsupported(status, "method_mdbxsyncwiresession_accept_hello_ack", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_integrity_root_hello(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    (void)handle;
    ffi_unsupported(status, "method_mdbxsyncwiresession_accept_integrity_root_hello", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_accept_integrity_root_hello_ack(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    (void)handle;
    ffi_unsupported(status, "method_mdbxsyncwiresession_accept_integrity_root_hello_ack", 1);
    return (RustBuffer){0, 0, NULL};
}

void uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_acknowledge_inbound(uint64_t handle, uint64_t a1, RustCallStatus *status) {
    (void)handle;
    ffi_unsupported(status, "method_mdbxsyncwiresession_acknowledge_inbound", 1);
}

void uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_discard_inbound(uint64_t handle, uint64_t a1, RustCallStatus *status) {
    (void)handle;
    ffi_unsupported(status, "method_mdbxsyncwiresession_discard_inbound", 1);
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_blob_chunk_request(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    (void)handle;
    ffi_unsupported(status, "method_mdbxsyncwiresession_encode_blob_chunk_request", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_blob_chunk_response(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    (void)handle;
    ffi_unsupported(status, "method_mdbxsyncwiresession_encode_blob_chunk_response", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_blob_manifest_page_request(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    (void)handle;
    ffi_unsupported(status, "method_mdbxsyncwiresession_encode_blob_manifest_page_request", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_blob_manifest_page_response(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    (void)handle;
    ffi_unsupported(status, "method_mdbxsyncwiresession_encode_blob_manifest_page_response", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_hello(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    (void)handle;
    ffi_unsupported(status, "method_mdbxsyncwiresession_encode_hello", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_hello_ack(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    (void)handle;
    ffi_unsupported(status, "method_mdbxsyncwiresession_encode_hello_ack", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_integrity_root_hello(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    (void)handle;
    ffi_unsupported(status, "method_mdbxsyncwiresession_encode_integrity_root_hello", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_encode_integrity_root_hello_ack(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    (void)handle;
    ffi_unsupported(status, "method_mdbxsyncwiresession_encode_integrity_root_hello_ack", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_pending_inbound_sequence(uint64_t handle, RustCallStatus *status) {
    (void)handle;
    ffi_unsupported(status, "method_mdbxsyncwiresession_pending_inbound_sequence", 1);
    return (RustBuffer){0, 0, NULL};
}

void uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_restore_resume(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    (void)handle;
    ffi_unsupported(status, "method_mdbxsyncwiresession_restore_resume", 1);
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxsyncwiresession_resume(uint64_t handle, RustCallStatus *status) {
    (void)handle;
    ffi_unsupported(status, "method_mdbxsyncwiresession_resume", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_active_session_info(uint64_t handle, RustCallStatus *status) {
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_active_session_info", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_apply_manual_sync_bundle(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_apply_manual_sync_bundle", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_assess_tiga_unlock_policy(uint64_t handle, RustCallStatus *status) {
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_assess_tiga_unlock_policy", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_assign_object_label(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_assign_object_label", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_authorize_tiga_operation(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_authorize_tiga_operation", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_compare_integrity_root_checkpoints(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_compare_integrity_root_checkpoints", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_create_attachment_with_external_content(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustBuffer a4, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_free_arg(a4);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_create_attachment_with_external_content", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_create_backup(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_create_backup", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_create_content_manifest(uint64_t handle, RustCallStatus *status) {
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_create_content_manifest", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_create_integrity_root_checkpoint(uint64_t handle, RustCallStatus *status) {
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_create_integrity_root_checkpoint", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_create_manual_snapshot(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_create_manual_snapshot", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_create_object(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustBuffer a4, int32_t a5, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_free_arg(a4);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_create_object", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_create_object_label(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, int32_t a4, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_create_object_label", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_create_object_relation(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustBuffer a4, int32_t a5, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_free_arg(a4);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_create_object_relation", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_create_payload_migration_plan(uint64_t handle, RustBuffer a1, RustBuffer a2, int32_t a3, int32_t a4, int32_t a5, RustBuffer a6, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a6);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_create_payload_migration_plan", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_create_payload_migration_plan_with_device_context(uint64_t handle, RustBuffer a1, RustBuffer a2, int32_t a3, int32_t a4, int32_t a5, RustBuffer a6, RustBuffer a7, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a6);
    ffi_free_arg(a7);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_create_payload_migration_plan_with_device_context", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_create_rollback_anchor(uint64_t handle, RustCallStatus *status) {
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_create_rollback_anchor", 1);
    return (RustBuffer){0, 0, NULL};
}

void uniffi_mdbx_ffi_fn_method_mdbxvault_delete_attachment(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_delete_attachment", 1);
}

void uniffi_mdbx_ffi_fn_method_mdbxvault_delete_object_label(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_delete_object_label", 1);
}

void uniffi_mdbx_ffi_fn_method_mdbxvault_delete_object_relation(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_delete_object_relation", 1);
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_diagnostics_summary(uint64_t handle, RustCallStatus *status) {
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_diagnostics_summary", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_enable_integrity_root(uint64_t handle, RustCallStatus *status) {
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_enable_integrity_root", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_evaluate_tombstone_purge_eligibility(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_evaluate_tombstone_purge_eligibility", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_execute_attachment_batch(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_execute_attachment_batch", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_execute_attachment_batch_with_limits(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_execute_attachment_batch_with_limits", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_execute_composite_write_operation(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustBuffer a4, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_free_arg(a4);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_execute_composite_write_operation", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_execute_composite_write_operation_on_branch(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustBuffer a4, RustBuffer a5, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_free_arg(a4);
    ffi_free_arg(a5);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_execute_composite_write_operation_on_branch", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_execute_composite_write_operation_on_branch_with_limits(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustBuffer a4, RustBuffer a5, RustBuffer a6, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_free_arg(a4);
    ffi_free_arg(a5);
    ffi_free_arg(a6);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_execute_composite_write_operation_on_branch_with_limits", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_execute_composite_write_operation_with_limits(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustBuffer a4, RustBuffer a5, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_free_arg(a4);
    ffi_free_arg(a5);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_execute_composite_write_operation_with_limits", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_execute_payload_migration(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_execute_payload_migration", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_execute_payload_migration_with_device_context(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_execute_payload_migration_with_device_context", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_execute_write_operation_on_branch(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustBuffer a4, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_free_arg(a4);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_execute_write_operation_on_branch", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_execute_write_operation_on_branch_with_limits(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustBuffer a4, RustBuffer a5, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_free_arg(a4);
    ffi_free_arg(a5);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_execute_write_operation_on_branch_with_limits", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_execute_write_operation_with_limits(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustBuffer a4, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_free_arg(a4);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_execute_write_operation_with_limits", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_export_manual_sync_bundle(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_export_manual_sync_bundle", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_find_permanent_purge_receipt_by_target(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_find_permanent_purge_receipt_by_target", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_find_permanent_purge_receipt_by_tombstone(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_find_permanent_purge_receipt_by_tombstone", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_find_tombstone_by_target(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_find_tombstone_by_target", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_get_attachment(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_get_attachment", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_get_attachment_summary(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_get_attachment_summary", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_get_collection_profile(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_get_collection_profile", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_get_commit_history(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_get_commit_history", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_get_commit_history_v2(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_get_commit_history_v2", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_get_extension_profile(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_get_extension_profile", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_get_object_label_summary(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_get_object_label_summary", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_get_object_relation(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_get_object_relation", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_get_object_relation_summary(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_get_object_relation_summary", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_get_snapshot_lifecycle(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_get_snapshot_lifecycle", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_get_snapshot_summary(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_get_snapshot_summary", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_integrity_root_status(uint64_t handle, RustCallStatus *status) {
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_integrity_root_status", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_all_deleted_object_summaries(uint64_t handle, RustBuffer a1, int32_t a2, RustBuffer a3, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a3);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_all_deleted_object_summaries", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_attachment_summaries(uint64_t handle, RustBuffer a1, RustBuffer a2, int32_t a3, RustBuffer a4, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a4);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_attachment_summaries", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_attachments(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_attachments", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_branches(uint64_t handle, RustCallStatus *status) {
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_branches", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_commit_history_v2(uint64_t handle, int32_t a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_commit_history_v2", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_deleted_attachment_summaries(uint64_t handle, int32_t a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_deleted_attachment_summaries", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_deleted_attachments(uint64_t handle, RustCallStatus *status) {
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_deleted_attachments", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_deleted_collection_summaries(uint64_t handle, int32_t a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_deleted_collection_summaries", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_deleted_entries(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_deleted_entries", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_deleted_object_summaries(uint64_t handle, RustBuffer a1, RustBuffer a2, int32_t a3, RustBuffer a4, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a4);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_deleted_object_summaries", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_extension_profiles(uint64_t handle, RustCallStatus *status) {
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_extension_profiles", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_managed_snapshots(uint64_t handle, int32_t a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_managed_snapshots", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_label_assignment_summaries_by_label(uint64_t handle, RustBuffer a1, int32_t a2, RustBuffer a3, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a3);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_object_label_assignment_summaries_by_label", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_label_assignment_summaries_by_object(uint64_t handle, RustBuffer a1, int32_t a2, RustBuffer a3, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a3);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_object_label_assignment_summaries_by_object", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_label_assignments(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_object_label_assignments", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_label_summaries(uint64_t handle, RustBuffer a1, int32_t a2, RustBuffer a3, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a3);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_object_label_summaries", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_labels(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_object_labels", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_relation_summaries_from(uint64_t handle, RustBuffer a1, RustBuffer a2, int32_t a3, RustBuffer a4, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a4);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_object_relation_summaries_from", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_relation_summaries_to(uint64_t handle, RustBuffer a1, RustBuffer a2, int32_t a3, RustBuffer a4, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a4);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_object_relation_summaries_to", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_relations_from(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_object_relations_from", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_relations_to(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_object_relations_to", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_object_summaries(uint64_t handle, RustBuffer a1, RustBuffer a2, int32_t a3, RustBuffer a4, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a4);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_object_summaries", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_objects(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_objects", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_security_audit_events(uint64_t handle, int32_t a1, RustCallStatus *status) {
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_security_audit_events", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_security_audit_events_v2(uint64_t handle, int32_t a1, RustCallStatus *status) {
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_security_audit_events_v2", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_unlock_methods(uint64_t handle, RustCallStatus *status) {
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_unlock_methods", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_unresolved_conflicts(uint64_t handle, RustCallStatus *status) {
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_list_unresolved_conflicts", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_move_entry(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_move_entry", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_purge_tombstone(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_purge_tombstone", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_read_attachment_content(uint64_t handle, RustBuffer a1, uint64_t a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_read_attachment_content", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_rebuild_integrity_root(uint64_t handle, RustCallStatus *status) {
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_rebuild_integrity_root", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_register_extension_profile(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_register_extension_profile", 1);
    return (RustBuffer){0, 0, NULL};
}

void uniffi_mdbx_ffi_fn_method_mdbxvault_remove_object_label_assignment(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_remove_object_label_assignment", 1);
}

void uniffi_mdbx_ffi_fn_method_mdbxvault_remove_unlock_method(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_remove_unlock_method", 1);
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_rename_attachment(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_rename_attachment", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_renew_external_blob_lease(uint64_t handle, RustBuffer a1, RustBuffer a2, uint64_t a3, uint64_t a4, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_renew_external_blob_lease", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_replace_attachment_content(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustBuffer a4, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_free_arg(a4);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_replace_attachment_content", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_replace_attachment_external_content(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustBuffer a4, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_free_arg(a4);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_replace_attachment_external_content", 1);
    return (RustBuffer){0, 0, NULL};
}

void uniffi_mdbx_ffi_fn_method_mdbxvault_replace_extension_profiles(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_replace_extension_profiles", 1);
}

void uniffi_mdbx_ffi_fn_method_mdbxvault_reset_master_password(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_reset_master_password", 1);
}

void uniffi_mdbx_ffi_fn_method_mdbxvault_reset_master_password_with_tiga_mode(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_reset_master_password_with_tiga_mode", 1);
}

void uniffi_mdbx_ffi_fn_method_mdbxvault_reset_master_password_with_tiga_mode_and_device_context(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_reset_master_password_with_tiga_mode_and_device_context", 1);
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_attachment_conflict_custom(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_resolve_attachment_conflict_custom", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_entry_conflict_custom_payload(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_resolve_entry_conflict_custom_payload", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_object_label_assignment_conflict_custom(uint64_t handle, RustBuffer a1, int8_t a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_resolve_object_label_assignment_conflict_custom", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_object_label_conflict_custom(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, int32_t a4, int8_t a5, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_resolve_object_label_conflict_custom", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_object_relation_conflict_custom(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustBuffer a4, RustBuffer a5, int32_t a6, int8_t a7, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_free_arg(a4);
    ffi_free_arg(a5);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_resolve_object_relation_conflict_custom", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_project_conflict_custom(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_resolve_project_conflict_custom", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_tiga_policy(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_resolve_tiga_policy", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_restore_entry(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_restore_entry", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_reveal_object", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_label(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_reveal_object_label", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_label_with_device_context(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_reveal_object_label_with_device_context", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_label_with_device_context_and_limits(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_reveal_object_label_with_device_context_and_limits", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_label_with_limits(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_reveal_object_label_with_limits", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_relation(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_reveal_object_relation", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_relation_with_device_context(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_reveal_object_relation_with_device_context", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_relation_with_device_context_and_limits(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_reveal_object_relation_with_device_context_and_limits", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_relation_with_limits(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_reveal_object_relation_with_limits", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_with_device_context(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_reveal_object_with_device_context", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_with_device_context_and_limits(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_reveal_object_with_device_context_and_limits", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_reveal_object_with_limits(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_reveal_object_with_limits", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_rotate_key_epoch(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_rotate_key_epoch", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_run_metadata_benchmark(uint64_t handle, int32_t a1, RustCallStatus *status) {
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_run_metadata_benchmark", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_schedule_tombstone_purge(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_schedule_tombstone_purge", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_set_collection_profile(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, int32_t a4, RustBuffer a5, RustBuffer a6, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_free_arg(a5);
    ffi_free_arg(a6);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_set_collection_profile", 1);
    return (RustBuffer){0, 0, NULL};
}

void uniffi_mdbx_ffi_fn_method_mdbxvault_set_extension_capabilities(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_set_extension_capabilities", 1);
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_set_tiga_profile(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustBuffer a4, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_free_arg(a4);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_set_tiga_profile", 1);
    return (RustBuffer){0, 0, NULL};
}

void uniffi_mdbx_ffi_fn_method_mdbxvault_setup_local_security_key_unlock(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_setup_local_security_key_unlock", 1);
}

void uniffi_mdbx_ffi_fn_method_mdbxvault_setup_local_security_key_unlock_with_device_context(uint64_t handle, RustBuffer a1, RustBuffer a2, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_setup_local_security_key_unlock_with_device_context", 1);
}

void uniffi_mdbx_ffi_fn_method_mdbxvault_setup_password_security_key_unlock(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_setup_password_security_key_unlock", 1);
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_unregister_extension_profile(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_unregister_extension_profile", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_update_object(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, RustBuffer a4, RustBuffer a5, int32_t a6, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_free_arg(a4);
    ffi_free_arg(a5);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_update_object", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_update_object_label(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, int32_t a4, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_update_object_label", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_update_object_relation(uint64_t handle, RustBuffer a1, RustBuffer a2, RustBuffer a3, int32_t a4, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_free_arg(a2);
    ffi_free_arg(a3);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_update_object_relation", 1);
    return (RustBuffer){0, 0, NULL};
}

int8_t uniffi_mdbx_ffi_fn_method_mdbxvault_verify_attachment_integrity(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_verify_attachment_integrity", 1);
    return 0;
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_verify_content_manifest(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_verify_content_manifest", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_verify_integrity_root(uint64_t handle, RustCallStatus *status) {
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_verify_integrity_root", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_verify_integrity_root_checkpoint(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_verify_integrity_root_checkpoint", 1);
    return (RustBuffer){0, 0, NULL};
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_verify_rollback_anchor(uint64_t handle, RustBuffer a1, RustCallStatus *status) {
    ffi_free_arg(a1);
    ffi_release_vault(handle);
    ffi_unsupported(status, "method_mdbxvault_verify_rollback_anchor", 1);
    return (RustBuffer){0, 0, NULL};
}
