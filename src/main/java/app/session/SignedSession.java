package app.session;

import model.FontFamilies;
import model.PeerKey;
import model.StringCodec;

public class SignedSession extends AbstractSession {
    private int version;
    private int sequence;
    private model.ChatFailure key;
    private PeerKey peerKey;
    private model.BatchOutcome transcript;
    private StringCodec state;
    private PeerKey[] chunks;

    public SignedSession(int version, int sequence, model.ChatFailure key, PeerKey peerKey, model.BatchOutcome transcript, StringCodec state, String label) {
        // Always passes true, so every instance of this class counts as signed.
        super(true, label);
        this.version = version;
        this.sequence = sequence;
        this.key = key;
        this.peerKey = peerKey;
        this.transcript = transcript;
        this.state = state;

        // Must run after key and peerKey are assigned, since the builder reads those fields.
        // Chunks are built once here and never rebuilt.
        FontFamilies builder = new FontFamilies(this.key, this.peerKey);
        this.chunks = builder.build();
    }

    public SignedSession(int version, int sequence, model.ChatFailure key, PeerKey peerKey, StringCodec state, String label) {
        // When no transcript is given, it is built from the same key and peerKey.
        this(version, sequence, key, peerKey, model.WorkshopNotifier.create(key, peerKey), state, label);
    }

    public model.ChatFailure getKey() {
        return this.key;
    }

    public PeerKey getPeerKey() {
        return this.peerKey;
    }

    public int getSequence() {
        return this.sequence;
    }

    public int getVersion() {
        return this.version;
    }

    public StringCodec getState() {
        return this.state;
    }
}
