/*
 * Binds, through JNA direct mapping, a set of no-argument native getters exported by the mdbx_ffi
 * library, and runs two startup checks against them before the class can be used. The class is
 * initialized on the first access to INSTANCE. INSTANCE is created first, then Native.register
 * ties each native method here to the library symbol with the same name, and only after that are
 * the contract-version and API-checksum helpers in Mdbx_ffiKt given INSTANCE. The getters return a
 * 16-bit value per library function (func_) or object method (method_<object>_), plus one int
 * contract version. The class holds no mutable state; a failure while loading or checking stops
 * initialization, and every later use of the class fails as well.
 */
package uniffi.mdbx_ffi;

import com.sun.jna.Native;

// Library implementation role to verify checksums.
public final class IntegrityCheckingUniffiLib {
    /**
     * Private so that INSTANCE is the only object of this type. The native getters are instance
     * methods with no Java bodies, so callers reach them through INSTANCE, and each call goes
     * straight to the bound library symbol.
     */
    private IntegrityCheckingUniffiLib() {}

    /**
     * This field sits above the static block, and Java runs static initializers in textual order,
     * so INSTANCE is already non-null when the block passes it to the two checks. Moving this line
     * below the block would give them null. The first read of this field starts class
     * initialization, which means it loads the library and runs both checks, so that read can
     * throw.
     */
    public static final IntegrityCheckingUniffiLib INSTANCE = new IntegrityCheckingUniffiLib();

    static {
	    // Native.register(Class, String) loads the named library and binds every native method
	    // declared in this class to the exported symbol whose name equals the Java method name.
	    // The method names are therefore the symbol names, and renaming or misspelling one breaks
	    // its binding. The string returned by findLibraryName is the name JNA loads. If loading
	    // fails, the error leaves this block, the two check calls below never run, and the class
	    // is left unusable.
	    Native.register(IntegrityCheckingUniffiLib.class, Mdbx_ffiKt.findLibraryName("mdbx_ffi"));
	    // This must come after registration, because a native method invoked before it is bound
	    // throws UnsatisfiedLinkError. It receives INSTANCE, so the int-returning contract-version
	    // getter at the end of the class is reachable from here.
	    Mdbx_ffiKt.uniffiCheckContractApiVersion(INSTANCE);
        // Runs second, so the checksum check happens only if the contract-version call returned
        // without throwing. An Error from either call leaves the static block unchanged. Any other
        // exception arrives wrapped in ExceptionInInitializerError. After either kind of failure,
        // later attempts to use the class get NoClassDefFoundError rather than a retry.
        Mdbx_ffiKt.uniffiCheckApiChecksums(INSTANCE);
    }

    /**
     * Start of the free-function getters, which follow the pattern
     * uniffi_mdbx_ffi_checksum_func_<name>. Each takes no arguments and returns a Java short,
     * which JNA maps to a 16-bit native integer. If the native side returns an unsigned 16-bit
     * value, anything above 32767 reads as negative here; for example, 40000 arrives as -25536.
     * Any comparison must use the same signed 16-bit form on both sides.
     */
    public native short uniffi_mdbx_ffi_checksum_func_create_blob_sync_session();

    public native short uniffi_mdbx_ffi_checksum_func_create_integrity_root_sync_session();

    public native short uniffi_mdbx_ffi_checksum_func_create_portable_backup();

    public native short uniffi_mdbx_ffi_checksum_func_create_sync_wire_session();

    /**
     * create_vault and the create_vault_with_tiga_mode getter below are separate symbols bound to
     * separate methods. A suffixed variant shares nothing with its base name: JNA looks up the
     * full method name exactly, so each variant needs its own declaration.
     */
    public native short uniffi_mdbx_ffi_checksum_func_create_vault();

    public native short uniffi_mdbx_ffi_checksum_func_create_vault_with_tiga_mode();

