/*
 * Declares a blob sync session: a hello exchange, then paged manifest requests and chunk requests,
 * each response getting its own validate and acknowledge calls. Resume state is read with
 * blobResume and restored with restoreBlobSync, and a transfer can be restarted after an abort
 * given an id and object size.
 */
package uniffi.mdbx_ffi;

public interface MdbxBlobSyncSessionInterface {
	Companion companion = Companion.$$INSTANCE;

	MdbxSyncHello hello();
	MdbxSyncHello acceptHello(MdbxSyncHello remoteHello);
	void acceptHelloAck(MdbxSyncHello ack);
	void restoreBlobSync(MdbxBlobSyncResume resume);
	MdbxBlobSyncResume blobResume();
	boolean blobReplicationIsNegotiated();
	MdbxBlobSyncPhase blobSyncPhase();
	void beginBlobSync(String syncSession);
	MdbxBlobManifestPageRequest blobManifestRequest_WZ4Q5Ns(int pageSize);
	void validateBlobManifestResponse(MdbxBlobManifestPageResponse response);
	void acknowledgeBlobManifestPage(MdbxBlobManifestPageResponse response);
	MdbxBlobChunkRequest blobChunkRequest_7pzH9BY(String id, long offset, int maxBytes);
	void validateBlobChunkResponse(MdbxBlobChunkResponse response);
	void acknowledgeBlobChunk(MdbxBlobChunkResponse response);
	void restartBlobTransferAfterAbort_2TYgG_w(String id, long objectSize);
	final class Companion {
		static final Companion $$INSTANCE = new Companion();

		private Companion() {}
	}
}
