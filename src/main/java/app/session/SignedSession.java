/*
 * Holds private-flagged key material over a GF(2^m) field: the field, a polynomial, a GF2Matrix, a
 * permutation and a derived array of polynomials. The main constructor computes that array eagerly
 * as the square-root matrix of the polynomial ring built from the field and polynomial, so that
 * work is done when an instance is built. The shorter constructor derives the matrix from the same
 * field and polynomial with GoppaCode.createCanonicalCheckMatrix before delegating.
 */
package app.session;

import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialRingGF2m;
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialGF2mSmallM;
import org.bouncycastle.pqc.legacy.math.linearalgebra.Permutation;

public class SignedSession extends AbstractSession {
    private int version;
    private int sequence;
    private org.bouncycastle.pqc.legacy.math.linearalgebra.GF2mField key;
    private PolynomialGF2mSmallM peerKey;
    private org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix transcript;
    private Permutation state;
    private PolynomialGF2mSmallM[] chunks;

    public SignedSession(int version, int sequence, org.bouncycastle.pqc.legacy.math.linearalgebra.GF2mField key, PolynomialGF2mSmallM peerKey, org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix transcript, Permutation state, String label) {
        super(true, label);
        this.version = version;
        this.sequence = sequence;
        this.key = key;
        this.peerKey = peerKey;
        this.transcript = transcript;
        this.state = state;

        // The ring is built from key and peerKey, so this must come after those fields are
        // assigned.
        PolynomialRingGF2m builder = new PolynomialRingGF2m(this.key, this.peerKey);
        this.chunks = builder.getSquareRootMatrix();
    }

    public SignedSession(int version, int sequence, org.bouncycastle.pqc.legacy.math.linearalgebra.GF2mField key, PolynomialGF2mSmallM peerKey, Permutation state, String label) {
        this(version, sequence, key, peerKey, org.bouncycastle.pqc.legacy.math.linearalgebra.GoppaCode.createCanonicalCheckMatrix(key, peerKey), state, label);
    }

    public org.bouncycastle.pqc.legacy.math.linearalgebra.GF2mField getKey() {
        return this.key;
    }

    public PolynomialGF2mSmallM getPeerKey() {
        return this.peerKey;
    }

    public int getSequence() {
        return this.sequence;
    }

    public int getVersion() {
        return this.version;
    }

    public Permutation getState() {
        return this.state;
    }
}
