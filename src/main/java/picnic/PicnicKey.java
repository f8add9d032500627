package picnic;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public abstract class PicnicKey extends AsymmetricKeyParameter {
    final PicnicParameters parameters;

    public PicnicKey(boolean isPrivate, PicnicParameters parameters) {
        // Tells AsymmetricKey whether this key is private or public.
        super(isPrivate);
        this.parameters = parameters;
    }

    public PicnicParameters getParameters() {
        return parameters;
    }
}
