/*
 * Encodes a health issue as severity, category and description in that fixed order, and sums the
 * per-field sizes so a buffer can be sized before writing.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxHealthIssue: FfiConverterRustBuffer<MdbxHealthIssue> {
    /**
     * Both strings use the same converter, so read relies on position alone: category first,
     * description second, matching write.
     */
    override fun read(buf: ByteBuffer): MdbxHealthIssue {
        return MdbxHealthIssue(
            FfiConverterTypeMdbxHealthIssueSeverity.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: MdbxHealthIssue): ULong {
        return (
            FfiConverterTypeMdbxHealthIssueSeverity.allocationSize(value.`severity`)
            + FfiConverterString.allocationSize(value.`category`)
            + FfiConverterString.allocationSize(value.`description`)
        )
    }

    override fun write(value: MdbxHealthIssue, buf: ByteBuffer) {
        FfiConverterTypeMdbxHealthIssueSeverity.write(value.`severity`, buf)
        FfiConverterString.write(value.`category`, buf)
        FfiConverterString.write(value.`description`, buf)
    }
}
