/*
 * Holds ten values for one call to SyncState3.content and passes them on each time the
 * two-argument invoke runs. The composer and change flags that invoke receives are added after the
 * held values. The fields are final, so every invoke sends the same held references, and the
 * object keeps no state of its own.
 */
package app.mdbx.ui;

import entries.AchievementSource;

import a1.A1_2;

import h1.r_2;

import t8.a_2;
import t8.p_2;

public final class ContentLambda implements p_2 {
   public final AchievementSource content;
   public final String label;
   public final long width;
   public final long height;
   public final long padding;
   public final A1_2 shape;
   public final boolean enabled;
   public final a_2 colors;
   public final int flags;
   public final int count;

   public ContentLambda(AchievementSource content, String label, long width, long height, long padding, A1_2 shape, boolean enabled, a_2 colors, int flags, int count) {
      this.content = content;
      this.label = label;
      this.width = width;
      this.height = height;
      this.padding = padding;
      this.shape = shape;
      this.enabled = enabled;
      this.colors = colors;
      this.flags = flags;
      this.count = count;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The composer is cast to r_2 and changed to Integer. A changed value of any other boxed
      // type, such as a Long, fails here with ClassCastException. The result of SyncState3.content
      // is returned unchanged.
      return SyncState3.content(
         this.content,
         this.label,
         this.width,
         this.height,
         this.padding,
         this.shape,
         this.enabled,
         this.colors,
         this.flags,
         this.count,
         (r_2)composer,
         (Integer)changed
      );
   }
}
