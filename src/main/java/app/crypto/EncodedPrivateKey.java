package app.crypto;

import app.util.ByteArrays;

public class EncodedPrivateKey
        extends KeyParameters {
    private byte[] seedMaterial;
    private byte[] keyData;
    private byte[] configData;

    public EncodedPrivateKey(ParameterSet parameters, byte[] seed, byte[] key, byte[] config) {
        super(true, parameters);
        this.seedMaterial = ByteArrays.copy(seed);
        this.keyData = ByteArrays.copy(key);
        this.configData = ByteArrays.copy(config);
    }

    /**
     * Joins seed, key and config in that order; changing the order changes the encoding.
     */
    public byte[] getEncoded() {
        return ByteArrays.concat(this.seedMaterial, this.keyData, this.configData);
    }
}
