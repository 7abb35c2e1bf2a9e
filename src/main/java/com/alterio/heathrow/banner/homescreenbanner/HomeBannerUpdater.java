/*
 * Drives the home screen's swipeable banner carousel. The constructor sets up the pager's peek
 * layout and a page listener that logs swipes and advances a progress bar. fetchBanners and
 * onNetworkChange submit a deferred repository request to the inherited request manager, and the
 * observer built in onCreate fills the adapter once that stream completes. Lifecycle calls need
 * their order: onCreate creates the observer, onResume attaches it under the request id plus this
 * object's hash code, onPause cancels that request and any queued retry, and onDestroy drops the
 * observer and context. rotateRandomBanner jumps to a random page other than the last one, or
 * fetches when fewer than two banners are known.
 */
package com.alterio.heathrow.banner.homescreenbanner;

import android.content.Context;
import android.net.Network;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alterio.heathrow.R;
import com.alterio.heathrow.analytics.tracking.AnalyticsTracker;
import com.alterio.heathrow.banner.Banner;
import com.alterio.heathrow.banner.Banners;
import com.alterio.heathrow.data.AirportRepository;
import com.alterio.heathrow.data.CallbackObserver;
import com.alterio.heathrow.data.RetryScheduler;
import com.alterio.heathrow.home.GeneralHomeInfoUpdater;
import com.alterio.heathrow.json.CommonError;
import com.alterio.heathrow.util.BannerTracker;
import com.alterio.heathrow.util.CustomViewPager;
import com.alterio.heathrow.util.DisplayUtils;
import com.alterio.heathrow.util.LifecycleAwareUpdater;
import com.alterio.heathrow.util.extensions.LogTagProvider;
import com.alterio.heathrow.util.extensions.ViewUtils;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import logging.core.Logger;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class HomeBannerUpdater extends GeneralHomeInfoUpdater
  implements LifecycleAwareUpdater {
  private final View view;

  /**
   * Last list delivered by onNext; it reaches the adapter only in onComplete.
   */
  private Banners bannerList;

  /**
   * Stays -1 until the first onNext, so rotateRandomBanner fetches instead of rotating.
   */
  private int bannerCount;

  /**
   * Percent per page, 100 / bannerCount in integer division; with 3 banners it is 33, so the last
   * page shows 99, not 100.
   */
  private int progressStep;

  private final BannerAdapter bannerAdapter;

  private Context context;

  private final AnalyticsTracker analytics;

  /**
   * Last page the user selected; onComplete moves the pager back to it after a reload.
   */
  private int currentPage;

  /**
   * Page the last random rotation landed on; -1 before any rotation, so the first draw is never
   * rejected.
   */
  private int lastIndex;

  private final Lifecycle lifecycleHolder;

  private CallbackObserver<Banners> bannersObserver;

  private final AirportRepository airportRepository;

  // Never assigned here, so retries are only scheduled if a scheduler is provided.
  private RetryScheduler scheduler;

  /**
   * Id returned by the scheduler, -1 when no retry is queued. Cancelling needs a positive id and
   * scheduling needs a negative one, so at most one retry is queued at a time.
   */
  private int pendingRequestId;

  public HomeBannerUpdater(View view, BannerAdapter bannerAdapter,
      AnalyticsTracker analytics, Lifecycle lifecycle,
      AirportRepository airportRepository) {
    super(lifecycle);
    this.view = view;
    this.bannerAdapter = bannerAdapter;
    this.analytics = analytics;
    this.lifecycleHolder = lifecycle;
    this.airportRepository = airportRepository;
    this.bannerCount = -1;
    this.lastIndex = -1;
    this.pendingRequestId = -1;
    if (view != null) {
      this.context = view.getContext();
    }
    final CustomViewPager customViewPager =
        (CustomViewPager) view.findViewById(R.id.view_banner_pager);
    customViewPager.setOffscreenPageLimit(2);
    customViewPager.setClipToPadding(false);
    // With a 1080 px screen the offset is 216 and the padding 43; the margin of -216 pulls
    // neighbouring pages inward so they peek in beside the current card.
    final int bannerOffset =
        (DisplayUtils.INSTANCE.getScreenWidth(context) * 20 / 100); // For setting banner card's offset
    final int sidePadding = (DisplayUtils.INSTANCE.getScreenWidth(
      context) * 4 / 100); // For setting banner card's side padding
    if (context != null) {
      customViewPager.setPadding(sidePadding, 0, sidePadding, 0);
      customViewPager.setPageMargin(-bannerOffset);
    }
    customViewPager.setAdapter(bannerAdapter);
    customViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int pos) {
        currentPage = pos;
        final ArrayList<Banner> banners = bannerAdapter.getBanners();
        if (banners != null) {
          // pos indexes the adapter's list directly, so that list must match the pages the pager
          // shows.
          BannerTracker.trackBannerSelected(banners.get(pos).getId(), banners.get(pos).getIndex());
          final Bundle bundle = new Bundle();
          bundle.putString("link", banners.get(pos).getLinkUrl());
          if (analytics != null) {
            analytics.logEvent("banner_swipe", bundle);
          }
        }
        final LinearProgressIndicator progressindicator =
            view.findViewById(R.id.progressindicator);
        // With 4 banners the step is 25, so selecting page 2 sets 25 + 50 = 75 and the last page
        // reaches 100.
        progressindicator.setProgress((progressStep) + progressStep * pos);
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
  }

  /**
   * Results reach these callbacks on the main thread because both request paths apply
   * observeOn(mainThread), which the view calls here rely on.
   */
  private final CallbackObserver<Banners> createObserver() {
    return new CallbackObserver<Banners>() {
      @Override
      public void onNext(Banners banners) {
        bannerCount = banners.size();
        bannerList = banners;
      }

      @Override
      public void onComplete() {
        super.onComplete();
        bannerAdapter.setBanners(bannerList);
        // The progress bar only shows for two or more banners; zero or one banner hides it.
        if (bannerCount > 1) {
          progressStep = 100 / bannerCount;
          ((LinearProgressIndicator) (view.findViewById(R.id.progressindicator))).setProgress(
            progressStep);
          ((LinearProgressIndicator) (view.findViewById(R.id.progressindicator))).setVisibility(
            View.VISIBLE);
        } else {
          ((LinearProgressIndicator) (view.findViewById(R.id.progressindicator))).setVisibility(
            View.GONE);
        }
        // A lone banner gets the same padding and margin the constructor applied, so it keeps the
        // peek layout.
        if (bannerCount == 1) {
          final CustomViewPager customViewPager =
              (CustomViewPager) view.findViewById(R.id.view_banner_pager);
          if (context != null) {
            final int bannerOffset =
                (DisplayUtils.INSTANCE.getScreenWidth(context) * 20 / 100); // For setting banner card's offset
            final int sidePadding = (DisplayUtils.INSTANCE.getScreenWidth(
              context) * 4 / 100); // For setting banner card's side padding
            if (context != null) {
              customViewPager.setPadding(sidePadding, 0, sidePadding, 0);
              customViewPager.setPageMargin(-bannerOffset);
            }
          }
          ((LinearProgressIndicator) (view.findViewById(R.id.progressindicator))).setVisibility(
            View.GONE);
        }
        // Restores the page the user was on before the reload replaced the adapter's data.
        final CustomViewPager viewPager = view.findViewById(R.id.view_banner_pager);
        viewPager.setCurrentItem(currentPage);
        final View bannerView = view.findViewById(R.id.viewBanner);
        ViewUtils.show(bannerView);
      }

      @Override
      public void onError(CommonError error) {
        final View bannerView = view.findViewById(R.id.viewBanner);
        ViewUtils.hide(bannerView);
        ((LinearProgressIndicator) (view.findViewById(R.id.progressindicator))).setVisibility(
          View.GONE);
        // Only error code -1 triggers a retry; any other code leaves the carousel hidden until the
        // next fetch.
        if (error.getErrCode() == -1) {
          scheduleRetry();
        }
      }
    };
  }

  public final void rotateRandomBanner() {
    // A count of -1 (nothing loaded yet), 0 or 1 falls through to a fetch instead.
    if ((bannerCount != -1) && (bannerCount > 1)) {
      final int min = 0;
      final int max = bannerCount;
      final SecureRandom random = new SecureRandom();
      // min is 0, so this draws from 0 to bannerCount - 1.
      final int index = random.nextInt(max + min) + min;
      // Redraws recursively until the index differs; with 2 banners each draw repeats half the
      // time, so a few calls may stack up.
      if (lastIndex == index) {
        rotateRandomBanner();
      } else {
        final CustomViewPager viewPager = view.findViewById(R.id.view_banner_pager);
        final PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
          adapter.notifyDataSetChanged();
        }
        ((CustomViewPager) view.findViewById(R.id.view_banner_pager)).postDelayed(
          new Runnable() {
            @Override
            public final void run() {
              final View rootView = view;
              lastIndex = index;
              final CustomViewPager viewPager =
                  rootView.findViewById(R.id.view_banner_pager);
              viewPager.setCurrentItem(index, false);
            }
          }, 100);
      }
    } else {
      fetchBanners();
    }
  }

  public final void fetchBanners() {
    // A fresh fetch drops any queued retry so the two do not both load banners.
    if (pendingRequestId > 0 && scheduler != null) {
      scheduler.cancel(pendingRequestId);
    }
    pendingRequestId = -1;
    if (airportRepository != null) {
      // Observable.defer delays getBanners until the request manager subscribes, and the hash code
      // keys the request to this instance.
      getRequestManager().addRequest(R.id.rx_id_get_airport_banners, hashCode(),
        Observable.defer(new BannersFetchCallable<>(airportRepository, this))
            .observeOn(AndroidSchedulers.mainThread()));
    }
  }

  @Override
  public void onCreate() {
    bannersObserver = createObserver();
  }

  @Override
  public void onPause() {
    // Cancels the in-flight request first, then the queued retry, so nothing updates views while
    // paused.
    getRequestManager().cancelRequests(hashCode());
    if (pendingRequestId > 0 && scheduler != null) {
      scheduler.cancel(pendingRequestId);
    }
    pendingRequestId = -1;
  }

  @Override
  public void onResume() {
    // Reattaches the observer from onCreate under the same key that fetchBanners and
    // onNetworkChange use.
    getRequestManager().attachObserver(R.id.rx_id_get_airport_banners, hashCode(), bannersObserver);
  }

  @Override
  public void onDestroy() {
    // With the observer gone, onNetworkChange stops issuing requests.
    bannersObserver = null;
    context = null;
    pendingRequestId = -1;
  }

  private final void scheduleRetry() {
    // Logs the failure, then queues a retry only if none is pending and a scheduler exists.
    Logger.d(LogTagProvider.getTag(this), "No Internet for Weather API Error");
    if (pendingRequestId < 0 && scheduler != null) {
      pendingRequestId = scheduler.schedule(this);
    }
  }

  @Override
  public void onNetworkChange(Network network, Boolean isConnected) {
    // Runs only between onCreate and onDestroy, while an observer exists, and goes through the
    // request manager under the same key that onPause cancels and onResume reattaches to.
    if (isConnected && (airportRepository != null) && (bannersObserver != null)) {
      if (pendingRequestId > 0 && scheduler != null) {
        scheduler.cancel(pendingRequestId);
      }
      pendingRequestId = -1;
      final Observable observable = Observable.defer(
              new BannersFetchCallable<>(airportRepository, this))
          .observeOn(AndroidSchedulers.mainThread());

      getRequestManager().addRequest(R.id.rx_id_get_airport_banners, hashCode(), observable);
    }
  }

  /**
   * Supplies the repository stream to Observable.defer, so each subscription calls getBanners
   * again.
   */
  final class BannersFetchCallable<V> implements Callable<ObservableSource<? extends Banners>> {
    final AirportRepository airportRepository;

    final HomeBannerUpdater updater;

    @Override
    public final ObservableSource<? extends Banners> call() {
      return airportRepository.getBanners();
    }

    BannersFetchCallable(AirportRepository airportRepository,
        HomeBannerUpdater updater) {
      this.airportRepository = airportRepository;
      this.updater = updater;
    }
  }
}
