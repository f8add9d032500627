package uniffi.mdbx_ffi

/**
 * For types that cross the boundary serialized in a RustBuffer: lift and lower go through read and
 * write.
 */
public interface FfiConverterRustBuffer<KotlinType>: FfiConverter<KotlinType, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue) = liftFromRustBuffer(value)
    override fun lower(value: KotlinType) = lowerIntoRustBuffer(value)
}
