/*
 * Defines the errors that cross the FFI boundary as a sealed base class with one subclass per
 * failure kind. Every subclass except LockPoisoned carries one string field, and its message
 * renders that field as name=value. The ErrorHandler companion turns an error RustBuffer into an
 * MdbxFfiException by delegating to FfiConverterTypeMdbxFfiError.lift.
 */
package uniffi.mdbx_ffi

/**
 * Because the class is sealed, a when over its subclasses can be exhaustive without an else
 * branch.
 */
sealed class MdbxFfiException: kotlin.Exception() {
        
    class InvalidCollectionTypeId(val `collectionTypeId`: kotlin.String) : MdbxFfiException() {
        
        /**
         * For example, InvalidCollectionTypeId("x") gives the message collectionTypeId=x.
         */
        override val message
            get() = "collectionTypeId=${ `collectionTypeId` }"
    }
    
    class InvalidConflictObjectType(val `objectType`: kotlin.String) : MdbxFfiException() {
        
        override val message
            get() = "objectType=${ `objectType` }"
    }
    
    class InvalidEntryType(val `entryType`: kotlin.String) : MdbxFfiException() {
        
        override val message
            get() = "entryType=${ `entryType` }"
    }
    
    class InvalidExtensionCapabilityId(val `capabilityId`: kotlin.String) : MdbxFfiException() {
        
        override val message
            get() = "capabilityId=${ `capabilityId` }"
    }
    
    class InvalidExtensionFeatureId(val `featureId`: kotlin.String) : MdbxFfiException() {
        
        override val message
            get() = "featureId=${ `featureId` }"
    }
    
    class InvalidExtensionId(val `extensionId`: kotlin.String) : MdbxFfiException() {
        
        override val message
            get() = "extensionId=${ `extensionId` }"
    }
    
    class InvalidObjectTypeId(val `objectTypeId`: kotlin.String) : MdbxFfiException() {
        
        override val message
            get() = "objectTypeId=${ `objectTypeId` }"
    }
    
    class InvalidRelationKind(val `relationKind`: kotlin.String) : MdbxFfiException() {
        
        override val message
            get() = "relationKind=${ `relationKind` }"
    }
    
    class LockPoisoned(
        ) : MdbxFfiException() {
        
        /**
         * LockPoisoned carries no fields, so its message has no value to render.
         */
        override val message
            get() = ""
    }
    
    class Serialization(val `detail`: kotlin.String) : MdbxFfiException() {
        
        override val message
            get() = "detail=${ `detail` }"
    }
    
    class Storage(val `detail`: kotlin.String) : MdbxFfiException() {
        
        override val message
            get() = "detail=${ `detail` }"
    }
    
    class SyncProtocol(val `detail`: kotlin.String) : MdbxFfiException() {
        
        override val message
            get() = "detail=${ `detail` }"
    }
    

    /**
     * The companion object is named here, so the bare expression MdbxFfiException can serve as the
     * UniffiRustCallStatusErrorHandler for this error type.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<MdbxFfiException> {
        override fun lift(error_buf: RustBuffer.ByValue): MdbxFfiException = FfiConverterTypeMdbxFfiError.lift(error_buf)
    }
}
