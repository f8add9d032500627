package app.crypto.keyinfo;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.bc.BCObjectIdentifiers;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.internal.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.pqc.crypto.bike.BIKEParameters;
import org.bouncycastle.pqc.crypto.cmce.CMCEParameters;
import org.bouncycastle.pqc.crypto.crystals.dilithium.DilithiumParameters;
import org.bouncycastle.pqc.crypto.crystals.kyber.KyberParameters;
import org.bouncycastle.pqc.crypto.falcon.FalconParameters;
import org.bouncycastle.pqc.crypto.frodo.FrodoParameters;
import org.bouncycastle.pqc.crypto.hqc.HQCParameters;
import org.bouncycastle.pqc.crypto.ntru.NTRUParameters;
import org.bouncycastle.pqc.crypto.ntruprime.NTRULPRimeParameters;
import org.bouncycastle.pqc.crypto.ntruprime.SNTRUPrimeParameters;
import org.bouncycastle.pqc.crypto.picnic.PicnicParameters;
import org.bouncycastle.pqc.crypto.rainbow.RainbowParameters;
import org.bouncycastle.pqc.crypto.saber.SABERParameters;
import org.bouncycastle.pqc.crypto.sphincsplus.SPHINCSPlusParameters;

import java.util.HashMap;
import java.util.Map;

/**
 * The algorithm identifiers that {@link SubjectPublicKeyInfos} writes: each post-quantum parameter set
 * and tree digest of bcprov 1.78 mapped to its object identifier. bcprov keeps its own table package-private
 * (org.bouncycastle.pqc.crypto.util.Utils), so the app holds this copy beside the factory.
 */
final class Utils {
    private static final AlgorithmIdentifier QTESLA_P_I = new AlgorithmIdentifier(PQCObjectIdentifiers.qTESLA_p_I);
    private static final AlgorithmIdentifier QTESLA_P_III = new AlgorithmIdentifier(PQCObjectIdentifiers.qTESLA_p_III);

    /** Parameter set to object identifier, for every parameter type below (the instances are distinct). */
    private static final Map<Object, ASN1ObjectIdentifier> OIDS = new HashMap<>();

