/*
 * A final Handler subclass that only passes its two constructors through to Handler.
 */
package handler;

import android.os.Handler;
import android.os.Looper;

public final class LooperHandler extends Handler {
  public LooperHandler() {
    super();
  }

  public LooperHandler(Looper looper) {
    super(looper);
  }
}
