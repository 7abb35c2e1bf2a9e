/*
 * Binds a host layout that holds two fragment container views, one above the other, each with its
 * own LinearLayout wrapper. bind looks up the four children top first, then bottom, and throws on
 * the first missing id. It then passes the FrameLayout root twice: once as the ViewBinding root
 * and once as hostLayout. Nothing here adds fragments to the containers; the binding only locates
 * the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.R;

public final class FragmentHostBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final FragmentContainerView bottomFragment;
    @NonNull
    public final LinearLayout topContainer;
    @NonNull
    public final FragmentContainerView topFragment;
    /**
     * Same object as root, so hostLayout and getRoot() return one instance.
     */
    @NonNull
    public final FrameLayout hostLayout;

    /**
     * The two FragmentContainerView parameters and the two LinearLayout parameters share types, so
     * their positions must match the call in bind exactly.
     */
    private FragmentHostBinding(
        @NonNull FrameLayout root,
        @NonNull LinearLayout bottomContainer,
        @NonNull FragmentContainerView bottomFragment,
        @NonNull LinearLayout topContainer,
        @NonNull FragmentContainerView topFragment,
        @NonNull FrameLayout hostLayout
    ) {
        this.root = root;
        this.bottomContainer = bottomContainer;
        this.bottomFragment = bottomFragment;
        this.topContainer = topContainer;
        this.topFragment = topFragment;
        this.hostLayout = hostLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static FragmentHostBinding inflateAttached(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflates detached; with attachToParent true, parent must be non-null or addView throws.
        final View rootView = inflater.inflate(R.layout.fragment_host, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static FragmentHostBinding bind(@NonNull View rootView) {
        final int idTopFragment = R.id.top_fragment;
        final int idTopContainer = R.id.top_container;
        final int idBottomFragment = R.id.bottom_fragment;
        final int idBottomContainer = R.id.bottom_container;

        // A view with this id but a type other than FragmentContainerView fails with
        // ClassCastException at this assignment, before the null check.
        final FragmentContainerView topFragment = ViewBindings.findChildViewById(rootView, idTopFragment);
        if (topFragment == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idTopFragment)));
        }
        final LinearLayout topContainer = ViewBindings.findChildViewById(rootView, idTopContainer);
        if (topContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idTopContainer)));
        }
        final FragmentContainerView bottomFragment = ViewBindings.findChildViewById(rootView, idBottomFragment);
        if (bottomFragment == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idBottomFragment)));
        }
        // Reaching the end of these checks means all four children were found under rootView.
        final LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, idBottomContainer);
        if (bottomContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idBottomContainer)));
        }

        // The root frame is also exposed as its own field.
        final FrameLayout hostLayout = (FrameLayout) rootView;

        // rootView has already passed the FrameLayout cast for hostLayout, so this cast cannot
        // fail here. The first and last arguments end up as the same reference.
        return new FragmentHostBinding(
            (FrameLayout) rootView,
            bottomContainer,
            bottomFragment,
            topContainer,
            topFragment,
            hostLayout
        );
    }
}
