/*
 * Turns a post-quantum public key parameter object into an X.509 SubjectPublicKeyInfo. It tests
 * the key's runtime class in a fixed order and, for the first match, builds an algorithm
 * identifier and a key body. Identifiers come either from a fixed object identifier or from a
 * Utils lookup on the key's parameter set. Bodies are the key's own encoding passed raw, that
 * encoding wrapped in a DEROctetString, or an ASN.1 structure built from the key's parts. A key
 * that matches none of the tests, null included, ends in an IOException.
 */
package app.crypto.keyinfo;

import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams;
import org.bouncycastle.pqc.asn1.XMSSKeyParams;
import org.bouncycastle.pqc.asn1.XMSSMTKeyParams;
import org.bouncycastle.pqc.asn1.XMSSMTPublicKey;
import org.bouncycastle.pqc.asn1.XMSSPublicKey;

import org.bouncycastle.pqc.crypto.frodo.FrodoPublicKeyParameters;

import org.bouncycastle.pqc.crypto.sphincsplus.SPHINCSPlusPublicKeyParameters;


import org.bouncycastle.pqc.crypto.xmss.XMSSMTPublicKeyParameters;
import org.bouncycastle.pqc.crypto.xmss.XMSSPublicKeyParameters;

import java.io.IOException;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.internal.asn1.isara.IsaraObjectIdentifiers;
import org.bouncycastle.pqc.asn1.McElieceCCA2PublicKey;
import org.bouncycastle.pqc.crypto.bike.BIKEPublicKeyParameters;
import org.bouncycastle.pqc.crypto.cmce.CMCEPublicKeyParameters;
import org.bouncycastle.pqc.crypto.crystals.dilithium.DilithiumPublicKeyParameters;
import org.bouncycastle.pqc.crypto.crystals.kyber.KyberPublicKeyParameters;
import org.bouncycastle.pqc.crypto.falcon.FalconPublicKeyParameters;
import org.bouncycastle.pqc.crypto.hqc.HQCPublicKeyParameters;
import org.bouncycastle.pqc.crypto.lms.Composer;
import org.bouncycastle.pqc.crypto.lms.HSSPublicKeyParameters;
import org.bouncycastle.pqc.crypto.lms.LMSPublicKeyParameters;
import org.bouncycastle.pqc.crypto.newhope.NHPublicKeyParameters;
import org.bouncycastle.pqc.crypto.ntru.NTRUPublicKeyParameters;
import org.bouncycastle.pqc.crypto.ntruprime.NTRULPRimePublicKeyParameters;
import org.bouncycastle.pqc.crypto.ntruprime.SNTRUPrimePublicKeyParameters;
import org.bouncycastle.pqc.crypto.picnic.PicnicPublicKeyParameters;
import org.bouncycastle.pqc.crypto.rainbow.RainbowPublicKeyParameters;
import org.bouncycastle.pqc.crypto.saber.SABERPublicKeyParameters;
import org.bouncycastle.pqc.crypto.sphincs.SPHINCSPublicKeyParameters;
import org.bouncycastle.pqc.legacy.crypto.mceliece.McElieceCCA2PublicKeyParameters;
import org.bouncycastle.pqc.legacy.crypto.qtesla.QTESLAPublicKeyParameters;

/**
 * Abstract and holding only a static method, so callers use toSubjectPublicKeyInfo directly.
 */
public abstract class SubjectPublicKeyInfos {