    static {
        OIDS.put(SPHINCSPlusParameters.sha2_128s_robust, BCObjectIdentifiers.sphincsPlus_sha2_128s_r3);
        OIDS.put(SPHINCSPlusParameters.sha2_128f_robust, BCObjectIdentifiers.sphincsPlus_sha2_128f_r3);
        OIDS.put(SPHINCSPlusParameters.shake_128s_robust, BCObjectIdentifiers.sphincsPlus_shake_128s_r3);
        OIDS.put(SPHINCSPlusParameters.shake_128f_robust, BCObjectIdentifiers.sphincsPlus_shake_128f_r3);
        OIDS.put(SPHINCSPlusParameters.haraka_128s, BCObjectIdentifiers.sphincsPlus_haraka_128s_r3);
        OIDS.put(SPHINCSPlusParameters.haraka_128f, BCObjectIdentifiers.sphincsPlus_haraka_128f_r3);
        OIDS.put(SPHINCSPlusParameters.sha2_192s_robust, BCObjectIdentifiers.sphincsPlus_sha2_192s_r3);
        OIDS.put(SPHINCSPlusParameters.sha2_192f_robust, BCObjectIdentifiers.sphincsPlus_sha2_192f_r3);
        OIDS.put(SPHINCSPlusParameters.shake_192s_robust, BCObjectIdentifiers.sphincsPlus_shake_192s_r3);
        OIDS.put(SPHINCSPlusParameters.shake_192f_robust, BCObjectIdentifiers.sphincsPlus_shake_192f_r3);
        OIDS.put(SPHINCSPlusParameters.haraka_192s, BCObjectIdentifiers.sphincsPlus_haraka_192s_r3);
        OIDS.put(SPHINCSPlusParameters.haraka_192f, BCObjectIdentifiers.sphincsPlus_haraka_192f_r3);
        OIDS.put(SPHINCSPlusParameters.sha2_256s_robust, BCObjectIdentifiers.sphincsPlus_sha2_256s_r3);
        OIDS.put(SPHINCSPlusParameters.sha2_256f_robust, BCObjectIdentifiers.sphincsPlus_sha2_256f_r3);
        OIDS.put(SPHINCSPlusParameters.shake_256s_robust, BCObjectIdentifiers.sphincsPlus_shake_256s_r3);
        OIDS.put(SPHINCSPlusParameters.shake_256f_robust, BCObjectIdentifiers.sphincsPlus_shake_256f_r3);
        OIDS.put(SPHINCSPlusParameters.haraka_256s, BCObjectIdentifiers.sphincsPlus_haraka_256s_r3);
        OIDS.put(SPHINCSPlusParameters.haraka_256f, BCObjectIdentifiers.sphincsPlus_haraka_256f_r3);
        OIDS.put(SPHINCSPlusParameters.haraka_128s_simple, BCObjectIdentifiers.sphincsPlus_haraka_128s_r3_simple);
        OIDS.put(SPHINCSPlusParameters.haraka_128f_simple, BCObjectIdentifiers.sphincsPlus_haraka_128f_r3_simple);
        OIDS.put(SPHINCSPlusParameters.haraka_192s_simple, BCObjectIdentifiers.sphincsPlus_haraka_192s_r3_simple);
        OIDS.put(SPHINCSPlusParameters.haraka_192f_simple, BCObjectIdentifiers.sphincsPlus_haraka_192f_r3_simple);
        OIDS.put(SPHINCSPlusParameters.haraka_256s_simple, BCObjectIdentifiers.sphincsPlus_haraka_256s_r3_simple);
        OIDS.put(SPHINCSPlusParameters.haraka_256f_simple, BCObjectIdentifiers.sphincsPlus_haraka_256f_r3_simple);
        OIDS.put(SPHINCSPlusParameters.sha2_128s, BCObjectIdentifiers.sphincsPlus_sha2_128s);
        OIDS.put(SPHINCSPlusParameters.sha2_128f, BCObjectIdentifiers.sphincsPlus_sha2_128f);
        OIDS.put(SPHINCSPlusParameters.shake_128s, BCObjectIdentifiers.sphincsPlus_shake_128s);
        OIDS.put(SPHINCSPlusParameters.shake_128f, BCObjectIdentifiers.sphincsPlus_shake_128f);
        OIDS.put(SPHINCSPlusParameters.sha2_192s, BCObjectIdentifiers.sphincsPlus_sha2_192s);
        OIDS.put(SPHINCSPlusParameters.sha2_192f, BCObjectIdentifiers.sphincsPlus_sha2_192f);
        OIDS.put(SPHINCSPlusParameters.shake_192s, BCObjectIdentifiers.sphincsPlus_shake_192s);
        OIDS.put(SPHINCSPlusParameters.shake_192f, BCObjectIdentifiers.sphincsPlus_shake_192f);
        OIDS.put(SPHINCSPlusParameters.sha2_256s, BCObjectIdentifiers.sphincsPlus_sha2_256s);
        OIDS.put(SPHINCSPlusParameters.sha2_256f, BCObjectIdentifiers.sphincsPlus_sha2_256f);
        OIDS.put(SPHINCSPlusParameters.shake_256s, BCObjectIdentifiers.sphincsPlus_shake_256s);
        OIDS.put(SPHINCSPlusParameters.shake_256f, BCObjectIdentifiers.sphincsPlus_shake_256f);
        OIDS.put(CMCEParameters.mceliece348864r3, BCObjectIdentifiers.mceliece348864_r3);
        OIDS.put(CMCEParameters.mceliece348864fr3, BCObjectIdentifiers.mceliece348864f_r3);
        OIDS.put(CMCEParameters.mceliece460896r3, BCObjectIdentifiers.mceliece460896_r3);
        OIDS.put(CMCEParameters.mceliece460896fr3, BCObjectIdentifiers.mceliece460896f_r3);
        OIDS.put(CMCEParameters.mceliece6688128r3, BCObjectIdentifiers.mceliece6688128_r3);
        OIDS.put(CMCEParameters.mceliece6688128fr3, BCObjectIdentifiers.mceliece6688128f_r3);
        OIDS.put(CMCEParameters.mceliece6960119r3, BCObjectIdentifiers.mceliece6960119_r3);
        OIDS.put(CMCEParameters.mceliece6960119fr3, BCObjectIdentifiers.mceliece6960119f_r3);
        OIDS.put(CMCEParameters.mceliece8192128r3, BCObjectIdentifiers.mceliece8192128_r3);
        OIDS.put(CMCEParameters.mceliece8192128fr3, BCObjectIdentifiers.mceliece8192128f_r3);
        OIDS.put(FrodoParameters.frodokem640aes, BCObjectIdentifiers.frodokem640aes);
        OIDS.put(FrodoParameters.frodokem640shake, BCObjectIdentifiers.frodokem640shake);
        OIDS.put(FrodoParameters.frodokem976aes, BCObjectIdentifiers.frodokem976aes);
        OIDS.put(FrodoParameters.frodokem976shake, BCObjectIdentifiers.frodokem976shake);
        OIDS.put(FrodoParameters.frodokem1344aes, BCObjectIdentifiers.frodokem1344aes);
        OIDS.put(FrodoParameters.frodokem1344shake, BCObjectIdentifiers.frodokem1344shake);
        OIDS.put(SABERParameters.lightsaberkem128r3, BCObjectIdentifiers.lightsaberkem128r3);
        OIDS.put(SABERParameters.saberkem128r3, BCObjectIdentifiers.saberkem128r3);
        OIDS.put(SABERParameters.firesaberkem128r3, BCObjectIdentifiers.firesaberkem128r3);
        OIDS.put(SABERParameters.lightsaberkem192r3, BCObjectIdentifiers.lightsaberkem192r3);
        OIDS.put(SABERParameters.saberkem192r3, BCObjectIdentifiers.saberkem192r3);
        OIDS.put(SABERParameters.firesaberkem192r3, BCObjectIdentifiers.firesaberkem192r3);
        OIDS.put(SABERParameters.lightsaberkem256r3, BCObjectIdentifiers.lightsaberkem256r3);
        OIDS.put(SABERParameters.saberkem256r3, BCObjectIdentifiers.saberkem256r3);
        OIDS.put(SABERParameters.firesaberkem256r3, BCObjectIdentifiers.firesaberkem256r3);
        OIDS.put(SABERParameters.ulightsaberkemr3, BCObjectIdentifiers.ulightsaberkemr3);
        OIDS.put(SABERParameters.usaberkemr3, BCObjectIdentifiers.usaberkemr3);
        OIDS.put(SABERParameters.ufiresaberkemr3, BCObjectIdentifiers.ufiresaberkemr3);
        OIDS.put(SABERParameters.lightsaberkem90sr3, BCObjectIdentifiers.lightsaberkem90sr3);
        OIDS.put(SABERParameters.saberkem90sr3, BCObjectIdentifiers.saberkem90sr3);
        OIDS.put(SABERParameters.firesaberkem90sr3, BCObjectIdentifiers.firesaberkem90sr3);
        OIDS.put(SABERParameters.ulightsaberkem90sr3, BCObjectIdentifiers.ulightsaberkem90sr3);
        OIDS.put(SABERParameters.usaberkem90sr3, BCObjectIdentifiers.usaberkem90sr3);
        OIDS.put(SABERParameters.ufiresaberkem90sr3, BCObjectIdentifiers.ufiresaberkem90sr3);
        OIDS.put(PicnicParameters.picnicl1fs, BCObjectIdentifiers.picnicl1fs);
        OIDS.put(PicnicParameters.picnicl1ur, BCObjectIdentifiers.picnicl1ur);
        OIDS.put(PicnicParameters.picnicl3fs, BCObjectIdentifiers.picnicl3fs);
        OIDS.put(PicnicParameters.picnicl3ur, BCObjectIdentifiers.picnicl3ur);
        OIDS.put(PicnicParameters.picnicl5fs, BCObjectIdentifiers.picnicl5fs);
        OIDS.put(PicnicParameters.picnicl5ur, BCObjectIdentifiers.picnicl5ur);
        OIDS.put(PicnicParameters.picnic3l1, BCObjectIdentifiers.picnic3l1);
        OIDS.put(PicnicParameters.picnic3l3, BCObjectIdentifiers.picnic3l3);
        OIDS.put(PicnicParameters.picnic3l5, BCObjectIdentifiers.picnic3l5);
        OIDS.put(PicnicParameters.picnicl1full, BCObjectIdentifiers.picnicl1full);
        OIDS.put(PicnicParameters.picnicl3full, BCObjectIdentifiers.picnicl3full);
        OIDS.put(PicnicParameters.picnicl5full, BCObjectIdentifiers.picnicl5full);
        OIDS.put(NTRUParameters.ntruhps2048509, BCObjectIdentifiers.ntruhps2048509);
        OIDS.put(NTRUParameters.ntruhps2048677, BCObjectIdentifiers.ntruhps2048677);
        OIDS.put(NTRUParameters.ntruhps4096821, BCObjectIdentifiers.ntruhps4096821);
        OIDS.put(NTRUParameters.ntruhps40961229, BCObjectIdentifiers.ntruhps40961229);
        OIDS.put(NTRUParameters.ntruhrss701, BCObjectIdentifiers.ntruhrss701);
        OIDS.put(NTRUParameters.ntruhrss1373, BCObjectIdentifiers.ntruhrss1373);
        OIDS.put(FalconParameters.falcon_512, BCObjectIdentifiers.falcon_512);
        OIDS.put(FalconParameters.falcon_1024, BCObjectIdentifiers.falcon_1024);
        OIDS.put(KyberParameters.kyber512, BCObjectIdentifiers.kyber512);
        OIDS.put(KyberParameters.kyber768, BCObjectIdentifiers.kyber768);
        OIDS.put(KyberParameters.kyber1024, BCObjectIdentifiers.kyber1024);
        OIDS.put(NTRULPRimeParameters.ntrulpr653, BCObjectIdentifiers.ntrulpr653);
        OIDS.put(NTRULPRimeParameters.ntrulpr761, BCObjectIdentifiers.ntrulpr761);
        OIDS.put(NTRULPRimeParameters.ntrulpr857, BCObjectIdentifiers.ntrulpr857);
        OIDS.put(NTRULPRimeParameters.ntrulpr953, BCObjectIdentifiers.ntrulpr953);
        OIDS.put(NTRULPRimeParameters.ntrulpr1013, BCObjectIdentifiers.ntrulpr1013);
        OIDS.put(NTRULPRimeParameters.ntrulpr1277, BCObjectIdentifiers.ntrulpr1277);
        OIDS.put(SNTRUPrimeParameters.sntrup653, BCObjectIdentifiers.sntrup653);
        OIDS.put(SNTRUPrimeParameters.sntrup761, BCObjectIdentifiers.sntrup761);
        OIDS.put(SNTRUPrimeParameters.sntrup857, BCObjectIdentifiers.sntrup857);
        OIDS.put(SNTRUPrimeParameters.sntrup953, BCObjectIdentifiers.sntrup953);
        OIDS.put(SNTRUPrimeParameters.sntrup1013, BCObjectIdentifiers.sntrup1013);
        OIDS.put(SNTRUPrimeParameters.sntrup1277, BCObjectIdentifiers.sntrup1277);
        OIDS.put(DilithiumParameters.dilithium2, BCObjectIdentifiers.dilithium2);
        OIDS.put(DilithiumParameters.dilithium3, BCObjectIdentifiers.dilithium3);
        OIDS.put(DilithiumParameters.dilithium5, BCObjectIdentifiers.dilithium5);
        OIDS.put(BIKEParameters.bike128, BCObjectIdentifiers.bike128);
        OIDS.put(BIKEParameters.bike192, BCObjectIdentifiers.bike192);
        OIDS.put(BIKEParameters.bike256, BCObjectIdentifiers.bike256);
        OIDS.put(HQCParameters.hqc128, BCObjectIdentifiers.hqc128);
        OIDS.put(HQCParameters.hqc192, BCObjectIdentifiers.hqc192);
        OIDS.put(HQCParameters.hqc256, BCObjectIdentifiers.hqc256);
        OIDS.put(RainbowParameters.rainbowIIIclassic, BCObjectIdentifiers.rainbow_III_classic);
        OIDS.put(RainbowParameters.rainbowIIIcircumzenithal, BCObjectIdentifiers.rainbow_III_circumzenithal);
        OIDS.put(RainbowParameters.rainbowIIIcompressed, BCObjectIdentifiers.rainbow_III_compressed);
        OIDS.put(RainbowParameters.rainbowVclassic, BCObjectIdentifiers.rainbow_V_classic);
        OIDS.put(RainbowParameters.rainbowVcircumzenithal, BCObjectIdentifiers.rainbow_V_circumzenithal);
        OIDS.put(RainbowParameters.rainbowVcompressed, BCObjectIdentifiers.rainbow_V_compressed);
    }

