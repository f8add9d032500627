package uniffi.mdbx_ffi

import java.util.concurrent.atomic.AtomicLong

/**
 * Each method reaches the native vault only through callWithPointer. callCounter starts at 1, so
 * it cannot fall to zero while the object is still open and no call is in flight.
 */
open class MdbxVault: Disposable, AutoCloseable, MdbxVaultInterface
{

    protected val cleanable: UniffiCleaner.Cleanable?

    // Number of calls in flight; the native object is cleaned once this drops to zero.
    private val callCounter: AtomicLong = AtomicLong(1L)

    @Throws(MdbxFfiException::class)override fun `purgeTombstone`(`tombstoneId`: kotlin.String, `device`: MdbxDeviceContext): MdbxPermanentPurgeReceipt {
            // Arguments are lowered inside the closure that receives the pointer. The result is
            // lifted only after callWithPointer returns, so converting the return value happens
            // outside the counted call.
            return FfiConverterTypeMdbxPermanentPurgeReceipt.lift(
    callWithPointer {
    // A failure reported through _status is thrown as MdbxFfiException, the type declared in
    // @Throws. The exception propagates before lift runs, so no receipt is produced.
    rustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_purge_tombstone(
        it,
        FfiConverterString.lower(`tombstoneId`),FfiConverterTypeMdbxDeviceContext.lower(`device`),_status)
}
    }
    )
        }
    
    @Throws(MdbxFfiException::class)override fun `readAttachmentContent`(`attachmentId`: kotlin.String, `maxBytes`: kotlin.ULong): kotlin.ByteArray {
            return FfiConverterByteArray.lift(
    callWithPointer {
    rustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_read_attachment_content(
        it,
        FfiConverterString.lower(`attachmentId`),FfiConverterULong.lower(`maxBytes`),_status)
}
    }
    )
        }
    
    // Arguments are passed positionally, so their order here must match the native function's
    // parameter order.
    @Throws(MdbxFfiException::class)override fun `readExternalBlobChunk`(`blobId`: kotlin.String, `chunkIndex`: kotlin.ULong, `chunkBytes`: kotlin.ULong, `maxChunks`: kotlin.UInt): MdbxExternalBlobChunk {
            return FfiConverterTypeMdbxExternalBlobChunk.lift(
    callWithPointer {
    rustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_read_external_blob_chunk(
        it,
        FfiConverterString.lower(`blobId`),FfiConverterULong.lower(`chunkIndex`),FfiConverterULong.lower(`chunkBytes`),FfiConverterUInt.lower(`maxChunks`),_status)
}
    }
    )
        }
    
    @Throws(MdbxFfiException::class)override fun `rebuildIntegrityRoot`(): MdbxIntegrityRootStatus {
            return FfiConverterTypeMdbxIntegrityRootStatus.lift(
    callWithPointer {
    rustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_rebuild_integrity_root(
        it,
        _status)
}
    }
    )
        }
    
    @Throws(MdbxFfiException::class)override fun `registerExtensionProfile`(`profile`: MdbxExtensionProfile): MdbxExtensionRegistration {
            return FfiConverterTypeMdbxExtensionRegistration.lift(
    callWithPointer {
    rustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_register_extension_profile(
        it,
        FfiConverterTypeMdbxExtensionProfile.lower(`profile`),_status)
}
    }
    )
        }
    
    // This has an expression body with no lift step. The return type is whatever callWithPointer
    // yields for this native call.
    @Throws(MdbxFfiException::class)override fun `releaseExternalBlobLease`(`blobId`: kotlin.String, `ownerId`: kotlin.String) = 
        callWithPointer {
    rustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_release_external_blob_lease(
        it,
        FfiConverterString.lower(`blobId`),FfiConverterString.lower(`ownerId`),_status)
}
        }
    
    
    @Throws(MdbxFfiException::class)override fun `removeObjectLabelAssignment`(`assignmentId`: kotlin.String) = 
        callWithPointer {
    rustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_remove_object_label_assignment(
        it,
        FfiConverterString.lower(`assignmentId`),_status)
}
        }
    
    
    @Throws(MdbxFfiException::class)override fun `removeUnlockMethod`(`methodId`: kotlin.String, `device`: MdbxDeviceContext) = 
        callWithPointer {
    rustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_remove_unlock_method(
        it,
        FfiConverterString.lower(`methodId`),FfiConverterTypeMdbxDeviceContext.lower(`device`),_status)
}
        }
    
    
    // mediaType goes through the optional-string converter, so a null here is passed across as an
    // absent value.
    @Throws(MdbxFfiException::class)override fun `renameAttachment`(`attachmentId`: kotlin.String, `fileName`: kotlin.String, `mediaType`: kotlin.String?): MdbxAttachmentRecord {
            return FfiConverterTypeMdbxAttachmentRecord.lift(
    callWithPointer {
    rustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_rename_attachment(
        it,
        FfiConverterString.lower(`attachmentId`),FfiConverterString.lower(`fileName`),FfiConverterOptionalString.lower(`mediaType`),_status)
}
    }
    )
        }
    
    @Throws(MdbxFfiException::class)override fun `renewExternalBlobLease`(`blobId`: kotlin.String, `ownerId`: kotlin.String, `ttlMs`: kotlin.Long, `ownerLivenessOverlapMs`: kotlin.Long): MdbxExternalBlobLease {
            return FfiConverterTypeMdbxExternalBlobLease.lift(
    callWithPointer {
    rustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_renew_external_blob_lease(
        it,
        FfiConverterString.lower(`blobId`),FfiConverterString.lower(`ownerId`),FfiConverterLong.lower(`ttlMs`),FfiConverterLong.lower(`ownerLivenessOverlapMs`),_status)
}
    }
    )
        }
    
    // This shares its argument, limits and result types with replaceAttachmentExternalContent. The
    // two differ only in which native function is called.
    @Throws(MdbxFfiException::class)override fun `replaceAttachmentContent`(`operationId`: kotlin.String, `attachmentId`: kotlin.String, `content`: kotlin.ByteArray, `limits`: MdbxAttachmentContentLimits): MdbxAttachmentWriteResult {
            return FfiConverterTypeMdbxAttachmentWriteResult.lift(
    callWithPointer {
    rustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_replace_attachment_content(
        it,
        FfiConverterString.lower(`operationId`),FfiConverterString.lower(`attachmentId`),FfiConverterByteArray.lower(`content`),FfiConverterTypeMdbxAttachmentContentLimits.lower(`limits`),_status)
}
    }
    )
        }
    
    // The content is lowered the same way as in replaceAttachmentContent. Only the native entry
    // point differs.
    @Throws(MdbxFfiException::class)override fun `replaceAttachmentExternalContent`(`operationId`: kotlin.String, `attachmentId`: kotlin.String, `content`: kotlin.ByteArray, `limits`: MdbxAttachmentContentLimits): MdbxAttachmentWriteResult {
            return FfiConverterTypeMdbxAttachmentWriteResult.lift(
    callWithPointer {
    rustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_replace_attachment_external_content(
        it,
        FfiConverterString.lower(`operationId`),FfiConverterString.lower(`attachmentId`),FfiConverterByteArray.lower(`content`),FfiConverterTypeMdbxAttachmentContentLimits.lower(`limits`),_status)
}
    }
    )
        }
    
    // The whole list is lowered as one sequence, so the native side receives every profile in a
    // single call.
    @Throws(MdbxFfiException::class)override fun `replaceExtensionProfiles`(`profiles`: List<MdbxExtensionProfile>) = 
        callWithPointer {
    rustCallWithError(MdbxFfiException) { _status ->
    UniffiLib.uniffi_mdbx_ffi_fn_method_mdbxvault_replace_extension_profiles(
        it,
        FfiConverterSequenceTypeMdbxExtensionProfile.lower(`profiles`),_status)
}
        }

}
