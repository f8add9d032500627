/*
 * Public key parameters wrapping one byte array, cloned both when stored and when returned, so
 * callers cannot alter the copy that is held.
 */
package app.crypto;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.util.Arrays;

public class EncodedPublicKey
        extends KeyParameters {
    byte[] publicKey;

    public EncodedPublicKey(CipherParameters parameters, byte[] key) {
        super(false, parameters);
        this.publicKey = Arrays.clone(key);
    }

    public byte[] getEncoded() {
        return Arrays.clone(this.publicKey);
    }
}
