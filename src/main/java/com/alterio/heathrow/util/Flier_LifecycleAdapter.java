/*
 * Lets a Flier follow an Android lifecycle by calling its destroy method on ON_DESTROY once the
 * optional MethodCallsLogger approves; every other event and any onAny dispatch is ignored.
 */
package com.alterio.heathrow.util;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class Flier_LifecycleAdapter implements GeneratedAdapter {
    final Flier flier;

    /**
     * The adapter keeps this Flier for its whole lifetime.
     */
    Flier_LifecycleAdapter(Flier flier) {
        this.flier = flier;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("destroy", 1)) {
                flier.destroy();
            }
            return;
        }
    }
}
