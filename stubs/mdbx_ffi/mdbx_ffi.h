/*
 * mdbx_ffi stand-in: the C types of the uniffi calling convention (contract version 30) that the
 * Kotlin/JNA bindings in src/main/java/uniffi/mdbx_ffi use, and what engine.c and exports.c share.
 * This is a stand-in for the app's native vault engine, not MDBX; see engine.c.
 */
#ifndef MDBX_FFI_STANDIN_H
#define MDBX_FFI_STANDIN_H

#include <stdint.h>

/* RustBuffer.ByValue: capacity and len in bytes, data from malloc (freed by rustbuffer_free). */
typedef struct {
    int64_t capacity;
    int64_t len;
    uint8_t *data;
} RustBuffer;

/* ForeignBytes.ByValue */
typedef struct {
    int32_t len;
    const uint8_t *data;
} ForeignBytes;

/* UniffiRustCallStatus: code 0 success, 1 declared error (MdbxFfiError in error_buf),
 * 2 unexpected error (a UTF-8 message in error_buf). */
typedef struct {
    int8_t code;
    RustBuffer error_buf;
} RustCallStatus;

/* Frees a RustBuffer argument: arguments belong to the callee, as in uniffi. */
void ffi_free_arg(RustBuffer buf);
/* Gives back the reference a vault method call consumes (the bindings clone one for each call). */
void ffi_release_vault(uint64_t handle);
/* Answers a function the stand-in does not implement: a Storage error through the call status
 * when the function declares MdbxFfiError (declared != 0), otherwise an unexpected error. */
void ffi_unsupported(RustCallStatus *status, const char *name, int declared);

#endif
