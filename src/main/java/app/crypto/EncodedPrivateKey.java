/*
 * Private key parameters holding three byte arrays that are cloned on construction; getEncoded
 * joins them in the order seed, key, config.
 */
package app.crypto;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.util.Arrays;

public class EncodedPrivateKey
        extends KeyParameters {
    private byte[] seedMaterial;
    private byte[] keyData;
    private byte[] configData;

    public EncodedPrivateKey(CipherParameters parameters, byte[] seed, byte[] key, byte[] config) {
        // Passing true marks the key as private in AsymmetricKeyParameter.
        super(true, parameters);
        this.seedMaterial = Arrays.clone(seed);
        this.keyData = Arrays.clone(key);
        this.configData = Arrays.clone(config);
    }

    public byte[] getEncoded() {
        return Arrays.concatenate(this.seedMaterial, this.keyData, this.configData);
    }
}
