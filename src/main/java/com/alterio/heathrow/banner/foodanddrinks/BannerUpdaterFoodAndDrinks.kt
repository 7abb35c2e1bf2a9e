/*
 * Shows or hides the food and drinks banner container based on the banners the airport repository
 * returns. loadBanners hands the repository's banner observable to the request manager from
 * HomeInfoUpdater, keyed by the banner_request id and this instance's hashCode. onResume
 * subscribes the single observer built at construction under that same key. The observer looks for
 * the banner whose link matches GRAB_URL, puts a BannerFragment for it into the container, and
 * shows the container. An error, an empty list or no match hides the container instead.
 */
package com.alterio.heathrow.banner.foodanddrinks

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.banner.Banner
import com.alterio.heathrow.banner.BannerFragment
import com.alterio.heathrow.banner.Banners
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.network.AirportRepository
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.home.HomeInfoUpdater
import com.alterio.heathrow.util.extensions.ViewUtils.hide
import com.alterio.heathrow.util.extensions.ViewUtils.show

class BannerUpdaterFoodAndDrinks(
    view: View,
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : HomeInfoUpdater(lifecycle) {

    /**
     * Looked up once from the view passed in, so every later show or hide acts on this same
     * reference.
     */
    private var containerBannerFragment: View =
        view.findViewById(AppResources.Id.container_banner_fragment)
    /**
     * Created during construction so that onResume always passes the same observer instance.
     * GRAB_URL is read only inside onNext, which runs after construction, so it is assigned by
     * then.
     */
    private val bannerObserver = createBannerObserver()

    private val GRAB_URL = "http://airport.example/preorder"

    /**
     * Creates an observer for the banners query that shows or hides the food and drinks banner
     */
    private fun createBannerObserver(): ErrorHandlingObserver<Banners> {
        return object : ErrorHandlingObserver<Banners>() {

            override fun onError(error: CommonError) {
                // Hide the banner
                hide(containerBannerFragment)
            }

            override fun onNext(banners: Banners) {
                val bannerList = banners.bannerList

                // A null or empty list hides the container and returns early.
                if (bannerList == null || bannerList.size <= 0) {
                    hide(containerBannerFragment)
                    return
                }

                // Find the banner we care about.
                var banner: Banner? = null
                for (item in bannerList) {
                    // The match ignores case and the first matching banner wins, so any later
                    // duplicates are ignored. A null linkUrl never equals the string, so such
                    // banners are skipped.
                    if (GRAB_URL.equals(item.linkUrl, ignoreCase = true)) {
                        banner = item
                        break
                    }
                }

                if (banner != null) {
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    val bannerFragment = BannerFragment.newInstance(banner)
                    // The tag lookup decides the path. If no fragment is attached yet, a new one
                    // is added and committed normally. Otherwise the existing one is replaced and
                    // committed with commitAllowingStateLoss, which does not throw if the fragment
                    // manager has already saved its state.
                    val fragment = fragmentManager.findFragmentByTag(
                        BannerFragment::class.java.name,
                    )
                    if (fragment == null) {
                        fragmentTransaction.add(
                            AppResources.Id.container_banner_fragment,
                            bannerFragment,
                            BannerFragment::class.java.name,
                        )
                        fragmentTransaction.commit()
                    } else {
                        fragmentTransaction.replace(
                            AppResources.Id.container_banner_fragment,
                            bannerFragment,
                            BannerFragment::class.java.name,
                        )
                        fragmentTransaction.commitAllowingStateLoss()
                    }
                    // Show the banner
                    show(containerBannerFragment)
                } else {
                    // Hide the banner
                    hide(containerBannerFragment)
                }
            }
        }
    }

    fun loadBanners(repository: AirportRepository) {
        // The id and hashCode pair matches the one onResume subscribes with. That pairing ties
        // this instance's cached request to its own observer.
        getRequestManager().cacheObservable(
            AppResources.Id.banner_request,
            hashCode(),
            repository.getBanners(),
        )
    }

    override fun onResume() {
        getRequestManager().subscribe(AppResources.Id.banner_request, hashCode(), bannerObserver)
    }
}
