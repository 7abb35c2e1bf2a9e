// Stand-in for the map renderer's view (com.mapbox.mapboxsdk.maps.MapView of org.maplibre.gl:android-sdk),
// whose native GL libraries Robolectric lacks: a plain view with the lifecycle calls the SDK makes; it draws nothing.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public MapView(Context context) { this(context, null); }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xF2, 0xF0, 0xEB));
    }

    public void onCreate(Bundle savedInstanceState) {}

    public void onStart() {}

    public void onStop() {}

    public void onDestroy() {}
}
