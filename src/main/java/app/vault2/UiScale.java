/*
 * Singleton that scales integer and float sizes by a percentage held between 80 and 120, using 100
 * when no percentage is given.
 */
package app.vault2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class UiScale {
   @NonNull
   public static final UiScale instance = new UiScale();

   private UiScale() {
   }

   /**
    * Null gives 100; 150 becomes 120 and 50 becomes 80.
    */
   public final int clampPercent(@Nullable Integer percent) {
      int value = percent == null ? 100 : (Integer)percent;
      return RangesKt.coerceIn(value, 80, 120);
   }

   public final int scaleInt(int base, int percent) {
      // Base 14 at 150 percent gives 14 × 120 / 100 = 16.8, which rounds to 17. A base of 0 is
      // raised to 1 first, so it gives at least 1 at 80 percent.
      return MathKt.roundToInt(RangesKt.coerceAtLeast(base, 1) * this.clampPercent(percent) / 100.0F);
   }

   public final float scaleFloat(float base, int percent) {
      // The result never drops below 0.1, so a zero or negative base returns 0.1.
      return RangesKt.coerceAtLeast(base * (float)this.clampPercent(percent) / 100.0F, 0.1F);
   }
}
