/*
 * Adds a text label to Bouncy Castle's asymmetric key parameter; the boolean becomes its private
 * flag.
 */
package app.session;

public abstract class AbstractSession extends org.bouncycastle.crypto.params.AsymmetricKeyParameter {
    private String label;

    public AbstractSession(boolean signed, String label) {
        super(signed);
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }
}
