/*
 * Holds non-private key data: a version, a sequence and a GF2Matrix, plus the label from the base
 * class.
 */
package app.session;

public class UnsignedSession extends AbstractSession {
    private int version;
    private int sequence;
    private org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix token;

    public UnsignedSession(int version, int sequence, org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix token, String label) {
        super(false, label);
        this.version = version;
        this.sequence = sequence;
        // A new GF2Matrix is built from the argument instead of keeping the caller's reference;
        // getToken returns this held instance.
        this.token = new org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix(token);
    }

    public org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix getToken() {
        return this.token;
    }

    public int getVersion() {
        return this.version;
    }

    public int getSequence() {
        return this.sequence;
    }
}
