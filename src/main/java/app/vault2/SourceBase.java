/*
 * Abstract SourceDao base whose only addition is a static, empty list of required converter
 * classes.
 */
package app.vault2;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public abstract class SourceBase implements SourceDao {
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