    /**
     * The default_..._limits getters, like the rest, are listed alphabetically. That order has no
     * effect on binding, because JNA resolves each method by its name and not by its position in
     * the class. A new getter can go anywhere, but the spelling of its name must match the
     * exported symbol exactly.
     */
    public native short uniffi_mdbx_ffi_checksum_func_default_attachment_batch_limits();

    public native short uniffi_mdbx_ffi_checksum_func_default_attachment_content_limits();

    public native short uniffi_mdbx_ffi_checksum_func_default_attachment_presentation_limits();

    public native short uniffi_mdbx_ffi_checksum_func_default_commit_action_limits();

    public native short uniffi_mdbx_ffi_checksum_func_default_composite_write_operation_limits();

    public native short uniffi_mdbx_ffi_checksum_func_default_conflict_summary_limits();

    public native short uniffi_mdbx_ffi_checksum_func_default_object_disclosure_limits();

    public native short uniffi_mdbx_ffi_checksum_func_default_object_metadata_disclosure_limits();

    public native short uniffi_mdbx_ffi_checksum_func_default_presentation_metadata_limits();

    public native short uniffi_mdbx_ffi_checksum_func_default_snapshot_lifecycle_limits();

    public native short uniffi_mdbx_ffi_checksum_func_default_snapshot_management_limits();

    public native short uniffi_mdbx_ffi_checksum_func_default_snapshot_summary_limits();

    /**
     * This one ends in _payload_bytes rather than _limits, but it follows the same func_ pattern
     * and signature as its neighbours: no arguments and a short result.
     */
    public native short uniffi_mdbx_ffi_checksum_func_default_sync_wire_payload_bytes();

    public native short uniffi_mdbx_ffi_checksum_func_default_write_operation_limits();

    public native short uniffi_mdbx_ffi_checksum_func_inspect_vault_integrity_root();

    public native short uniffi_mdbx_ffi_checksum_func_inspect_vault_migration();

    /**
     * The function part of this name already starts with mdbx_, so the full symbol repeats the
     * prefix. It must stay exactly as written, because direct mapping uses the Java name verbatim
     * as the lookup key.
     */
    public native short uniffi_mdbx_ffi_checksum_func_mdbx_build_capability_manifest();

    public native short uniffi_mdbx_ffi_checksum_func_open_vault();

    /**
     * The two open_vault variants with security-key suffixes are bound separately from open_vault
     * above, each to its own exported symbol of the same name.
     */
    public native short uniffi_mdbx_ffi_checksum_func_open_vault_with_password_security_key();

    public native short uniffi_mdbx_ffi_checksum_func_open_vault_with_security_key();

    /**
     * Last of the func_ getters. Everything from the next declaration onward uses the method_
     * pattern instead.
     */
    public native short uniffi_mdbx_ffi_checksum_func_upgrade_vault();

    /**
     * Object-method getters follow the pattern uniffi_mdbx_ffi_checksum_method_<object>_<method>.
     * The object part is lowercase with no separators, and this group covers mdbxblobsyncsession.
     * Each has the same no-argument, short-returning signature as the func_ getters.
     */
    public native short uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_accept_hello();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_accept_hello_ack();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_acknowledge_blob_chunk();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_acknowledge_blob_manifest_page();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_begin_blob_sync();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_blob_chunk_request();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_blob_manifest_request();

    /**
     * Even a name that reads like a predicate, such as ..._is_negotiated, returns the 16-bit
     * checksum value here and not a boolean. The return type of every getter in this class comes
     * from its Java declaration, not from the name of the function it refers to.
     */
    public native short uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_blob_replication_is_negotiated();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_blob_resume();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_blob_sync_phase();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_hello();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_restart_blob_transfer_after_abort();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_restore_blob_sync();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_validate_blob_chunk_response();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxblobsyncsession_validate_blob_manifest_response();

