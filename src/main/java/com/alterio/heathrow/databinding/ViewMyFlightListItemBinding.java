/*
 * Binds one row of the flight list: a ConstraintLayout root with seven TextViews for airline
 * codes, times, date, flight number and status. Unlike the two screen bindings, its root is a
 * ConstraintLayout, so getRoot and the cast in bind use that type. The three-argument inflate lets
 * a caller size the row against a parent without attaching it, and bind can also wrap a row that
 * is already inflated. Either way, lookups run once and the instance only holds the resulting
 * references.
 */
package com.alterio.heathrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.R;

/**
 * <p>This class implements {@link androidx.viewbinding.ViewBinding} for the
 * layout {@code view_my_flight_list_item}.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class ViewMyFlightListItemBinding implements ViewBinding {
  // Returned by getRoot; it is the view the caller places in a container.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalAirlineCode;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView departureAirlineCode;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView flightDate;

  @NonNull
  public final TextView flightNumber;

  @NonNull
  public final TextView status;

  // Only bind calls this, after all seven lookups succeed.
  private ViewMyFlightListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalAirlineCode, @NonNull TextView arrivalTime,
      @NonNull TextView departureAirlineCode, @NonNull TextView departureTime,
      @NonNull TextView flightDate, @NonNull TextView flightNumber, @NonNull TextView status) {
    this.rootView = rootView;
    this.arrivalAirlineCode = arrivalAirlineCode;
    this.arrivalTime = arrivalTime;
    this.departureAirlineCode = departureAirlineCode;
    this.departureTime = departureTime;
    this.flightDate = flightDate;
    this.flightNumber = flightNumber;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyFlightListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the row's root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyFlightListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the row's layout parameters from parent
    // without attaching; attaching here would return parent rather than the row, and bind would
    // then search the wrong view.
    View root = inflater.inflate(R.layout.view_my_flight_list_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyFlightListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, so when several ids are absent, only the first is reported; if
    // both arrivalAirlineCode and status are missing, the error names arrivalAirlineCode.
    missingId: {
      id = R.id.arrivalAirlineCode;
      TextView arrivalAirlineCode = ViewBindings.findChildViewById(rootView, id);
      if (arrivalAirlineCode == null) {
        break missingId;
      }

      id = R.id.arrivalTime;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.departureAirlineCode;
      TextView departureAirlineCode = ViewBindings.findChildViewById(rootView, id);
      if (departureAirlineCode == null) {
        break missingId;
      }

      id = R.id.departureTime;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.flightDate;
      TextView flightDate = ViewBindings.findChildViewById(rootView, id);
      if (flightDate == null) {
        break missingId;
      }

      id = R.id.flightNumber;
      TextView flightNumber = ViewBindings.findChildViewById(rootView, id);
      if (flightNumber == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even after every child
      // was found.
      return new ViewMyFlightListItemBinding((ConstraintLayout) rootView, arrivalAirlineCode,
          arrivalTime, departureAirlineCode, departureTime, flightDate, flightNumber, status);
    }
    // The resource name, such as one ending in id/status, makes the thrown message identify which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
