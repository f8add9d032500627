/*
 * Converts the 33-field resolved policy record to and from the flat byte layout that UniFFI passes
 * across the Rust boundary in a RustBuffer. Getting a record back goes through read, while passing
 * one in goes through allocationSize to size the buffer and then write to fill it. All three
 * methods walk the same fields in the same order and hand each field to its own type converter.
 * The result is just those encodings laid end to end, with no tags or padding between fields, and
 * the object keeps no state of its own.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

object FfiConverterTypeMdbxResolvedTigaPolicy : FfiConverterRustBuffer<MdbxResolvedTigaPolicy> {
  /**
   * Rebuilds the record by consuming fields from the buffer's current position, with each
   * converter advancing the position by what it reads. The arguments are passed by position, so
   * their order must match both the record's constructor parameters and the order write uses.
   * Swapping two neighbours of the same type, such as two Booleans, would still compile but would
   * silently exchange their values. A buffer too short for the remaining fields makes a relative
   * ByteBuffer read throw.
   */
  override fun read(buf: ByteBuffer): MdbxResolvedTigaPolicy {
    return MdbxResolvedTigaPolicy(
      FfiConverterUInt.read(buf),
      FfiConverterTypeMdbxTigaMode.read(buf),
      FfiConverterTypeMdbxPolicyCompliance.read(buf),
      FfiConverterOptionalString.read(buf),
      FfiConverterSequenceString.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterUInt.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterUInt.read(buf),
      FfiConverterUInt.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterUInt.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterUInt.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterUInt.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterUInt.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterUInt.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterTypeMdbxDeviceAssurance.read(buf),
      FfiConverterTypeMdbxAuditLevel.read(buf),
    )
  }

  /**
   * Sums each field converter's size so the caller can allocate one buffer big enough for write.
   * In UniFFI's encoding the nine UInt fields take 4 bytes each and the eighteen Booleans 1 byte
   * each, a fixed 54 bytes. The rest depends on the optional exception id, the warnings list and
   * the four nested types. If this total came out smaller than what write emits, writing would run
   * past the buffer's limit and throw.
   */
  override fun allocationSize(value: MdbxResolvedTigaPolicy) = run {
    (FfiConverterUInt.allocationSize(value.`policyVersion`) +
                   FfiConverterTypeMdbxTigaMode.allocationSize(value.`profile`) +
                   FfiConverterTypeMdbxPolicyCompliance.allocationSize(value.`compliance`) +
                   FfiConverterOptionalString.allocationSize(value.`exceptionId`) +
                   FfiConverterSequenceString.allocationSize(value.`warnings`) +
                   FfiConverterBoolean.allocationSize(value.`portableUnlockAllowed`) +
                   FfiConverterUInt.allocationSize(value.`minimumAuthFactors`) +
                   FfiConverterBoolean.allocationSize(value.`securityKeyRequired`) +
                   FfiConverterBoolean.allocationSize(value.`securityKeyRecommended`) +
                   FfiConverterUInt.allocationSize(value.`idleTimeoutSecs`) +
                   FfiConverterUInt.allocationSize(value.`maxLifetimeSecs`) +
                   FfiConverterBoolean.allocationSize(value.`lockOnBackground`) +
                   FfiConverterUInt.allocationSize(value.`freshAuthWindowSecs`) +
                   FfiConverterBoolean.allocationSize(value.`revealRequiresFreshAuth`) +
                   FfiConverterBoolean.allocationSize(value.`clipboardAllowed`) +
                   FfiConverterUInt.allocationSize(value.`clipboardTtlSecs`) +
                   FfiConverterBoolean.allocationSize(value.`copyRequiresFreshAuth`) +
                   FfiConverterBoolean.allocationSize(value.`secureClipboardRequired`) +
                   FfiConverterBoolean.allocationSize(value.`screenCaptureProtectionRequired`) +
                   FfiConverterBoolean.allocationSize(value.`exportAllowed`) +
                   FfiConverterBoolean.allocationSize(value.`printAllowed`) +
                   FfiConverterBoolean.allocationSize(value.`egressRequiresFreshAuth`) +
                   FfiConverterUInt.allocationSize(value.`egressMinimumAuthFactors`) +
                   FfiConverterBoolean.allocationSize(value.`persistentPlaintextCacheAllowed`) +
                   FfiConverterBoolean.allocationSize(value.`attachmentTempFilesAllowed`) +
                   FfiConverterBoolean.allocationSize(value.`lockedCiphertextSyncAllowed`) +
                   FfiConverterUInt.allocationSize(value.`minimumRecoveryMethods`) +
                   FfiConverterBoolean.allocationSize(value.`portableRecoveryRequired`) +
                   FfiConverterBoolean.allocationSize(value.`administrationRequiresFreshAuth`) +
                   FfiConverterUInt.allocationSize(value.`administrationMinimumAuthFactors`) +
                   FfiConverterBoolean.allocationSize(value.`auditDeletionAllowed`) +
                   FfiConverterTypeMdbxDeviceAssurance.allocationSize(value.`minimumDeviceAssurance`) +
                   FfiConverterTypeMdbxAuditLevel.allocationSize(value.`auditLevel`))
  }

  /**
   * Emits the fields in exactly the sequence read consumes them, one converter call per field,
   * appending at the buffer's current position. Adding, removing or reordering a field means
   * changing read, allocationSize and this method together, and matching the Rust side's layout,
   * or every later field is misread.
   */
  override fun write(value: MdbxResolvedTigaPolicy, buf: ByteBuffer) {
              FfiConverterUInt.write(value.`policyVersion`, buf)
              FfiConverterTypeMdbxTigaMode.write(value.`profile`, buf)
              FfiConverterTypeMdbxPolicyCompliance.write(value.`compliance`, buf)
              // An optional string writes a presence marker before its contents, so a null
              // exceptionId still takes space.
              FfiConverterOptionalString.write(value.`exceptionId`, buf)
              // The warnings list is written with its element count first, so an empty list still
              // writes that count.
              FfiConverterSequenceString.write(value.`warnings`, buf)
              FfiConverterBoolean.write(value.`portableUnlockAllowed`, buf)
              FfiConverterUInt.write(value.`minimumAuthFactors`, buf)
              FfiConverterBoolean.write(value.`securityKeyRequired`, buf)
              FfiConverterBoolean.write(value.`securityKeyRecommended`, buf)
              FfiConverterUInt.write(value.`idleTimeoutSecs`, buf)
              FfiConverterUInt.write(value.`maxLifetimeSecs`, buf)
              FfiConverterBoolean.write(value.`lockOnBackground`, buf)
              FfiConverterUInt.write(value.`freshAuthWindowSecs`, buf)
              FfiConverterBoolean.write(value.`revealRequiresFreshAuth`, buf)
              FfiConverterBoolean.write(value.`clipboardAllowed`, buf)
              FfiConverterUInt.write(value.`clipboardTtlSecs`, buf)
              FfiConverterBoolean.write(value.`copyRequiresFreshAuth`, buf)
              FfiConverterBoolean.write(value.`secureClipboardRequired`, buf)
              FfiConverterBoolean.write(value.`screenCaptureProtectionRequired`, buf)
              FfiConverterBoolean.write(value.`exportAllowed`, buf)
              FfiConverterBoolean.write(value.`printAllowed`, buf)
              // The egress settings are a Boolean followed by a UInt factor count, the same
              // Boolean-then-UInt pairing the administration fields use further down, and keeping
              // each pair in this order is what keeps read's positional arguments aligned.
              FfiConverterBoolean.write(value.`egressRequiresFreshAuth`, buf)
              FfiConverterUInt.write(value.`egressMinimumAuthFactors`, buf)
              FfiConverterBoolean.write(value.`persistentPlaintextCacheAllowed`, buf)
              FfiConverterBoolean.write(value.`attachmentTempFilesAllowed`, buf)
              FfiConverterBoolean.write(value.`lockedCiphertextSyncAllowed`, buf)
              FfiConverterUInt.write(value.`minimumRecoveryMethods`, buf)
              FfiConverterBoolean.write(value.`portableRecoveryRequired`, buf)
              FfiConverterBoolean.write(value.`administrationRequiresFreshAuth`, buf)
              FfiConverterUInt.write(value.`administrationMinimumAuthFactors`, buf)
              FfiConverterBoolean.write(value.`auditDeletionAllowed`, buf)
              FfiConverterTypeMdbxDeviceAssurance.write(value.`minimumDeviceAssurance`, buf)
              FfiConverterTypeMdbxAuditLevel.write(value.`auditLevel`, buf)
  }
}
