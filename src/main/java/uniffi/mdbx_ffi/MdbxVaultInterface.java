/*
 * Declares every operation a vault object offers as abstract signatures, so callers can be written
 * against this type while the behaviour lives in whichever class implements it. The same shapes
 * recur throughout. A base method often has overloads that add an MdbxDeviceContext, a limits
 * object, a branch name or a mix of these. Whole-List listings sit beside paged ones. One method's
 * return type is often another's argument, as with plans, checkpoints, manifests and anchors.
 */
package uniffi.mdbx_ffi;

import java.util.List;

public interface MdbxVaultInterface {
    /**
     * Interface fields are implicitly public, static and final, so every caller and implementer
     * sees this one reference to Companion.INSTANCE.
     */
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Keyed by the same String blobId as the lease and chunk methods, with transferId passed as a
     * second, separate identifier.
     */
    void abortExternalBlobTransfer(String blobId, String transferId);
    /**
     * Only this lease method takes a holderId; renewExternalBlobLease and releaseExternalBlobLease
     * take a leaseId instead. Offset and length are long, so ranges past Integer.MAX_VALUE
     * (2,147,483,647) bytes can be expressed.
     */
    MdbxExternalBlobLease acquireExternalBlobLease(String blobId, String holderId, long offset, long length);
    MdbxSessionInfo activeSessionInfo();
    /**
     * Names the plan only by a String planId plus a confirmation token, not by the
     * MdbxHealthRepairPlan object that planHealthRepair returns, so the id has to be carried from
     * that plan into this call.
     */
    MdbxHealthRepairApplyResult applyHealthRepair(String planId, String confirmationToken, List<MdbxHealthRepairDecision> decisions);
    /**
     * The checkpoint and resume types match those of exportIncrementalSyncSegment, and
     * incrementalSyncCheckpoint returns the same checkpoint type, so one checkpoint value can pass
     * from the exporting side to the applying side.
     */
    MdbxIncrementalSyncApplyResult applyIncrementalSyncSegment(String segmentId, MdbxIncrementalSyncCheckpoint expectedCheckpoint, MdbxIncrementalSyncResume resume);
    MdbxManualSyncApplyResult applyManualSyncBundle(String archivePath);
    MdbxTigaUnlockAssessment assessTigaUnlockPolicy();
    MdbxObjectLabelAssignmentRecord assignObjectLabel(String labelId, String objectId);
    MdbxAuthorizationDecision authorizeTigaOperation(MdbxTigaScope scope, MdbxTigaOperation operation, MdbxDeviceContext deviceContext);
    /**
     * Both arguments are MdbxAuthenticatedStateRootCheckpoint values like those
     * createIntegrityRootCheckpoint returns, so swapping older and newer compiles without
     * complaint; only the position tells them apart.
     */
    MdbxIntegrityRootCheckpointRelation compareIntegrityRootCheckpoints(MdbxAuthenticatedStateRootCheckpoint older, MdbxAuthenticatedStateRootCheckpoint newer);
    /**
     * Has exactly the same signature as createAttachmentWithExternalContent below, so the method
     * name alone selects between the two.
     */
    MdbxAttachmentWriteResult createAttachmentWithContent(String parentId, MdbxAttachmentCreateRequest request, byte[] content, MdbxAttachmentContentLimits limits);
    MdbxAttachmentWriteResult createAttachmentWithExternalContent(String parentId, MdbxAttachmentCreateRequest request, byte[] content, MdbxAttachmentContentLimits limits);
    MdbxSnapshotSummary createAutomaticSnapshot(String idempotencyKey, MdbxDeviceContext deviceContext);
    MdbxBackupInfo createBackup(String destinationPath);
    /**
     * Returns raw bytes; verifyContentManifest is the method that takes a manifest byte array and
     * reports a verification.
     */
    byte[] createContentManifest();
    EntryRecord createEntry(String sceneId, String name, String nameClientId, String payload);
    MdbxIncrementalSyncBootstrapInfo createIncrementalSyncBootstrap(String destinationPath);
    MdbxAuthenticatedStateRootCheckpoint createIntegrityRootCheckpoint();
    MdbxManagedSnapshotSummary createManualSnapshot(String label, MdbxDeviceContext deviceContext);
    MdbxObjectRecord createObject_pqXDGC8(String collectionId, String objectType, String name, String payload, int version);
    MdbxObjectLabelRecord createObjectLabel_hJeF8fQ(String name, String nameClientId, String payload, int version);
    MdbxObjectRelationRecord createObjectRelation_pqXDGC8(String sourceObjectId, String targetObjectId, String relationType, String payload, int version);
    /**
     * maxEntries is a primitive int and cannot be null. The WithDeviceContext overload takes these
     * six arguments plus a device context, and both return the plan type that
     * executePayloadMigration consumes.
     */
    MdbxPayloadMigrationPlan createPayloadMigrationPlan_A_xApp8(String sourcePayloadType, String targetPayloadType, int sourcePayloadVersion, int targetPayloadVersion, int maxEntries, String idempotencyKey);
    MdbxPayloadMigrationPlan createPayloadMigrationPlanWithDeviceContext_vD_gAqo(String sourcePayloadType, String targetPayloadType, int sourcePayloadVersion, int targetPayloadVersion, int maxEntries, String idempotencyKey, MdbxDeviceContext deviceContext);
    ProjectRecord createProject(String idempotencyKey);
    /**
     * The byte-array result matches the anchor parameter of verifyRollbackAnchor.
     */
    byte[] createRollbackAnchor();
    void deleteAttachment(String idempotencyKey);
    void deleteEntry(String entryId, String idempotencyKey);
    void deleteObjectLabel(String labelAssignmentId);
    void deleteObjectRelation(String idempotencyKey);
    /**
     * Delete and restore take a lifecycleId, the same key getSnapshotLifecycle and
     * getSnapshotStructurePreview use, while getSnapshotSummary takes a snapshotId.
     */
    MdbxSnapshotDeleteResult deleteSnapshot(String lifecycleId, MdbxDeviceContext deviceContext);
    MdbxVaultDiagnosticsSummary diagnosticsSummary();
    MdbxIntegrityRootStatus enableIntegrityRoot();
    MdbxTombstonePurgeEligibility evaluateTombstonePurgeEligibility(String tombstoneId, String idempotencyKey);
    /**
     * The wildcard List<? extends MdbxAttachmentBatchCommand> accepts a list of any subtype;
     * through it the method can read elements as the command type but can add nothing except null.
     */
    MdbxAttachmentBatchResult executeAttachmentBatch(String idempotencyKey, List<? extends MdbxAttachmentBatchCommand> commands);
    MdbxAttachmentBatchResult executeAttachmentBatchWithLimits(String idempotencyKey, List<? extends MdbxAttachmentBatchCommand> commands, MdbxAttachmentBatchLimits limits);
    /**
     * Write commands and attachment commands travel as two separate lists in one call. The
     * OnBranch and WithLimits overloads keep this order, adding a leading branchName, a trailing
     * MdbxCompositeWriteOperationLimits, or both.
     */
    MdbxCompositeWriteOperationResult executeCompositeWriteOperation(String idempotencyKey, String commitMessage, List<? extends MdbxWriteCommand> commandKeys, List<? extends MdbxAttachmentBatchCommand> consumedAttachmentCommandKeys);
    MdbxCompositeWriteOperationResult executeCompositeWriteOperationOnBranch(String branchName, String idempotencyKey, String commitMessage, List<? extends MdbxWriteCommand> commandKeys, List<? extends MdbxAttachmentBatchCommand> consumedAttachmentCommandKeys);
    MdbxCompositeWriteOperationResult executeCompositeWriteOperationOnBranchWithLimits(String branchName, String idempotencyKey, String commitMessage, List<? extends MdbxWriteCommand> commandKeys, List<? extends MdbxAttachmentBatchCommand> consumedAttachmentCommandKeys, MdbxCompositeWriteOperationLimits limits);
    MdbxCompositeWriteOperationResult executeCompositeWriteOperationWithLimits(String idempotencyKey, String commitMessage, List<? extends MdbxWriteCommand> commandKeys, List<? extends MdbxAttachmentBatchCommand> consumedAttachmentCommandKeys, MdbxCompositeWriteOperationLimits limits);
    MdbxPayloadMigrationExecution executePayloadMigration(MdbxPayloadMigrationPlan plan, List<MdbxPayloadMigrationOutput> outputs);
    MdbxPayloadMigrationExecution executePayloadMigrationWithDeviceContext(MdbxPayloadMigrationPlan plan, List<MdbxPayloadMigrationOutput> outputs, MdbxDeviceContext deviceContext);
    /**
     * The four executeWriteOperation forms differ only by an optional leading branchName and
     * trailing MdbxWriteOperationLimits; every one returns MdbxWriteOperationResult.
     */
    MdbxWriteOperationResult executeWriteOperation(String idempotencyKey, String commitMessage, List<? extends MdbxWriteCommand> commandKeys);
    MdbxWriteOperationResult executeWriteOperationOnBranch(String branchName, String idempotencyKey, String commitMessage, List<? extends MdbxWriteCommand> commandKeys);
    MdbxWriteOperationResult executeWriteOperationOnBranchWithLimits(String branchName, String idempotencyKey, String commitMessage, List<? extends MdbxWriteCommand> commandKeys, MdbxWriteOperationLimits limits);
    MdbxWriteOperationResult executeWriteOperationWithLimits(String idempotencyKey, String commitMessage, List<? extends MdbxWriteCommand> commandKeys, MdbxWriteOperationLimits limits);
    /**
     * Takes a checkpoint to start after, a resume value and an int entry cap; the result has the
     * same type inspectIncrementalSyncSegment returns for an archive path.
     */
    MdbxIncrementalSyncSegmentInfo exportIncrementalSyncSegment_hJeF8fQ(String destinationPath, MdbxIncrementalSyncCheckpoint sinceCheckpoint, MdbxIncrementalSyncResume resume, int maxEntries);
    MdbxManualSyncBundleInfo exportManualSyncBundle(String destinationPath);
    /**
     * This lookup and the next return the same receipt type as purgeTombstone, one keyed by entry
     * id and idempotency anchor, the other by tombstone id.
     */
    MdbxPermanentPurgeReceipt findPermanentPurgeReceiptByTarget(String entryId, String idempotencyAnchor);
    MdbxPermanentPurgeReceipt findPermanentPurgeReceiptByTombstone(String tombstoneId);
    MdbxTombstoneRecord findTombstoneByTarget(String targetObjectId);
    MdbxAttachmentRecord getAttachment(String path);
    MdbxAttachmentSummary getAttachmentSummary(String path);
    MdbxCollectionProfile getCollectionProfile(String collectionId);
    MdbxCollectionSummary getCollectionSummary(String projectId);
    MdbxCommitHistoryItem getCommitHistory(String commitId);
    MdbxCommitHistoryItemV2 getCommitHistoryV2(String commitId);
    MdbxExtensionProfile getExtensionProfile(String extensionId);
    MdbxObjectRecord getObject(String collectionId, String objectId);
    MdbxObjectLabelSummary getObjectLabelSummary(String labelId);
    MdbxObjectRelationRecord getObjectRelation(String sourceObjectId);
    MdbxObjectRelationSummary getObjectRelationSummary(String relationId);
    MdbxObjectSummary getObjectSummary(String objectId);
    MdbxSnapshotLifecycleSummary getSnapshotLifecycle(String lifecycleId);
    MdbxSnapshotStructurePreview getSnapshotStructurePreview(String lifecycleId);
    MdbxSnapshotSummary getSnapshotSummary(String snapshotId);
    boolean hasExternalBlob_2TYgG_w(String blobId, long offset);
    MdbxHealthCheckResult healthCheck();
    MdbxIncrementalSyncCheckpoint incrementalSyncCheckpoint();
    VaultInfo info();
    MdbxIncrementalSyncSegmentInfo inspectIncrementalSyncSegment(String archivePath);
    MdbxIntegrityRootStatus integrityRootStatus();
    MdbxObjectSummaryPage listAllDeletedObjectSummaries_OsBMiQA(String objectType, int pageSize, String cursor);
    /**
     * Like most paged listings here, this ends with an int pageSize and a String cursor and
     * returns a Page type, while the unpaged listAttachments returns a plain List.
     */
    MdbxAttachmentSummaryPage listAttachmentSummaries_BzPDsQc(String parentId, String namePrefix, int pageSize, String cursor);
    List<MdbxAttachmentRecord> listAttachments(String parentId, String namePrefix);
    List<MdbxBranchInfo> listBranches();
    MdbxCollectionSummaryPage listCollectionSummaries_qim9Vi0(int pageSize, String cursor);
    List<MdbxCommitDiffItem> listCommitDiff(String commitId);
    MdbxCommitHistoryPage listCommitHistory_qim9Vi0(int pageSize, String cursor);
    MdbxCommitHistoryPageV2 listCommitHistoryV2_qim9Vi0(int pageSize, String cursor);
    MdbxAttachmentSummaryPage listDeletedAttachmentSummaries_qim9Vi0(int pageSize, String cursor);
    List<MdbxAttachmentRecord> listDeletedAttachments();
    MdbxCollectionSummaryPage listDeletedCollectionSummaries_qim9Vi0(int pageSize, String cursor);
    List<EntryRecord> listDeletedEntries(String sceneId, String namePrefix);
    MdbxObjectSummaryPage listDeletedObjectSummaries_BzPDsQc(String objectType, String namePrefix, int pageSize, String cursor);
    List<EntryRecord> listEntries(String sceneId, String namePrefix);
    List<MdbxExtensionProfile> listExtensionProfiles();
    /**
     * Unlike the other paged listings, this one takes a pageSize but no cursor.
     */
    MdbxExternalBlobReferencePage listExternalBlobReferences_Qn1smSk(String namePrefix, int pageSize);
    MdbxManagedSnapshotPage listManagedSnapshots_qim9Vi0(int pageSize, String cursor);
    MdbxObjectLabelAssignmentSummaryPage listObjectLabelAssignmentSummariesByLabel_OsBMiQA(String labelId, int pageSize, String cursor);
    MdbxObjectLabelAssignmentSummaryPage listObjectLabelAssignmentSummariesByObject_OsBMiQA(String objectId, int pageSize, String cursor);
    List<MdbxObjectLabelAssignmentRecord> listObjectLabelAssignments(String limit);
    MdbxObjectLabelSummaryPage listObjectLabelSummaries_OsBMiQA(String labelId, int pageSize, String cursor);
    List<MdbxObjectLabelRecord> listObjectLabels(String labelId);
    MdbxObjectRelationSummaryPage listObjectRelationSummariesFrom_BzPDsQc(String sourceObjectId, String relationType, int pageSize, String cursor);
    MdbxObjectRelationSummaryPage listObjectRelationSummariesTo_BzPDsQc(String targetObjectId, String relationType, int pageSize, String cursor);
    List<MdbxObjectRelationRecord> listObjectRelationsFrom(String sourceObjectId, String relationType);
    List<MdbxObjectRelationRecord> listObjectRelationsTo(String targetObjectId, String relationType);
    MdbxObjectSummaryPage listObjectSummaries_BzPDsQc(String collectionId, String relationType, int pageSize, String cursor);
    List<MdbxObjectRecord> listObjects(String objectType, String limit);
    /**
     * The limit is a primitive int; the V2 variant takes the same argument but returns
     * MdbxSecurityAuditEventV2 elements.
     */
    List<MdbxSecurityAuditEvent> listSecurityAuditEvents_WZ4Q5Ns(int limit);
    List<MdbxSecurityAuditEventV2> listSecurityAuditEventsV2_WZ4Q5Ns(int limit);
    MdbxSnapshotSummaryPage listSnapshotSummaries_qim9Vi0(int pageSize, String cursor);
    List<MdbxUnlockMethod> listUnlockMethods();
    MdbxConflictSummaryPage listUnresolvedConflictSummaries_OsBMiQA(String entryId, int pageSize, String cursor);
    List<MdbxConflictRecord> listUnresolvedConflicts();
    EntryRecord moveEntry(String entryId, String targetSceneId, String newName);
    /**
     * Takes the same int retainCount as pruneAutomaticSnapshots, which adds a reason and device
     * context, so a plan can be previewed with the count the prune will use.
     */
    MdbxSnapshotPrunePlan planAutomaticSnapshotPrune_WZ4Q5Ns(int retainCount);
    MdbxHealthRepairPlan planHealthRepair();
    MdbxSnapshotPruneResult pruneAutomaticSnapshots_OsBMiQA(String reason, int retainCount, MdbxDeviceContext deviceContext);
    MdbxPermanentPurgeReceipt purgeTombstone(String idempotencyKey, MdbxDeviceContext deviceContext);
    /**
     * Takes only a starting offset and no length, whereas readExternalBlobChunk bounds a read with
     * both length and maxBytes.
     */
    byte[] readAttachmentContent_2TYgG_w(String path, long offset);
    /**
     * length is a long but maxBytes is an int, so the per-chunk cap can never exceed
     * Integer.MAX_VALUE even when the requested range is larger.
     */
    MdbxExternalBlobChunk readExternalBlobChunk_RrTQbtI(String blobId, long offset, long length, int maxBytes);
    MdbxIntegrityRootStatus rebuildIntegrityRoot();
    MdbxExtensionRegistration registerExtensionProfile(MdbxExtensionProfile profile);
    void releaseExternalBlobLease(String blobId, String leaseId);
    void removeObjectLabelAssignment(String assignmentId);
    void removeUnlockMethod(String idempotencyKey, MdbxDeviceContext deviceContext);
    MdbxAttachmentRecord renameAttachment(String path, String newPath, String idempotencyKey);
    MdbxExternalBlobLease renewExternalBlobLease(String blobId, String leaseId, long offset, long length);
    MdbxAttachmentWriteResult replaceAttachmentContent(String path, String idempotencyKey, byte[] content, MdbxAttachmentContentLimits limits);
    MdbxAttachmentWriteResult replaceAttachmentExternalContent(String path, String idempotencyKey, byte[] content, MdbxAttachmentContentLimits limits);
    /**
     * Takes a whole list of profiles, whereas registerExtensionProfile and
     * unregisterExtensionProfile handle one profile or id per call.
     */
    void replaceExtensionProfiles(List<MdbxExtensionProfile> profiles);
    void resetMasterPassword(String password);
    void resetMasterPasswordWithTigaMode(String password, MdbxTigaMode tigaMode);
    void resetMasterPasswordWithTigaModeAndDeviceContext(String password, MdbxTigaMode tigaMode, MdbxDeviceContext deviceContext);
    MdbxConflictRecord resolveAttachmentConflictCustom(String conflictId, MdbxAttachmentConflictMerge merge);
    /**
     * The generic form takes an MdbxConflictChoice and the Custom forms take merged content per
     * record kind; every resolve method here returns an MdbxConflictRecord.
     */
    MdbxConflictRecord resolveConflict(String idempotencyKey, MdbxConflictChoice choice);
    MdbxConflictRecord resolveEntryConflictCustomPayload(String conflictId, String mergedPayload);
    MdbxConflictRecord resolveObjectLabelAssignmentConflictCustom(String conflictId, boolean active);
    MdbxConflictRecord resolveObjectLabelConflictCustom_dZZXe8Y(String conflictId, String name, String payload, int mergedVersion, boolean active);
    MdbxConflictRecord resolveObjectRelationConflictCustom_pjal_TA(String conflictId, String sourceObjectId, String targetObjectId, String relationType, String payload, int mergedVersion, boolean active);
    MdbxConflictRecord resolveProjectConflictCustom(String conflictId, MdbxProjectConflictMerge merge);
    MdbxResolvedTigaPolicy resolveTigaPolicy(MdbxTigaScope scope);
    EntryRecord restoreEntry(String entryId, String expectedTombstoneId);
    MdbxSnapshotRestoreResult restoreSnapshot(String lifecycleId, MdbxDeviceContext deviceContext);
    /**
     * Objects, labels and relations each have four reveal forms: plain, WithDeviceContext,
     * WithLimits and WithDeviceContextAndLimits. Object reveals take MdbxObjectDisclosureLimits;
     * label and relation reveals take MdbxObjectMetadataDisclosureLimits.
     */
    MdbxObjectDisclosureResult revealObject(String objectId);
    MdbxObjectLabelDisclosureResult revealObjectLabel(String labelId);
    MdbxObjectLabelDisclosureResult revealObjectLabelWithDeviceContext(String labelId, MdbxDeviceContext deviceContext);
    MdbxObjectLabelDisclosureResult revealObjectLabelWithDeviceContextAndLimits(String labelId, MdbxDeviceContext deviceContext, MdbxObjectMetadataDisclosureLimits limits);
    MdbxObjectLabelDisclosureResult revealObjectLabelWithLimits(String labelId, MdbxObjectMetadataDisclosureLimits limits);
    MdbxObjectRelationDisclosureResult revealObjectRelation(String sourceObjectId);
    MdbxObjectRelationDisclosureResult revealObjectRelationWithDeviceContext(String relationId, MdbxDeviceContext deviceContext);
    MdbxObjectRelationDisclosureResult revealObjectRelationWithDeviceContextAndLimits(String relationId, MdbxDeviceContext deviceContext, MdbxObjectMetadataDisclosureLimits limits);
    MdbxObjectRelationDisclosureResult revealObjectRelationWithLimits(String relationId, MdbxObjectMetadataDisclosureLimits limits);
    MdbxObjectDisclosureResult revealObjectWithDeviceContext(String objectId, MdbxDeviceContext deviceContext);
    MdbxObjectDisclosureResult revealObjectWithDeviceContextAndLimits(String objectId, MdbxDeviceContext deviceContext, MdbxObjectDisclosureLimits limits);
    MdbxObjectDisclosureResult revealObjectWithLimits(String objectId, MdbxObjectDisclosureLimits limits);
    MdbxCommitRevertResult revertCommit(String commitId, String reason, MdbxDeviceContext deviceContext);
    MdbxKeyEpochRotationResult rotateKeyEpoch(MdbxDeviceContext deviceContext);
    MdbxMetadataBenchmarkResult runMetadataBenchmark_WZ4Q5Ns(int entryCount);
    MdbxTombstonePurgeScheduleResult scheduleTombstonePurge(String tombstoneId, String idempotencyKey, MdbxDeviceContext deviceContext);
    MdbxCollectionProfile setCollectionProfile_i_VnzYk(String collectionId, String name, byte[] capsuleKeyEnvelope, int capsuleKeyCounter, List<String> allowedProfileIds, List<String> allowedFileCapsuleCategories);
    void setExtensionCapabilities(List<String> capabilities);
    /**
     * timeoutSeconds is a boxed Long, so unlike the primitive parameters elsewhere its type admits
     * null.
     */
    MdbxResolvedTigaPolicy setTigaProfile(MdbxTigaMode mode, String applyTo, Long timeoutSeconds, MdbxDeviceContext deviceContext);
    /**
     * The WithDeviceContext overload adds a device context, and setupPasswordSecurityKeyUnlock
     * also takes the master password alongside the same credentialRoot bytes.
     */
    void setupLocalSecurityKeyUnlock(byte[] credentialRoot);
    void setupLocalSecurityKeyUnlockWithDeviceContext(byte[] credentialRoot, MdbxDeviceContext deviceContext);
    void setupPasswordSecurityKeyUnlock(String masterPassword, byte[] credentialRoot, MdbxDeviceContext deviceContext);
    MdbxExtensionProfile unregisterExtensionProfile(String extensionId);
    EntryRecord updateEntry(String entryId, String payload, String name, String newNameClientId, String newPayload);
    MdbxObjectRecord updateObject_Urd2D_w(String collectionId, String objectId, String objectType, String name, String payload, int version);
    MdbxObjectLabelRecord updateObjectLabel_hJeF8fQ(String labelId, String name, String payload, int version);
    MdbxObjectRelationRecord updateObjectRelation_hJeF8fQ(String relationId, String relationType, String payload, int version);
    boolean verifyAttachmentIntegrity(String path);
    MdbxVaultContentManifestVerification verifyContentManifest(byte[] manifest);
    MdbxIntegrityRootVerification verifyIntegrityRoot();
    /**
     * Takes a checkpoint argument while verifyIntegrityRoot takes none; both return
     * MdbxIntegrityRootVerification.
     */
    MdbxIntegrityRootVerification verifyIntegrityRootCheckpoint(MdbxAuthenticatedStateRootCheckpoint checkpoint);
    MdbxRollbackAnchorVerification verifyRollbackAnchor(byte[] anchor);
    /**
     * Offset and length are long like the read and lease ranges; each call also carries the chunk
     * bytes and a boolean complete flag.
     */
    void writeExternalBlobChunk_AQyPONk(String blobId, long offset, long length, byte[] chunk, boolean complete);

    /**
     * @suppress
     */
    public static final class Companion {
        /**
         * Package-private and built once when Companion initialises; the public COMPANION constant
         * is how code outside the package reaches it.
         */
        static final Companion INSTANCE = new Companion();

        /**
         * Private, so no code outside Companion can make another instance; INSTANCE is the only
         * one the class creates.
         */
        private Companion() {
        }
    }
}
