/*
 * Declares a session that exchanges integrity-root hello messages and, once negotiated, exposes
 * the remote side's authenticated state-root checkpoint.
 */
package uniffi.mdbx_ffi;

public interface MdbxIntegrityRootSyncSessionInterface {
	Companion companion = Companion.$$INSTANCE;

	MdbxIntegrityRootSyncHello hello();
	MdbxIntegrityRootSyncHello acceptHello(MdbxIntegrityRootSyncHello remoteHello);
	void acceptHelloAck(MdbxIntegrityRootSyncHello ack);
	boolean integrityRootIsNegotiated();
	MdbxAuthenticatedStateRootCheckpoint remoteIntegrityRootCheckpoint();
	final class Companion {
		static final Companion $$INSTANCE = new Companion();

		private Companion() {}
	}
}
