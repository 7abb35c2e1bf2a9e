/*
 * Stands in for whichever screen the attached client's navigation currently shows. When attached
 * to a KnowledgeActivity, it asks the client's navigation for the current SceneState and takes
 * that state's ScreenDelegate. Every later lifecycle and menu callback forwards to that screen,
 * and each one does nothing, or returns null or false, when no screen was found. The navigator
 * state is saved when the view is destroyed and restored when view state is restored.
 * KnowledgeNavigator creates instances through FragmentFactory.
 */
package com.salesforce.android.knowledge.ui.internal.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.salesforce.android.knowledge.ui.R;
import com.salesforce.android.knowledge.ui.internal.ScreenDelegate;
import com.salesforce.android.knowledge.ui.internal.client.KnowledgeClient;
import com.salesforce.android.knowledge.ui.internal.navigation.SceneState;

/**
 * A {@link Fragment} resolving the {@link SceneState} of the {@link KnowledgeClient} attached
 * to the {@link KnowledgeActivity} and delegating its lifecycle to that state's screen.
 *
 * @hide
 */
public class KnowledgeFragment extends Fragment {
    @Nullable
    private SceneState navigator;

    @Nullable
    private ScreenDelegate screen;

    /**
     * Returns null when the activity has no client, for example after its weak reference was
     * cleared, or when the client has no navigation.
     */
    @Nullable
    private SceneState resolveNavigator(KnowledgeActivity activity) {
        KnowledgeClient client = activity.getClient();

        if (client != null && client.getNavigation() != null) {
            return client.getNavigation().currentView(activity);
        }

        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the activity's container already exists when it receives the
        // screen's color resource as its background.
        if (screen != null) {
            getActivity().findViewById(R.id.knowledge_container)
                    .setBackgroundResource(screen.getBackgroundColor());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // onAttach is the first of these callbacks, so navigator and screen are fixed here for the
        // fragment's whole lifecycle; in any other activity both stay null and the fragment shows
        // no view.
        if (context instanceof KnowledgeActivity) {
            navigator = resolveNavigator((KnowledgeActivity) context);

            if (navigator != null) {
                screen = navigator.getScene();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Menu callbacks reach this fragment only if it is flagged here, so the screen's answer
        // decides whether onCreateOptionsMenu and onOptionsItemSelected are forwarded at all.
        if (screen != null) {
            setHasOptionsMenu(screen.hasOptionsMenu());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (screen != null) {
            screen.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (screen != null) {
            final View view = screen.onCreateView(inflater, container, savedInstanceState);

            // The toolbar is read only after the screen has built its view, and it is installed
            // only for screens that report an options menu.
            if (screen.hasOptionsMenu()) {
                ((AppCompatActivity)getActivity()).setSupportActionBar(screen.getToolbar());
            }

            return view;
        }

        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The navigator saves first, before the screen runs its own onDestroyView.
        if (navigator != null) {
            navigator.save();
        }

        if (screen != null) {
            screen.onDestroyView();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (screen != null) {
            return screen.onOptionsItemSelected(item);
        }

        return false;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Restore runs after onCreateView and onActivityCreated, so the screen's views already
        // exist when the navigator restores its state.
        if (navigator != null) {
            navigator.restore();
        }
    }

    /**
     * KnowledgeNavigator calls createFragment on every commit, so a subclass can supply a custom
     * KnowledgeFragment.
     */
    static class FragmentFactory {
        KnowledgeFragment createFragment() {
            return new KnowledgeFragment();
        }
    }
}
