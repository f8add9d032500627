package picnic;

import org.bouncycastle.util.Arrays;

public class PicnicPrivateKey
    extends PicnicKey
{
    private final byte[] encoded;

    public PicnicPrivateKey(PicnicParameters parameters, byte[] encoding)
    {
        // Passes true to PicnicKey, marking this key as private.
        super(true, parameters);

        this.encoded = Arrays.clone(encoding);
    }

    public byte[] getEncoded()
    {
        return Arrays.clone(encoded);
    }
}