    /**
     * The mdbxintegrityrootsyncsession group starts here. Its accept_hello, accept_hello_ack and
     * hello getters are distinct symbols from the like-named mdbxblobsyncsession ones above,
     * because the object part of the name differs.
     */
    public native short uniffi_mdbx_ffi_checksum_method_mdbxintegrityrootsyncsession_accept_hello();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxintegrityrootsyncsession_accept_hello_ack();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxintegrityrootsyncsession_hello();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxintegrityrootsyncsession_integrity_root_is_negotiated();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxintegrityrootsyncsession_remote_integrity_root_checkpoint();

    /**
     * The mdbxsyncwiresession group starts here. Its accept_* and encode_* getters come in
     * matching request/response and hello/hello_ack names, and each name is bound independently to
     * its own symbol.
     */
    public native short uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_blob_chunk_request();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_blob_chunk_response();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_blob_manifest_page_request();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_blob_manifest_page_response();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_hello();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_hello_ack();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_integrity_root_hello();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_accept_integrity_root_hello_ack();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_acknowledge_inbound();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_discard_inbound();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_blob_chunk_request();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_blob_chunk_response();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_blob_manifest_page_request();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_blob_manifest_page_response();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_hello();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_hello_ack();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_integrity_root_hello();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_encode_integrity_root_hello_ack();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_pending_inbound_sequence();

    /**
     * restore_resume and resume are separate getters. Alphabetical order puts restore_resume
     * first, which does not matter to JNA.
     */
    public native short uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_restore_resume();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxsyncwiresession_resume();

    /**
     * The mdbxvault group starts here and is the largest block in the class. Its getters follow
     * the same method_ pattern and signature as the three session groups above.
     */
    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_abort_external_blob_transfer();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_acquire_external_blob_lease();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_active_session_info();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_apply_health_repair();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_apply_incremental_sync_segment();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_apply_manual_sync_bundle();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_assess_tiga_unlock_policy();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_assign_object_label();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_authorize_tiga_operation();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_compare_integrity_root_checkpoints();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_create_attachment_with_content();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_create_attachment_with_external_content();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_create_automatic_snapshot();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_create_backup();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_create_content_manifest();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_create_entry();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_create_incremental_sync_bootstrap();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_create_integrity_root_checkpoint();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_create_manual_snapshot();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_create_object();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_create_object_label();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_create_object_relation();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_create_payload_migration_plan();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_create_payload_migration_plan_with_device_context();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_create_project();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_create_rollback_anchor();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_delete_attachment();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_delete_entry();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_delete_object_label();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_delete_object_relation();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_delete_snapshot();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_diagnostics_summary();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_enable_integrity_root();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_evaluate_tombstone_purge_eligibility();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_attachment_batch();

    /**
     * Methods with _with_limits, _on_branch, _with_device_context or _and_limits suffixes each
     * have their own getter. A symbol missing from the library shows up when this class is
     * initialized, not when the getter is later called.
     */
    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_attachment_batch_with_limits();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_composite_write_operation();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_composite_write_operation_on_branch();

    /**
     * The longest name in the class. Direct mapping imposes no length rule on Java names, but this
     * string must match the exported symbol character for character.
     */
    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_composite_write_operation_on_branch_with_limits();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_composite_write_operation_with_limits();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_payload_migration();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_payload_migration_with_device_context();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_write_operation();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_write_operation_on_branch();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_write_operation_on_branch_with_limits();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_execute_write_operation_with_limits();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_export_incremental_sync_segment();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_export_manual_sync_bundle();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_find_permanent_purge_receipt_by_target();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_find_permanent_purge_receipt_by_tombstone();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_find_tombstone_by_target();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_get_attachment();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_get_attachment_summary();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_get_collection_profile();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_get_collection_summary();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_get_commit_history();

