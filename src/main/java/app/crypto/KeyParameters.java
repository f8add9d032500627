package app.crypto;

import app.params.AsymmetricKey;

public abstract class KeyParameters
        extends AsymmetricKey {
    private ParameterSet parameters;

    /**
     * parameters is stored as given, with no null check.
     */
    public KeyParameters(boolean isPrivate, ParameterSet parameters) {
        super(isPrivate);
        this.parameters = parameters;
    }

    public ParameterSet getParameters() {
        return this.parameters;
    }
}
