/*
 * Pairs the indoor map screen's presenter and view interfaces. The presenter receives map
 * readiness, POI selections, route requests, search queries and lifecycle calls, and most of its
 * string arguments are nullable. The view adds the map view, loads a MapPack and shows loading or
 * progress state. It also displays POI lists, POI details and a route between two navigation
 * points.
 */
package com.alterio.heathrow.locuslab;


import com.alterio.heathrow.PauseAwarePresenter;
import com.alterio.heathrow.PresenterContract;
import com.dorvomex.sdk.llprivate.MapPack;
import com.dorvomex.sdk.llpublic.LLNavigationPoint;
import com.dorvomex.sdk.llpublic.LLPOI;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocusLabContract {

    public interface Presenter extends PauseAwarePresenter {
        void onResume();

        void onMapReady();

        /**
         * Both poiId and name are marked nullable, so an implementation has to cope with either
         * being absent.
         */
        void onPoiSelected(@Nullable String poiId, @Nullable String name);

        void onRouteSelected(@Nullable String origin, @Nullable String destination, @Nullable String floorId);

        void onSearchQuery(@Nullable String query, @Nullable String category);

        void onDestroy();
    }

    public interface View extends PresenterContract<Presenter> {
        void addMapView(@NotNull android.view.View view);

        void loadMapPack(@NotNull MapPack mapPack);

        void setProgressVisible(boolean visible);

        void showMapLoading();

        void showPoiInfo(@Nullable String title, @Nullable String description);

        void showPois(@NotNull List<LLPOI> list, @Nullable String currentFloorId, @Nullable String searchQuery);

        void showRoute(@NotNull LLNavigationPoint routeFrom, @NotNull LLNavigationPoint routeTo);
    }
}