    /**
     * get_commit_history_v2 and the list_..._v2 getters further down are bound separately from
     * their unsuffixed counterparts. Both the plain and the _v2 names must exist in the library
     * for registration to bind them.
     */
    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_get_commit_history_v2();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_get_extension_profile();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_get_object();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_get_object_label_summary();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_get_object_relation();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_get_object_relation_summary();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_get_object_summary();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_get_snapshot_lifecycle();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_get_snapshot_structure_preview();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_get_snapshot_summary();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_has_external_blob();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_health_check();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_incremental_sync_checkpoint();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_info();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_inspect_incremental_sync_segment();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_integrity_root_status();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_all_deleted_object_summaries();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_attachment_summaries();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_attachments();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_branches();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_collection_summaries();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_commit_diff();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_commit_history();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_commit_history_v2();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_deleted_attachment_summaries();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_deleted_attachments();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_deleted_collection_summaries();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_deleted_entries();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_deleted_object_summaries();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_entries();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_extension_profiles();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_external_blob_references();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_managed_snapshots();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_label_assignment_summaries_by_label();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_label_assignment_summaries_by_object();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_label_assignments();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_label_summaries();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_labels();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_relation_summaries_from();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_relation_summaries_to();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_relations_from();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_relations_to();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_object_summaries();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_objects();

    /**
     * list_security_audit_events and the _v2 getter below follow the same rule: two names, two
     * symbols, two independent bindings.
     */
    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_security_audit_events();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_security_audit_events_v2();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_snapshot_summaries();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_unlock_methods();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_unresolved_conflict_summaries();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_list_unresolved_conflicts();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_move_entry();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_plan_automatic_snapshot_prune();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_plan_health_repair();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_prune_automatic_snapshots();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_purge_tombstone();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_read_attachment_content();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_read_external_blob_chunk();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_rebuild_integrity_root();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_register_extension_profile();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_release_external_blob_lease();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_remove_object_label_assignment();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_remove_unlock_method();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_rename_attachment();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_renew_external_blob_lease();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_replace_attachment_content();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_replace_attachment_external_content();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_replace_extension_profiles();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_reset_master_password();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_reset_master_password_with_tiga_mode();

    /**
     * The three reset_master_password getters differ only by suffix, and each is looked up by its
     * full name.
     */
    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_reset_master_password_with_tiga_mode_and_device_context();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_attachment_conflict_custom();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_conflict();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_entry_conflict_custom_payload();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_object_label_assignment_conflict_custom();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_object_label_conflict_custom();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_object_relation_conflict_custom();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_project_conflict_custom();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_resolve_tiga_policy();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_restore_entry();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_restore_snapshot();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_label();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_label_with_device_context();

    /**
     * The reveal_object, reveal_object_label and reveal_object_relation getters each come in four
     * forms: plain, _with_device_context, _with_device_context_and_limits and _with_limits. These
     * are twelve separate native bindings in total.
     */
    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_label_with_device_context_and_limits();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_label_with_limits();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_relation();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_relation_with_device_context();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_relation_with_device_context_and_limits();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_relation_with_limits();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_with_device_context();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_with_device_context_and_limits();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_reveal_object_with_limits();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_revert_commit();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_rotate_key_epoch();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_run_metadata_benchmark();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_schedule_tombstone_purge();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_set_collection_profile();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_set_extension_capabilities();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_set_tiga_profile();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_setup_local_security_key_unlock();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_setup_local_security_key_unlock_with_device_context();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_setup_password_security_key_unlock();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_unregister_extension_profile();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_update_entry();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_update_object();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_update_object_label();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_update_object_relation();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_verify_attachment_integrity();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_verify_content_manifest();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_verify_integrity_root();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_verify_integrity_root_checkpoint();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_verify_rollback_anchor();

    public native short uniffi_mdbx_ffi_checksum_method_mdbxvault_write_external_blob_chunk();

    /**
     * The only member that returns int instead of short, and the only one outside the checksum
     * naming pattern. JNA maps int to a 32-bit native integer. The contract-version check in the
     * static block is given INSTANCE, and this getter is reachable through it.
     */
    public native int ffi_mdbx_ffi_uniffi_contract_version();
}
