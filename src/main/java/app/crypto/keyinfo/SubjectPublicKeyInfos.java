package app.crypto.keyinfo;

import N9.h_2;
import N9.i_2;
import N9.l_2;
import N9.m_2;
import N9.o_2;
import N9.q_2;

import T9.f_2;

import da.g_2;

import app.crypto.keyinfo.e_2;

import fa.t_2;
import fa.z_2;

import java.io.IOException;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import u9.n0_2;
import u9.r0_2;

/**
 * Builds a SubjectPublicKeyInfo from any of the supported key parameter types. Each type chooses
 * its own algorithm identifier and its own way of wrapping the key bytes.
 */
public abstract class SubjectPublicKeyInfos {

    /**
     * The first instanceof match wins, so a type that extends another tested type must be checked
     * before it. A null key matches nothing and, like any unlisted type, ends in the IOException.
     */
    public static SubjectPublicKeyInfo toSubjectPublicKeyInfo(F9.a_2 key) throws IOException {
        if (key instanceof va.b_2) {
            va.b_2 params = (va.b_2) key;

            y9.a_2 id = e_2.x(params.c());

            return new SubjectPublicKeyInfo(id, params.b());
        } else if (key instanceof ca.c_2) {
            ca.c_2 params = (ca.c_2) key;

            y9.a_2 id = new y9.a_2(h_2.r, new i_2(e_2.F(params.b())));

            return new SubjectPublicKeyInfo(id, params.c());
        } else if (key instanceof W9.b_2) {
            W9.b_2 params = (W9.b_2) key;

            y9.a_2 id = new y9.a_2(h_2.v);

            return new SubjectPublicKeyInfo(id, params.b());
        } else if (key instanceof V9.i_2) {
            V9.i_2 params = (V9.i_2) key;

            // This branch and the V9.d_2 branch share identifier O0. They differ only in the value
            // given to i(), which is fixed at 1 here and read from the key there.
            byte[] keyEnc = V9.a_2.f().i(1).c(params).b();

            y9.a_2 id = new y9.a_2(x9.a_2.O0);

            return new SubjectPublicKeyInfo(id, new n0_2(keyEnc));
        } else if (key instanceof V9.d_2) {
            V9.d_2 params = (V9.d_2) key;

            byte[] keyEnc = V9.a_2.f().i(params.c()).c(params.d()).b();

            y9.a_2 id = new y9.a_2(x9.a_2.O0);

            return new SubjectPublicKeyInfo(id, new n0_2(keyEnc));
        } else if (key instanceof g_2) {
            g_2 params = (g_2) key;

            byte[] keyEnc = params.getEncoded();

            y9.a_2 id = new y9.a_2(e_2.H(params.b()));

            // The encoding goes in as raw bytes here, not wrapped in n0_2 as in most other
            // branches.
            return new SubjectPublicKeyInfo(id, keyEnc);
        } else if (key instanceof P9.h_2) {
            P9.h_2 params = (P9.h_2) key;

            byte[] keyEnc = params.getEncoded();

            y9.a_2 id = new y9.a_2(e_2.p(params.b()));

            return new SubjectPublicKeyInfo(id, keyEnc);
        } else if (key instanceof z_2) {
            z_2 params = (z_2) key;

            byte[] s = params.d();
            byte[] t = params.e();
            byte[] keyEnc = params.getEncoded();

            // An encoding longer than its two parts is written out whole as an octet string
            if (keyEnc.length > s.length + t.length) {
                y9.a_2 id = new y9.a_2(G9.a_2.a);

                return new SubjectPublicKeyInfo(id, new n0_2(keyEnc));
            } else {
                // Otherwise s and t are stored as separate fields, and the parameters go into the
                // identifier rather than the key bytes.
                y9.a_2 id = new y9.a_2(h_2.w, new l_2(params.c().b(), e_2.J(params.b())));

                return new SubjectPublicKeyInfo(id, new q_2(s, t));
            }
        } else if (key instanceof t_2) {
            t_2 params = (t_2) key;

            byte[] s = params.d();
            byte[] t = params.e();
            byte[] keyEnc = params.getEncoded();

            // An encoding longer than its two parts is written out whole as an octet string
            if (keyEnc.length > s.length + t.length) {
                y9.a_2 id = new y9.a_2(G9.a_2.b);

                return new SubjectPublicKeyInfo(id, new n0_2(keyEnc));
            } else {
                // Same rule as the z_2 branch. Here the identifier carries both values of
                // params.c() besides the mapped params.b().
                y9.a_2 id = new y9.a_2(h_2.F, new m_2(params.c().a(), params.c().b(), e_2.J(params.b())));

                return new SubjectPublicKeyInfo(id, new o_2(params.d(), params.e()));
            }
        } else if (key instanceof ua.c_2) {
            ua.c_2 params = (ua.c_2) key;

            N9.g_2 seq = new N9.g_2(params.d(), params.e(), params.c(),
                    e_2.i(params.b()));

            y9.a_2 id = new y9.a_2(h_2.n);

            return new SubjectPublicKeyInfo(id, seq);
        } else if (key instanceof f_2) {
            f_2 params = (f_2) key;

            byte[] keyEnc = params.getEncoded();

            y9.a_2 id = new y9.a_2(e_2.g(params.b()));

            return new SubjectPublicKeyInfo(id, new n0_2(keyEnc));
        } else if (key instanceof ba.f_2) {
            ba.f_2 params = (ba.f_2) key;

            byte[] keyEnc = params.getEncoded();

            y9.a_2 id = new y9.a_2(e_2.B(params.b()));

            // Unlike the sibling branches, the octet string is wrapped once more in r_2.
            return new SubjectPublicKeyInfo(id, new r0_2(new n0_2(keyEnc)));
        } else if (key instanceof Z9.d_2) {
            Z9.d_2 params = (Z9.d_2) key;

            byte[] keyEnc = params.getEncoded();

            y9.a_2 id = new y9.a_2(e_2.v(params.b()));

            return new SubjectPublicKeyInfo(id, new n0_2(keyEnc));
        } else if (key instanceof X9.d_2) {
            X9.d_2 params = (X9.d_2) key;

            byte[] keyEnc = params.getEncoded();

            y9.a_2 id = new y9.a_2(e_2.r(params.b()));

            return new SubjectPublicKeyInfo(id, new n0_2(keyEnc));
        } else if (key instanceof S9.d_2) {
            S9.d_2 params = (S9.d_2) key;

            byte[] keyEnc = params.c();

            y9.a_2 id = new y9.a_2(e_2.e(params.b()));

            // The key bytes are prefixed with a one-byte value taken from the parameters
            byte[] enc = new byte[1 + keyEnc.length];
            // Only the low 8 bits of a() survive the cast. For example, 300 is stored as 44.
            enc[0] = (byte) params.b().a();
            System.arraycopy(keyEnc, 0, enc, 1, keyEnc.length);

            return new SubjectPublicKeyInfo(id, enc);
        } else if (key instanceof R9.f_2) {
            R9.f_2 params = (R9.f_2) key;

            y9.a_2 id = new y9.a_2(e_2.n(params.b()));

            return new SubjectPublicKeyInfo(id, params.getEncoded());
        } else if (key instanceof Y9.d_2) {
            Y9.d_2 params = (Y9.d_2) key;

            byte[] keyEnc = params.getEncoded();

            y9.a_2 id = new y9.a_2(e_2.t(params.b()));

            return new SubjectPublicKeyInfo(id, new n0_2(keyEnc));
        } else if (key instanceof Y9.h_2) {
            Y9.h_2 params = (Y9.h_2) key;

            byte[] keyEnc = params.getEncoded();

            y9.a_2 id = new y9.a_2(e_2.D(params.b()));

            return new SubjectPublicKeyInfo(id, new n0_2(keyEnc));
        } else if (key instanceof Q9.e_2) {
            Q9.e_2 params = (Q9.e_2) key;

            y9.a_2 id = new y9.a_2(e_2.c(params.b()));

            return new SubjectPublicKeyInfo(id, params.getEncoded());
        } else if (key instanceof O9.e_2) {
            O9.e_2 params = (O9.e_2) key;

            byte[] keyEnc = params.getEncoded();

            y9.a_2 id = new y9.a_2(e_2.a(params.b()));

            return new SubjectPublicKeyInfo(id, keyEnc);
        } else if (key instanceof U9.f_2) {
            U9.f_2 params = (U9.f_2) key;

            byte[] keyEnc = params.getEncoded();

            y9.a_2 id = new y9.a_2(e_2.l(params.b()));

            return new SubjectPublicKeyInfo(id, keyEnc);
        } else if (key instanceof aa.h_2) {
            aa.h_2 params = (aa.h_2) key;

            byte[] keyEnc = params.getEncoded();

            y9.a_2 id = new y9.a_2(e_2.z(params.b()));

            return new SubjectPublicKeyInfo(id, new n0_2(keyEnc));
        }

        // Reached for null and for every type not tested above; callers must expect this rather
        // than a null result.
        throw new IOException("key parameters not recognized");
    }
}
