/*
 * Binds the settings screen under a FrameLayout root, exposing twelve views and one nested header
 * binding. inflate and inflateAttached produce the tree and hand it to bind. bind declares all ids
 * up front, then resolves them one by one in a fixed order and stops with a NullPointerException
 * naming the first id not found. The header binding is built from its included view before the
 * content container is looked up. The private constructor then receives everything in its own
 * parameter order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.R;
import com.google.android.material.appbar.AppBarLayout;

public final class SettingsScreenBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RelativeLayout actionRow;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final LinearLayout header;
    /**
     * Typed as SwitchCompat, so a view with this id that is not a SwitchCompat fails the cast in
     * bind.
     */
    @NonNull
    public final SwitchCompat switchView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final LinearLayout section;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    /**
     * Nested binding for the included header layout; its children are reached through it.
     */
    @NonNull
    public final HeaderBinding included;

    /**
     * Three LinearLayout parameters (container, header, section) and four TextView parameters
     * share types. A swapped argument therefore compiles but binds the wrong view to a field.
     */
    private SettingsScreenBinding(
        @NonNull FrameLayout root,
        @NonNull LinearLayout container,
        @NonNull RelativeLayout actionRow,
        @NonNull AppBarLayout appBar,
        @NonNull ImageView iconView,
        @NonNull TextView footerView,
        @NonNull LinearLayout header,
        @NonNull SwitchCompat switchView,
        @NonNull RecyclerView listView,
        @NonNull LinearLayout section,
        @NonNull TextView labelView,
        @NonNull TextView subtitleView,
        @NonNull TextView titleView,
        @NonNull HeaderBinding included
    ) {
        this.root = root;
        this.container = container;
        this.actionRow = actionRow;
        this.appBar = appBar;
        this.iconView = iconView;
        this.footerView = footerView;
        this.header = header;
        this.switchView = switchView;
        this.listView = listView;
        this.section = section;
        this.labelView = labelView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.included = included;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the returned root is neither attached nor given
        // parent-specific layout params.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static SettingsScreenBinding inflateAttached(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Always inflates detached and attaches below if asked. attachToParent true with a null
        // parent throws a NullPointerException at addView.
        final View rootView = inflater.inflate(R.layout.settings_screen, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static SettingsScreenBinding bind(@NonNull View rootView) {
        // R.id values are app-wide, so names such as app_bar, content_container and icon_image
        // resolve to the same ints used by AppBarListBinding. The search still stays inside this
        // rootView.
        final int idActionRow = R.id.settings_action_row;
        final int idAppBar = R.id.app_bar;
        final int idContainer = R.id.content_container;
        final int idFooter = R.id.settings_footer;
        final int idHeader = R.id.settings_header;
        final int idIcon = R.id.icon_image;
        final int idIncluded = R.id.header_include;
        final int idLabel = R.id.settings_label;
        final int idList = R.id.settings_list;
        final int idSection = R.id.settings_section;
        final int idSubtitle = R.id.settings_subtitle;
        final int idSwitch = R.id.settings_switch;
        final int idTitle = R.id.settings_title;

        // The first lookup that returns null throws and later ids are never checked, so a layout
        // missing several views reports them one at a time, in this order.
        final LinearLayout header = ViewBindings.findChildViewById(rootView, idHeader);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idHeader)));
        }
        final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, idAppBar);
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idAppBar)));
        }
        final TextView titleView = ViewBindings.findChildViewById(rootView, idTitle);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idTitle)));
        }
        final TextView subtitleView = ViewBindings.findChildViewById(rootView, idSubtitle);
        if (subtitleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idSubtitle)));
        }
        final LinearLayout section = ViewBindings.findChildViewById(rootView, idSection);
        if (section == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idSection)));
        }
        final ImageView iconView = ViewBindings.findChildViewById(rootView, idIcon);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idIcon)));
        }
        final TextView labelView = ViewBindings.findChildViewById(rootView, idLabel);
        if (labelView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idLabel)));
        }
        // A view with this id that is not a RelativeLayout throws ClassCastException at this
        // assignment, before the null check.
        final RelativeLayout actionRow = ViewBindings.findChildViewById(rootView, idActionRow);
        if (actionRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idActionRow)));
        }
        final RecyclerView listView = ViewBindings.findChildViewById(rootView, idList);
        if (listView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idList)));
        }
        final SwitchCompat switchView = ViewBindings.findChildViewById(rootView, idSwitch);
        if (switchView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idSwitch)));
        }
        final TextView footerView = ViewBindings.findChildViewById(rootView, idFooter);
        if (footerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idFooter)));
        }
        final View includedView = ViewBindings.findChildViewById(rootView, idIncluded);
        if (includedView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idIncluded)));
        }
        // HeaderBinding.bind receives the included view, not rootView. It runs before the
        // container lookup, so any exception it raises comes ahead of a missing content container.
        final HeaderBinding includedBinding = HeaderBinding.bind(includedView);
        final LinearLayout container = ViewBindings.findChildViewById(rootView, idContainer);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idContainer)));
        }

        // The root must be a FrameLayout. The remaining arguments follow the constructor's
        // parameter order, not the lookup order above.
        return new SettingsScreenBinding(
            (FrameLayout) rootView,
            container,
            actionRow,
            appBar,
            iconView,
            footerView,
            header,
            switchView,
            listView,
            section,
            labelView,
            subtitleView,
            titleView,
            includedBinding
        );
    }
}