    /**
     * Each branch returns at once, so exactly one identifier and one body are built for a
     * recognised key.
     */
    public static SubjectPublicKeyInfo toSubjectPublicKeyInfo(AsymmetricKeyParameter key) throws IOException {
        if (key instanceof QTESLAPublicKeyParameters) {
            QTESLAPublicKeyParameters params = (QTESLAPublicKeyParameters) key;

            // qTESLA maps its security category to a full identifier through Utils, and the raw
            // public data becomes the key bits without any wrapper.
            AlgorithmIdentifier id = Utils.qTeslaLookupAlgID(params.getSecurityCategory());

            return new SubjectPublicKeyInfo(id, params.getPublicData());
        } else if (key instanceof SPHINCSPublicKeyParameters) {
            SPHINCSPublicKeyParameters params = (SPHINCSPublicKeyParameters) key;

            // The SPHINCS-256 identifier carries parameters: a SPHINCS256KeyParams holding the
            // tree digest, mapped to its own identifier by Utils.
            AlgorithmIdentifier id = new AlgorithmIdentifier(PQCObjectIdentifiers.sphincs256, new SPHINCS256KeyParams(Utils.sphincs256LookupTreeAlgID(params.getTreeDigest())));

            return new SubjectPublicKeyInfo(id, params.getKeyData());
        } else if (key instanceof NHPublicKeyParameters) {
            NHPublicKeyParameters params = (NHPublicKeyParameters) key;

            // NewHope uses a bare identifier with no parameters and passes its public data as raw
            // key bits.
            AlgorithmIdentifier id = new AlgorithmIdentifier(PQCObjectIdentifiers.newHope);

            return new SubjectPublicKeyInfo(id, params.getPubData());
        } else if (key instanceof LMSPublicKeyParameters) {
            LMSPublicKeyParameters params = (LMSPublicKeyParameters) key;

            // This branch and the HSS branch share the hss_lms identifier. They differ only in the value
            // given to u32str(), which is fixed at 1 here and read from the key there.
            byte[] keyEnc = Composer.compose().u32str(1).bytes(params).build();

            AlgorithmIdentifier id = new AlgorithmIdentifier(PKCSObjectIdentifiers.id_alg_hss_lms_hashsig);

            // The composed bytes go inside a DEROctetString, so the key bits hold an octet string
            // around the 32-bit value and the key bytes.
            return new SubjectPublicKeyInfo(id, new DEROctetString(keyEnc));
        } else if (key instanceof HSSPublicKeyParameters) {
            HSSPublicKeyParameters params = (HSSPublicKeyParameters) key;

            // Only the key returned by getLMSPublicKey() is written after the value of getL(), not
            // the HSS parameter object itself.
            byte[] keyEnc = Composer.compose().u32str(params.getL()).bytes(params.getLMSPublicKey()).build();

            AlgorithmIdentifier id = new AlgorithmIdentifier(PKCSObjectIdentifiers.id_alg_hss_lms_hashsig);

            return new SubjectPublicKeyInfo(id, new DEROctetString(keyEnc));
        } else if (key instanceof SPHINCSPlusPublicKeyParameters) {
            SPHINCSPlusPublicKeyParameters params = (SPHINCSPlusPublicKeyParameters) key;

            byte[] keyEnc = params.getEncoded();

            // The parameter set decides the identifier through Utils, so each SPHINCS+ variant
            // gets its own object identifier and no algorithm parameters.
            AlgorithmIdentifier id = new AlgorithmIdentifier(Utils.sphincsPlusOidLookup(params.getParameters()));

            // The encoding goes in as raw bytes here, not wrapped in DEROctetString as in most other
            // branches.
            return new SubjectPublicKeyInfo(id, keyEnc);
        } else if (key instanceof CMCEPublicKeyParameters) {
            CMCEPublicKeyParameters params = (CMCEPublicKeyParameters) key;

            byte[] keyEnc = params.getEncoded();

            AlgorithmIdentifier id = new AlgorithmIdentifier(Utils.mcElieceOidLookup(params.getParameters()));

            // Classic McEliece follows the same raw-bytes pattern as the SPHINCS+ branch.
            return new SubjectPublicKeyInfo(id, keyEnc);
        } else if (key instanceof XMSSPublicKeyParameters) {
            XMSSPublicKeyParameters params = (XMSSPublicKeyParameters) key;

            byte[] s = params.getPublicSeed();
            byte[] t = params.getRoot();
            byte[] keyEnc = params.getEncoded();

            // An encoding longer than its two parts is written out whole as an octet string
            if (keyEnc.length > s.length + t.length) {
                // For example, with a 32-byte seed and a 32-byte root, a 68-byte encoding takes
                // this branch with the ISARA identifier, while a 64-byte one falls to the else
                // branch.
                AlgorithmIdentifier id = new AlgorithmIdentifier(IsaraObjectIdentifiers.id_alg_xmss);

                return new SubjectPublicKeyInfo(id, new DEROctetString(keyEnc));
            } else {
                // The else branch puts the seed and root into an XMSSPublicKey structure. It moves
                // the tree height and the mapped tree digest into XMSSKeyParams on the identifier.
                AlgorithmIdentifier id = new AlgorithmIdentifier(PQCObjectIdentifiers.xmss, new XMSSKeyParams(params.getParameters().getHeight(), Utils.xmssLookupTreeAlgID(params.getTreeDigest())));

                return new SubjectPublicKeyInfo(id, new XMSSPublicKey(s, t));
            }
        } else if (key instanceof XMSSMTPublicKeyParameters) {
            XMSSMTPublicKeyParameters params = (XMSSMTPublicKeyParameters) key;

            byte[] s = params.getPublicSeed();
            byte[] t = params.getRoot();
            byte[] keyEnc = params.getEncoded();

            // An encoding longer than its two parts is written out whole as an octet string
            if (keyEnc.length > s.length + t.length) {
                AlgorithmIdentifier id = new AlgorithmIdentifier(IsaraObjectIdentifiers.id_alg_xmssmt);

                return new SubjectPublicKeyInfo(id, new DEROctetString(keyEnc));
            } else {
                // Same rule as the XMSS branch. Here the identifier carries both values of
                // getParameters() besides the mapped tree digest.
                AlgorithmIdentifier id = new AlgorithmIdentifier(PQCObjectIdentifiers.xmss_mt, new XMSSMTKeyParams(params.getParameters().getHeight(), params.getParameters().getLayers(), Utils.xmssLookupTreeAlgID(params.getTreeDigest())));

                // Unlike the XMSS branch, this re-reads the seed and root through the getters
                // instead of reusing s and t.
                return new SubjectPublicKeyInfo(id, new XMSSMTPublicKey(params.getPublicSeed(), params.getRoot()));
            }
        } else if (key instanceof McElieceCCA2PublicKeyParameters) {
            McElieceCCA2PublicKeyParameters params = (McElieceCCA2PublicKeyParameters) key;

            // The McEliece CCA2 body is a structured sequence built from n, t, the value of getG()
            // and the digest identifier, not an encoded byte string.
            McElieceCCA2PublicKey seq = new McElieceCCA2PublicKey(params.getN(), params.getT(), params.getG(),
                    Utils.getAlgorithmIdentifier(params.getDigest()));

            AlgorithmIdentifier id = new AlgorithmIdentifier(PQCObjectIdentifiers.mcElieceCca2);

            return new SubjectPublicKeyInfo(id, seq);
        } else if (key instanceof FrodoPublicKeyParameters) {
            FrodoPublicKeyParameters params = (FrodoPublicKeyParameters) key;

            byte[] keyEnc = params.getEncoded();

            AlgorithmIdentifier id = new AlgorithmIdentifier(Utils.frodoOidLookup(params.getParameters()));

            // Frodo, Picnic, NTRU, NTRU LPRime, SNTRU Prime and Rainbow all follow this pattern:
            // the identifier comes from a Utils lookup on the parameter set, and the encoding goes
            // inside a DEROctetString.
            return new SubjectPublicKeyInfo(id, new DEROctetString(keyEnc));
        } else if (key instanceof SABERPublicKeyParameters) {
            SABERPublicKeyParameters params = (SABERPublicKeyParameters) key;

            byte[] keyEnc = params.getEncoded();

            AlgorithmIdentifier id = new AlgorithmIdentifier(Utils.saberOidLookup(params.getParameters()));

            // Unlike the sibling branches, the octet string is wrapped once more in a DERSequence.
            return new SubjectPublicKeyInfo(id, new DERSequence(new DEROctetString(keyEnc)));
        } else if (key instanceof PicnicPublicKeyParameters) {
            PicnicPublicKeyParameters params = (PicnicPublicKeyParameters) key;

            byte[] keyEnc = params.getEncoded();

            AlgorithmIdentifier id = new AlgorithmIdentifier(Utils.picnicOidLookup(params.getParameters()));

            return new SubjectPublicKeyInfo(id, new DEROctetString(keyEnc));
        } else if (key instanceof NTRUPublicKeyParameters) {
            NTRUPublicKeyParameters params = (NTRUPublicKeyParameters) key;

            byte[] keyEnc = params.getEncoded();

            AlgorithmIdentifier id = new AlgorithmIdentifier(Utils.ntruOidLookup(params.getParameters()));

            return new SubjectPublicKeyInfo(id, new DEROctetString(keyEnc));
        } else if (key instanceof FalconPublicKeyParameters) {
            FalconPublicKeyParameters params = (FalconPublicKeyParameters) key;

            byte[] keyEnc = params.getH();

            AlgorithmIdentifier id = new AlgorithmIdentifier(Utils.falconOidLookup(params.getParameters()));

            // The key bytes are prefixed with a one-byte value taken from the parameters
            byte[] enc = new byte[1 + keyEnc.length];
            // Only the low 8 bits of getLogN() survive the cast. For example, 300 is stored as 44.
            enc[0] = (byte) params.getParameters().getLogN();
            // The copy starts at index 1 so the key bytes follow the prefix. A key of k bytes
            // yields k + 1 bytes.
            System.arraycopy(keyEnc, 0, enc, 1, keyEnc.length);

            // The prefixed array goes in raw, without an octet string wrapper.
            return new SubjectPublicKeyInfo(id, enc);
        } else if (key instanceof KyberPublicKeyParameters) {
            KyberPublicKeyParameters params = (KyberPublicKeyParameters) key;

            AlgorithmIdentifier id = new AlgorithmIdentifier(Utils.kyberOidLookup(params.getParameters()));

            // Kyber and Dilithium skip the local keyEnc variable and pass getEncoded() straight in
            // as raw key bits, with no wrapper.
            return new SubjectPublicKeyInfo(id, params.getEncoded());
        } else if (key instanceof NTRULPRimePublicKeyParameters) {
            NTRULPRimePublicKeyParameters params = (NTRULPRimePublicKeyParameters) key;

            byte[] keyEnc = params.getEncoded();

            AlgorithmIdentifier id = new AlgorithmIdentifier(Utils.ntrulprimeOidLookup(params.getParameters()));

            return new SubjectPublicKeyInfo(id, new DEROctetString(keyEnc));
        } else if (key instanceof SNTRUPrimePublicKeyParameters) {
            SNTRUPrimePublicKeyParameters params = (SNTRUPrimePublicKeyParameters) key;

            byte[] keyEnc = params.getEncoded();

            AlgorithmIdentifier id = new AlgorithmIdentifier(Utils.sntruprimeOidLookup(params.getParameters()));

            return new SubjectPublicKeyInfo(id, new DEROctetString(keyEnc));
        } else if (key instanceof DilithiumPublicKeyParameters) {
            DilithiumPublicKeyParameters params = (DilithiumPublicKeyParameters) key;

            AlgorithmIdentifier id = new AlgorithmIdentifier(Utils.dilithiumOidLookup(params.getParameters()));

            return new SubjectPublicKeyInfo(id, params.getEncoded());
        } else if (key instanceof BIKEPublicKeyParameters) {
            BIKEPublicKeyParameters params = (BIKEPublicKeyParameters) key;

            byte[] keyEnc = params.getEncoded();

            AlgorithmIdentifier id = new AlgorithmIdentifier(Utils.bikeOidLookup(params.getParameters()));

            // BIKE and HQC also pass their encoding raw; only the identifier lookup differs
            // between them.
            return new SubjectPublicKeyInfo(id, keyEnc);
        } else if (key instanceof HQCPublicKeyParameters) {
            HQCPublicKeyParameters params = (HQCPublicKeyParameters) key;

            byte[] keyEnc = params.getEncoded();

            AlgorithmIdentifier id = new AlgorithmIdentifier(Utils.hqcOidLookup(params.getParameters()));

            return new SubjectPublicKeyInfo(id, keyEnc);
        } else if (key instanceof RainbowPublicKeyParameters) {
            RainbowPublicKeyParameters params = (RainbowPublicKeyParameters) key;

            byte[] keyEnc = params.getEncoded();

            AlgorithmIdentifier id = new AlgorithmIdentifier(Utils.rainbowOidLookup(params.getParameters()));

            return new SubjectPublicKeyInfo(id, new DEROctetString(keyEnc));
        }

        // Reached by any key that matches none of the tests above, null included. The message does
        // not name the class.
        throw new IOException("key parameters not recognized");
    }
}
