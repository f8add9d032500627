/*
 * Serializes a device context as an assurance enum followed by three booleans, reusing the
 * assurance converter for the first field. All three methods visit the fields in the same order.
 * The three flags share one type, so swapping two of them would still compile but would mix up
 * their meanings.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxDeviceContext: FfiConverterRustBuffer<MdbxDeviceContext> {
    override fun read(buf: ByteBuffer): MdbxDeviceContext {
        return MdbxDeviceContext(
            FfiConverterTypeMdbxDeviceAssurance.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: MdbxDeviceContext) = value.let {
        (
            FfiConverterTypeMdbxDeviceAssurance.allocationSize(value.`assurance`) +
            FfiConverterBoolean.allocationSize(value.`secureClipboardAvailable`) +
            FfiConverterBoolean.allocationSize(value.`screenCaptureProtectionAvailable`) +
            FfiConverterBoolean.allocationSize(value.`secureTempFilesAvailable`)
        )
    }

    override fun write(value: MdbxDeviceContext, buf: ByteBuffer) {
        FfiConverterTypeMdbxDeviceAssurance.write(value.`assurance`, buf)
        FfiConverterBoolean.write(value.`secureClipboardAvailable`, buf)
        FfiConverterBoolean.write(value.`screenCaptureProtectionAvailable`, buf)
        FfiConverterBoolean.write(value.`secureTempFilesAvailable`, buf)
    }
}
