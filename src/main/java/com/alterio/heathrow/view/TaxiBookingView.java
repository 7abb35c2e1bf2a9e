/*
 * Compound view for one taxi provider, configured from XML attributes: a title, email, phone
 * number and booking URL. It inflates its layout into itself, shows the title, hides the phone and
 * email rows when their attribute is missing or empty, and turns clicks on the button, email and
 * phone into TaxiBookingListener callbacks carrying those values. The values are read once at
 * construction and captured by the click lambdas, so they never change afterwards; clicks before a
 * listener is set are dropped.
 */
package com.alterio.heathrow.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alterio.heathrow.R;

public class TaxiBookingView extends FrameLayout {

    private TaxiBookingListener listener;

    /**
     * Used when the view is inflated from XML; both constructors run the same setup.
     */
    public TaxiBookingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context, attrs);
    }

    public TaxiBookingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TaxiBookingView, 0, 0);

        // indices into the TaxiBookingView styleable
        String providerTitle = a.getString(R.styleable.TaxiBookingView_taxiTitle);
        String providerEmail = a.getString(R.styleable.TaxiBookingView_taxiEmail);
        String providerPhone = a.getString(R.styleable.TaxiBookingView_taxiPhone);
        String bookingUrl = a.getString(R.styleable.TaxiBookingView_taxiUrl);

        // The strings are read out before recycle, since a recycled TypedArray must not be read
        // again.
        a.recycle();

        // With this as the root, the layout is attached inside the FrameLayout and this view is
        // returned, so the lookups below search its children.
        View root = inflate(context, R.layout.view_taxi_booking, this);

        TextView emailView = root.findViewById(R.id.view_taxi_booking_email);
        TextView phoneView = root.findViewById(R.id.view_taxi_booking_phone_number);
        TextView providerHeader = root.findViewById(R.id.view_taxi_booking_title);
        Button bookingButton = root.findViewById(R.id.view_button_taxi_booking);

        providerHeader.setText(providerTitle);

        if (providerPhone != null && providerPhone.length() > 0) {
            phoneView.setVisibility(VISIBLE);
            phoneView.setText(providerPhone);
        } else {
            phoneView.setVisibility(GONE);
        }

        if (providerEmail != null && providerEmail.length() > 0) {
            emailView.setVisibility(VISIBLE);
            emailView.setText(providerEmail);
        } else {
            emailView.setVisibility(GONE);
        }

        // The email and phone listeners are attached even when those rows are hidden, but a GONE
        // view receives no clicks.
        bookingButton.setOnClickListener(v -> handleBookClick(bookingUrl, providerTitle, v));
        emailView.setOnClickListener(v -> handleEmailClick(providerEmail, v));
        phoneView.setOnClickListener(v -> handlePhoneClick(providerPhone, v));
    }

    private void handleBookClick(String bookingUrl, String providerTitle, View v) {
        if (listener != null) {
            listener.onBookClick(bookingUrl, providerTitle);
        }
    }

    private void handleEmailClick(String providerEmail, View v) {
        if (listener != null) {
            listener.onEmailClick(providerEmail);
        }
    }

    private void handlePhoneClick(String providerPhone, View v) {
        if (listener != null) {
            listener.onPhoneClick(providerPhone);
        }
    }

    /**
     * Replaces any earlier listener; passing null makes clicks do nothing.
     */
    public void setOnTaxiBooking(TaxiBookingListener l) {
        listener = l;
    }

    public interface TaxiBookingListener {
        void onEmailClick(String providerEmail);

        void onPhoneClick(String providerPhone);

        void onBookClick(String bookingUrl, String providerTitle);
    }

}
