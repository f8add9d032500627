package app.crypto;

import app.util.ByteArrays;

public class EncodedPublicKey
        extends KeyParameters {
    /**
     * Package-private, so same-package code can reach this array without ByteArrays.copy.
     */
    byte[] publicKey;

    public EncodedPublicKey(ParameterSet parameters, byte[] key) {
        super(false, parameters);
        this.publicKey = ByteArrays.copy(key);
    }

    public byte[] getEncoded() {
        return ByteArrays.copy(this.publicKey);
    }
}
