// Stand-in for the IndoorAtlas indoor positioning SDK (not served by any registry): plain device stand-in;
// no positioning hardware or service here, so no fix is ever delivered.
package com.indooratlas.android.sdk;

import android.content.Context;
import android.os.Bundle;

public class IALocationManager {
    private IALocationManager() {}

    public static IALocationManager create(Context context, Bundle extras) { return new IALocationManager(); }

    public void requestLocationUpdates(IALocationRequest request, IALocationListener listener) {}

    public void removeLocationUpdates(IALocationListener listener) {}

    public void destroy() {}
}
