package uniffi.mdbx_ffi

/**
 * The handler of calls that declare no error type: a status of UNIFFI_CALL_ERROR is then not
 * expected, so its buffer is freed and the call fails with InternalException.
 */
object UniffiNullRustCallStatusErrorHandler: UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}
