package picnic;

import crypto.AsymmetricKey;

public abstract class PicnicKey extends AsymmetricKey {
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
