package com.dorvomex.sdk.llprivate;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J*\u0010\u000b\u001a\u00020\n2\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\u0006\u0010\u0007\u001a\u00020\u00062\u0006\u0010\t\u001a\u00020\bH&\u00a8\u0006\f",
   d2 = {"Lcom/dorvomex/sdk/llprivate/LLMapboxStateValidator;", "", "Lcom/mapbox/mapboxsdk/maps/o;", "mapboxMap", "Lcom/mapbox/mapboxsdk/maps/MapView;", "mapView", "Lcom/dorvomex/sdk/llprivate/LLState;", "llState", "Lcom/dorvomex/sdk/llprivate/LLViewModel;", "llViewModel", "", "validateMapboxState", "sdk_release"},
   k = 1,
   mv = {1, 8, 0}
)
public interface LLMapboxStateValidator {
   boolean validateMapboxState(@NotNull MapboxMap mapboxMap, @Nullable MapView mapView, @NotNull LLState llState, @NotNull LLViewModel llViewModel);
}
