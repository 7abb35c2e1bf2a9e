package cache;

import android.view.View;

import org.jetbrains.annotations.Nullable;

/**
 * An interface indicating the callee can provide a [android.view.View] as an abstraction for obtaining a reference.
 */
public interface ViewProvider {
  /**
   * May return null, so callers must check before using the view.
   */
  @Nullable
  View getView();
}
