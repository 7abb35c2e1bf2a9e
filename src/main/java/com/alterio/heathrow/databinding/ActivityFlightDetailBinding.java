/*
 * Holds typed references to the views of the flight detail layout, so callers can read and fill
 * them without repeated id lookups. Either inflate overload turns the layout resource into a view
 * tree and passes its root to bind. bind resolves thirteen child views by id in a fixed order and
 * throws on the first one it cannot find. Every instance comes from bind through the private
 * constructor, and all its view fields are final, so a binding never changes after it is built.
 */
package com.alterio.heathrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.wear.widget.BoxInsetLayout;

import com.alterio.heathrow.R;

/**
 * <p>This class implements {@link androidx.viewbinding.ViewBinding} for the
 * layout {@code activity_flight_detail}.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class ActivityFlightDetailBinding implements ViewBinding {
  // Kept private and exposed through getRoot, whose return type is narrowed to BoxInsetLayout so
  // callers need no cast.
  @NonNull
  private final BoxInsetLayout rootView;

  @NonNull
  public final ImageView airlineLogo;

  @NonNull
  public final TextView arrivalAirport;

  @NonNull
  public final TextView arrivalTerminal;

  @NonNull
  public final TextView arrivalTime;

  // The three Barrier fields are ConstraintLayout helpers rather than content views, but they are
  // looked up like the others, so removing any of them from the layout makes bind throw.
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrierFirst;

  @NonNull
  public final Barrier barrierLast;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView departureAirport;

  @NonNull
  public final TextView departureTerminal;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView flightId;

  @NonNull
  public final TextView status;

  // Reached only from bind, after every lookup has returned a non-null view, which is what keeps
  // the NonNull annotations on the fields true.
  private ActivityFlightDetailBinding(@NonNull BoxInsetLayout rootView, @NonNull ImageView airlineLogo,
      @NonNull TextView arrivalAirport, @NonNull TextView arrivalTerminal,
      @NonNull TextView arrivalTime, @NonNull Barrier barrier, @NonNull Barrier barrierFirst,
      @NonNull Barrier barrierLast, @NonNull TextView date, @NonNull TextView departureAirport,
      @NonNull TextView departureTerminal, @NonNull TextView departureTime,
      @NonNull TextView flightId, @NonNull TextView status) {
    this.rootView = rootView;
    this.airlineLogo = airlineLogo;
    this.arrivalAirport = arrivalAirport;
    this.arrivalTerminal = arrivalTerminal;
    this.arrivalTime = arrivalTime;
    this.barrier = barrier;
    this.barrierFirst = barrierFirst;
    this.barrierLast = barrierLast;
    this.date = date;
    this.departureAirport = departureAirport;
    this.departureTerminal = departureTerminal;
    this.departureTime = departureTime;
    this.flightId = flightId;
    this.status = status;
  }

  @Override
  @NonNull
  public BoxInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlightDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlightDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflating with attachment would return the
    // parent instead of the new root, and bind needs the root; the parent here only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_flight_detail, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlightDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id, so
    // control falls to the error report below; only a complete set of views reaches the return
    // inside.
    missingId: {
      id = R.id.airlineLogo;
      ImageView airlineLogo = ViewBindings.findChildViewById(rootView, id);
      if (airlineLogo == null) {
        break missingId;
      }

      id = R.id.arrivalAirport;
      TextView arrivalAirport = ViewBindings.findChildViewById(rootView, id);
      if (arrivalAirport == null) {
        break missingId;
      }

      id = R.id.arrivalTerminal;
      TextView arrivalTerminal = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTerminal == null) {
        break missingId;
      }

      id = R.id.arrivalTime;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrierFirst;
      Barrier barrierFirst = ViewBindings.findChildViewById(rootView, id);
      if (barrierFirst == null) {
        break missingId;
      }

      id = R.id.barrierLast;
      Barrier barrierLast = ViewBindings.findChildViewById(rootView, id);
      if (barrierLast == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.departureAirport;
      TextView departureAirport = ViewBindings.findChildViewById(rootView, id);
      if (departureAirport == null) {
        break missingId;
      }

      id = R.id.departureTerminal;
      TextView departureTerminal = ViewBindings.findChildViewById(rootView, id);
      if (departureTerminal == null) {
        break missingId;
      }

      id = R.id.departureTime;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.flightId;
      TextView flightId = ViewBindings.findChildViewById(rootView, id);
      if (flightId == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The layout's root must be a BoxInsetLayout; a view of another type passed to bind throws
      // ClassCastException here, even after all thirteen lookups succeed.
      return new ActivityFlightDetailBinding((BoxInsetLayout) rootView, airlineLogo, arrivalAirport,
          arrivalTerminal, arrivalTime, barrier, barrierFirst, barrierLast, date, departureAirport,
          departureTerminal, departureTime, flightId, status);
    }
    // getResourceName turns the integer id into a readable name, so if the date view were absent
    // the message would end in id/date rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
