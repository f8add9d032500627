/*
 * Encodes MdbxSyncWireIntegrityRootHello as a sequence number, an optional inReplyTo number and a
 * MdbxIntegrityRootSyncHello. Each part goes to its own converter in the same fixed order for
 * read, size and write.
 */
package uniffi.mdbx_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMdbxSyncWireIntegrityRootHello: FfiConverterRustBuffer<MdbxSyncWireIntegrityRootHello> {
    /**
     * inReplyTo goes through the optional converter and may be absent. The sequence number uses
     * the plain unsigned converter and is required in every message.
     */
    override fun read(buf: ByteBuffer): MdbxSyncWireIntegrityRootHello {
        return MdbxSyncWireIntegrityRootHello(
            FfiConverterULong.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterTypeMdbxIntegrityRootSyncHello.read(buf),
        )
    }

    override fun allocationSize(value: MdbxSyncWireIntegrityRootHello) = (
            FfiConverterULong.allocationSize(value.`sequence`) +
            FfiConverterOptionalULong.allocationSize(value.`inReplyTo`) +
            FfiConverterTypeMdbxIntegrityRootSyncHello.allocationSize(value.`hello`)
    )

    override fun write(value: MdbxSyncWireIntegrityRootHello, buf: ByteBuffer) {
            FfiConverterULong.write(value.`sequence`, buf)
            FfiConverterOptionalULong.write(value.`inReplyTo`, buf)
            FfiConverterTypeMdbxIntegrityRootSyncHello.write(value.`hello`, buf)
    }
}
