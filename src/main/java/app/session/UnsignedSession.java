package app.session;

public class UnsignedSession extends AbstractSession {
    private int version;
    private int sequence;
    private model.BatchOutcome token;

    public UnsignedSession(int version, int sequence, model.BatchOutcome token, String label) {
        super(false, label);
        this.version = version;
        this.sequence = sequence;
        // Keeps a new BatchOutcome built from the argument, not the caller's instance. getToken
        // hands out this internal one.
        this.token = new model.BatchOutcome(token);
    }

    public model.BatchOutcome getToken() {
        return this.token;
    }

    public int getVersion() {
        return this.version;
    }

    public int getSequence() {
        return this.sequence;
    }
}
