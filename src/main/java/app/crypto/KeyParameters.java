/*
 * Base for the key classes: it passes the private flag to AsymmetricKeyParameter and keeps the
 * given CipherParameters, which getParameters returns as the same reference.
 */
package app.crypto;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public abstract class KeyParameters
        extends AsymmetricKeyParameter {
    private CipherParameters parameters;

    public KeyParameters(boolean isPrivate, CipherParameters parameters) {
        super(isPrivate);
        this.parameters = parameters;
    }

    public CipherParameters getParameters() {
        return this.parameters;
    }
}
