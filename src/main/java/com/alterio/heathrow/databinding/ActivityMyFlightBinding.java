/*
 * Binds the flight list screen, whose layout holds a WearableRecyclerView, two LinearLayouts, a
 * TextView and a ProgressBar under a BoxInsetLayout root. inflate builds the view tree and passes
 * its root to bind. bind looks up the five child views in order and throws, naming the first one
 * it cannot find. An instance only holds these references and keeps no other state.
 */
package com.alterio.heathrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.wear.widget.BoxInsetLayout;
import androidx.wear.widget.WearableRecyclerView;

import com.alterio.heathrow.R;

/**
 * <p>This class implements {@link androidx.viewbinding.ViewBinding} for the
 * layout {@code activity_my_flight}.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class ActivityMyFlightBinding implements ViewBinding {
  @NonNull
  private final BoxInsetLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final TextView message;

  @NonNull
  public final WearableRecyclerView myFlightList;

  @NonNull
  public final LinearLayout myFlightListContainer;

  @NonNull
  public final ProgressBar progress;

  // Private, so bind is the single place an instance is created, and every field is non-null by
  // then.
  private ActivityMyFlightBinding(@NonNull BoxInsetLayout rootView, @NonNull LinearLayout empty,
      @NonNull TextView message, @NonNull WearableRecyclerView myFlightList,
      @NonNull LinearLayout myFlightListContainer, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.empty = empty;
    this.message = message;
    this.myFlightList = myFlightList;
    this.myFlightListContainer = myFlightListContainer;
    this.progress = progress;
  }

  @Override
  @NonNull
  public BoxInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching through the inflater would make
    // it return the parent instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.activity_my_flight, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFlightBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks here with id left at the missing view's id, which skips
    // the constructor call.
    missingId: {
      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.myFlightList;
      WearableRecyclerView myFlightList = ViewBindings.findChildViewById(rootView, id);
      if (myFlightList == null) {
        break missingId;
      }

      id = R.id.myFlightListContainer;
      LinearLayout myFlightListContainer = ViewBindings.findChildViewById(rootView, id);
      if (myFlightListContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // rootView must be a BoxInsetLayout, or this cast throws ClassCastException even though all
      // five children were found.
      return new ActivityMyFlightBinding((BoxInsetLayout) rootView, empty, message, myFlightList,
          myFlightListContainer, progress);
    }
    // Turns the id into its resource name, so a missing progress view is reported by a name ending
    // in id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
