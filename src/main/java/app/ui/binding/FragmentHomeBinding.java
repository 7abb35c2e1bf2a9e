/*
 * Binds fragment_home, whose ScrollView root holds a header, an emergency icon, weather and
 * message texts, a progress bar, a flight title and container, a banner, guide tabs, eat and shop
 * sections and a sections container. Five of the twelve fields are objects built by another type's
 * static bind from the found view rather than plain views: HomeView for the header, BannerBinding,
 * TabBinding, and HomeSectionBinding twice. bind looks up each id in field order, builds each
 * wrapper as soon as its root is found, and throws at the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.R;
import com.alterio.heathrow.databinding.HomeView;

/**
 * Every field is final and is set once by the private constructor, so a binding refers to the view
 * tree passed to bind for its whole life.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * The root is a ScrollView, so getRoot returns that type, and every child below is found
     * beneath it.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Not a View: HomeView.bind wraps the view found at home_header, so header code goes through
     * this object.
     */
    @NonNull
    public final HomeView header;

    @NonNull
    public final ImageView emergencyIcon;

    @NonNull
    public final TextView weatherText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView flightTitle;

    @NonNull
    public final FrameLayout flightContainer;

    /**
     * Wrapper built by BannerBinding.bind over the view at home_banner_section.
     */
    @NonNull
    public final BannerBinding bannerSection;

    /**
     * Wrapper built by TabBinding.bind over the view at home_guide_tabs.
     */
    @NonNull
    public final TabBinding guideTabs;

    /**
     * eatSection and shopSection share the HomeSectionBinding type, but each comes from its own
     * bind call on its own root, home_eat_section and home_shop_section.
     */
    @NonNull
    public final HomeSectionBinding eatSection;

    @NonNull
    public final HomeSectionBinding shopSection;

    @NonNull
    public final LinearLayout sectionsContainer;

    /**
     * Positional parameters: eatSection and shopSection share a type, as do most of the text
     * views, so a swapped argument in bind would compile yet bind the wrong view.
     */
    private FragmentHomeBinding(@NonNull ScrollView rootView, @NonNull HomeView header, @NonNull ImageView emergencyIcon, @NonNull TextView weatherText, @NonNull ProgressBar progressBar, @NonNull TextView messageText, @NonNull TextView flightTitle, @NonNull FrameLayout flightContainer, @NonNull BannerBinding bannerSection, @NonNull TabBinding guideTabs, @NonNull HomeSectionBinding eatSection, @NonNull HomeSectionBinding shopSection, @NonNull LinearLayout sectionsContainer) {
        this.rootView = rootView;
        this.header = header;
        this.emergencyIcon = emergencyIcon;
        this.weatherText = weatherText;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.flightTitle = flightTitle;
        this.flightContainer = flightContainer;
        this.bannerSection = bannerSection;
        this.guideTabs = guideTabs;
        this.eatSection = eatSection;
        this.shopSection = shopSection;
        this.sectionsContainer = sectionsContainer;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false returns the inflated root, which bind needs. addView then attaches it
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, and each wrapper is bound before the next id is looked up, so
     * anything a wrapper's bind throws comes ahead of the checks on later ids.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // A missing view throws here, naming its id.
        View headerView = ViewBindings.findChildViewById(rootView, R.id.home_header);
        if (headerView == null) {
            throw new NullPointerException("Missing required view with ID: home_header");
        }
        // Called only after the null check above, so HomeView.bind always receives a view that
        // exists.
        HomeView header = HomeView.bind(headerView);
        ImageView emergencyIcon = ViewBindings.findChildViewById(rootView, R.id.home_emergency_icon);
        if (emergencyIcon == null) {
            throw new NullPointerException("Missing required view with ID: home_emergency_icon");
        }
        TextView weatherText = ViewBindings.findChildViewById(rootView, R.id.home_weather_text);
        if (weatherText == null) {
            throw new NullPointerException("Missing required view with ID: home_weather_text");
        }
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.home_progress);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: home_progress");
        }
        TextView messageText = ViewBindings.findChildViewById(rootView, R.id.home_message_text);
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: home_message_text");
        }
        TextView flightTitle = ViewBindings.findChildViewById(rootView, R.id.home_flight_title);
        if (flightTitle == null) {
            throw new NullPointerException("Missing required view with ID: home_flight_title");
        }
        FrameLayout flightContainer = ViewBindings.findChildViewById(rootView, R.id.home_flight_container);
        if (flightContainer == null) {
            throw new NullPointerException("Missing required view with ID: home_flight_container");
        }
        View bannerSectionView = ViewBindings.findChildViewById(rootView, R.id.home_banner_section);
        if (bannerSectionView == null) {
            throw new NullPointerException("Missing required view with ID: home_banner_section");
        }
        BannerBinding bannerSection = BannerBinding.bind(bannerSectionView);
        View guideTabsView = ViewBindings.findChildViewById(rootView, R.id.home_guide_tabs);
        if (guideTabsView == null) {
            throw new NullPointerException("Missing required view with ID: home_guide_tabs");
        }
        TabBinding guideTabs = TabBinding.bind(guideTabsView);
        View eatSectionView = ViewBindings.findChildViewById(rootView, R.id.home_eat_section);
        if (eatSectionView == null) {
            throw new NullPointerException("Missing required view with ID: home_eat_section");
        }
        HomeSectionBinding eatSection = HomeSectionBinding.bind(eatSectionView);
        View shopSectionView = ViewBindings.findChildViewById(rootView, R.id.home_shop_section);
        if (shopSectionView == null) {
            throw new NullPointerException("Missing required view with ID: home_shop_section");
        }
        // A second HomeSectionBinding, made by a separate call on a different view from
        // eatSection.
        HomeSectionBinding shopSection = HomeSectionBinding.bind(shopSectionView);
        LinearLayout sectionsContainer = ViewBindings.findChildViewById(rootView, R.id.home_sections_container);
        if (sectionsContainer == null) {
            throw new NullPointerException("Missing required view with ID: home_sections_container");
        }
        // The ScrollView cast assumes the layout root is a ScrollView; a root of another type
        // throws ClassCastException here, after all twelve lookups passed.
        return new FragmentHomeBinding((ScrollView) rootView, header, emergencyIcon, weatherText, progressBar, messageText, flightTitle, flightContainer, bannerSection, guideTabs, eatSection, shopSection, sectionsContainer);
    }
}
