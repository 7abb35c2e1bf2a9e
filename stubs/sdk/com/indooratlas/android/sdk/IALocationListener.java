// Stand-in for the IndoorAtlas indoor positioning SDK (not served by any registry): plain device stand-in; the callbacks the app implements.
package com.indooratlas.android.sdk;

import android.os.Bundle;

public interface IALocationListener {
    void onLocationChanged(IALocation location);

    void onStatusChanged(String provider, int status, Bundle extras);
}
