package picnic;

import org.bouncycastle.util.Arrays;

public class PicnicPublicKey
    extends PicnicKey
{
    private final byte[] encoded;

    public PicnicPublicKey(PicnicParameters parameters, byte[] encoding)
    {
        // Passes false to PicnicKey, marking this key as public.
        super(false, parameters);

        this.encoded = Arrays.clone(encoding);
    }

    public byte[] getEncoded()
    {
        return Arrays.clone(encoded);
    }
}
