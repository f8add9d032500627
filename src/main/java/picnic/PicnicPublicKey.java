package picnic;

import util.ByteArrays;

public class PicnicPublicKey
    extends PicnicKey
{
    private final byte[] encoded;

    public PicnicPublicKey(PicnicParameters parameters, byte[] encoding)
    {
        // Passes false to PicnicKey, marking this key as public.
        super(false, parameters);

        this.encoded = ByteArrays.copy(encoding);
    }

    public byte[] getEncoded()
    {
        return ByteArrays.copy(encoded);
    }
}
