package uniffi.mdbx_ffi

// Top level exceptions.

class InternalException(message: String) : Exception(message)
