/*
 * Turns sync messages into byte frames and back: each encode method takes a message and a
 * CheckedMath payload limit and returns bytes, and each accept method parses a frame into a wire
 * wrapper. The message kinds cover hello and hello-ack, integrity-root hellos, manifest pages and
 * blob chunks. Inbound frames are tracked by sequence number, and resume state can be read and
 * restored.
 */
package uniffi.mdbx_ffi;

import math.CheckedMath;

public interface MdbxSyncWireSessionInterface {
	Companion companion = Companion.$$INSTANCE;

	byte[] encodeHello_Zf_Lc9A(MdbxSyncHello hello, CheckedMath maxPayloadBytes);
	MdbxSyncWireHello acceptHello(byte[] frame);
	byte[] encodeHelloAck_Zf_Lc9A(MdbxSyncHello ack, CheckedMath maxPayloadBytes);
	MdbxSyncWireHello acceptHelloAck(byte[] frame);
	byte[] encodeIntegrityRootHello_Zf_Lc9A(MdbxIntegrityRootSyncHello hello, CheckedMath maxPayloadBytes);
	MdbxSyncWireIntegrityRootHello acceptIntegrityRootHello(byte[] frame);
	byte[] encodeIntegrityRootHelloAck_Zf_Lc9A(MdbxIntegrityRootSyncHello ack, CheckedMath maxPayloadBytes);
	MdbxSyncWireIntegrityRootHello acceptIntegrityRootHelloAck(byte[] frame);
	byte[] encodeBlobManifestPageRequest_Zf_Lc9A(MdbxBlobManifestPageRequest request, CheckedMath maxPayloadBytes);
	MdbxSyncWireManifestPageRequest acceptBlobManifestPageRequest(byte[] frame);
	byte[] encodeBlobManifestPageResponse_Zf_Lc9A(MdbxBlobManifestPageResponse response, CheckedMath maxPayloadBytes);
	MdbxSyncWireManifestPageResponse acceptBlobManifestPageResponse(byte[] frame);
	byte[] encodeBlobChunkRequest_Zf_Lc9A(MdbxBlobChunkRequest request, CheckedMath maxPayloadBytes);
	MdbxSyncWireChunkRequest acceptBlobChunkRequest(byte[] frame);
	byte[] encodeBlobChunkResponse_Zf_Lc9A(MdbxBlobChunkResponse response, CheckedMath maxPayloadBytes);
	MdbxSyncWireChunkResponse acceptBlobChunkResponse(byte[] frame);
	/**
	 * The pending sequence comes back as CheckedMath, while the acknowledge and discard calls
	 * below take a plain long.
	 */
	CheckedMath pendingInboundSequence_6VbMDqA();
	void acknowledgeInbound_VKZWuLQ(long sequence);
	void discardInbound_VKZWuLQ(long sequence);
	void restoreResume(MdbxSyncWireResume wireResume);
	MdbxSyncWireResume resume();
	final class Companion {
		static final Companion $$INSTANCE = new Companion();

		private Companion() {}
	}
}
