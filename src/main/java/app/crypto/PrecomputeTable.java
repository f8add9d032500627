/*
 * For an odd modulus, builds a map from selected exponents of at least 64 to values reduced by
 * repeated shift steps. The constructor validates the modulus, sizes it in 64-bit words and fills
 * the map once.
 */
package app.crypto;

import org.bouncycastle.math.raw.Mod;
import org.bouncycastle.util.Integers;

import java.util.HashMap;
import java.util.Map;

class PrecomputeTable {
    private final Map cache = new HashMap();
    private final int bitLength;
    private final int wordLength;
    private final int doubleWordLength;

    PrecomputeTable(int bitLength) {
        // only odd values below 65536 are accepted
        if ((~0xFFFE & bitLength) != 1) {
            throw new IllegalArgumentException();
        }
        this.bitLength = bitLength;
        // This is the number of 64-bit words, rounded up: 255 bits gives 4, which doubles to 8 on
        // the next line.
        this.wordLength = bitLength + 63 >>> 6;
        this.doubleWordLength = this.wordLength * 2;
        PrecomputeTable.fillTable(this.cache, bitLength);
    }

    private static int computeMultiple(int mod, int inverse, int bits) {
        int result = 1;
        while (bits >= 32) {
            // Since inverse is the 32-bit inverse of -mod, adding (inverse*result)*mod clears the
            // low 32 bits and the shift is exact, leaving result congruent to result times 2^-32
            // modulo mod.
            result = (int) ((0xFFFFFFFFL & inverse * result) * mod + result >>> 32);
            bits -= 32;
        }
        if (bits > 0) {
            // The mask -1 >>> -bits keeps the low bits, so this applies the same step to the final
            // partial word.
            result = (int) ((0xFFFFFFFFL & (inverse * result & -1 >>> -bits)) * mod + result >>> bits);
        }
        return result;
    }

    private static void fillTable(Map map, int mod) {
        int x = mod - 2;
        int msb = 32 - Integers.numberOfLeadingZeros(x);
        int inverse = Mod.inverse32(-mod);
        int i = 1;
        // For mod 255, x is 253 and msb is 8, so the loop stores keys 64 (the pow at i = 7) and
        // 125 (the low bits of x below 128).
        while (i < msb) {
            int pow = 1 << (i - 1);
            if (pow >= 64 && !map.containsKey(Integers.valueOf(pow))) {
                map.put(Integers.valueOf(pow), Integers.valueOf(computeMultiple(mod, inverse, pow)));
            }
            int bit = 1 << i;
            if ((x & bit) != 0) {
                // the bits of x below this set bit
                int exp = (bit - 1) & x;
                if (exp >= 64 && !map.containsKey(Integers.valueOf(exp))) {
                    map.put(Integers.valueOf(exp), Integers.valueOf(computeMultiple(mod, inverse, exp)));
                }
            }
            ++i;
        }
    }
}