    private Utils() {
    }

    static AlgorithmIdentifier qTeslaLookupAlgID(int securityCategory) {
        switch (securityCategory) {
        case 5:
            return QTESLA_P_I;
        case 6:
            return QTESLA_P_III;
        default:
            throw new IllegalArgumentException("unknown security category: " + securityCategory);
        }
    }

    static AlgorithmIdentifier sphincs256LookupTreeAlgID(String treeDigest) {
        if (treeDigest.equals("SHA3-256")) {
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha3_256);
        }
        if (treeDigest.equals("SHA-512/256")) {
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha512_256);
        }
        throw new IllegalArgumentException("unknown tree digest: " + treeDigest);
    }

    static AlgorithmIdentifier xmssLookupTreeAlgID(String treeDigest) {
        switch (treeDigest) {
        case "SHA-256":
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256);
        case "SHA-512":
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha512);
        case "SHAKE128":
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_shake128);
        case "SHAKE256":
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_shake256);
        default:
            throw new IllegalArgumentException("unknown tree digest: " + treeDigest);
        }
    }

    /** The digest of a McEliece CCA2 key; SHA-1 carries explicit NULL parameters, as bcprov writes it. */
    static AlgorithmIdentifier getAlgorithmIdentifier(String digest) {
        switch (digest) {
        case "SHA-1":
            return new AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1, DERNull.INSTANCE);
        case "SHA-224":
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha224);
        case "SHA-256":
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256);
        case "SHA-384":
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha384);
        case "SHA-512":
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha512);
        default:
            throw new IllegalArgumentException("unrecognised digest algorithm: " + digest);
        }
    }

    static ASN1ObjectIdentifier sphincsPlusOidLookup(SPHINCSPlusParameters params) {
        return OIDS.get(params);
    }

    static ASN1ObjectIdentifier mcElieceOidLookup(CMCEParameters params) {
        return OIDS.get(params);
    }

    static ASN1ObjectIdentifier frodoOidLookup(FrodoParameters params) {
        return OIDS.get(params);
    }

    static ASN1ObjectIdentifier saberOidLookup(SABERParameters params) {
        return OIDS.get(params);
    }

    static ASN1ObjectIdentifier picnicOidLookup(PicnicParameters params) {
        return OIDS.get(params);
    }

    static ASN1ObjectIdentifier ntruOidLookup(NTRUParameters params) {
        return OIDS.get(params);
    }

    static ASN1ObjectIdentifier falconOidLookup(FalconParameters params) {
        return OIDS.get(params);
    }

    static ASN1ObjectIdentifier kyberOidLookup(KyberParameters params) {
        return OIDS.get(params);
    }

    static ASN1ObjectIdentifier ntrulprimeOidLookup(NTRULPRimeParameters params) {
        return OIDS.get(params);
    }

    static ASN1ObjectIdentifier sntruprimeOidLookup(SNTRUPrimeParameters params) {
        return OIDS.get(params);
    }

    static ASN1ObjectIdentifier dilithiumOidLookup(DilithiumParameters params) {
        return OIDS.get(params);
    }

    static ASN1ObjectIdentifier bikeOidLookup(BIKEParameters params) {
        return OIDS.get(params);
    }

    static ASN1ObjectIdentifier hqcOidLookup(HQCParameters params) {
        return OIDS.get(params);
    }

    static ASN1ObjectIdentifier rainbowOidLookup(RainbowParameters params) {
        return OIDS.get(params);
    }
}
