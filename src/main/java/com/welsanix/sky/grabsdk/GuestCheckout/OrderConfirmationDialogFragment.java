/*
 * Shows an order summary as a dialog before an order is placed, pinned to the bottom of a
 * full-size window. The static factory packs store, gate, ready time, delivery flags and a JSON
 * copy of the cost line items into the argument bundle. onCreateView unpacks them into the public
 * fields, fills the layout and builds one row per cost line at runtime. Brand colours from
 * Grab.getGrabStyles() replace the defaults when they are non-zero. Back and Place Order both
 * dismiss the dialog and then call the matching listener, which callers attach through the
 * setters.
 */
package com.welsanix.sky.grabsdk.GuestCheckout;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;

import com.welsanix.sky.grabsdk.CursusData;
import com.welsanix.sky.grabsdk.CursusOrderLineItem;
import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.R;
import com.welsanix.sky.grabsdk.StringHelpers;
import com.welsanix.sky.grabsdk.StyledTextView;
import com.welsanix.sky.grabsdk.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderConfirmationDialogFragment extends DialogFragment {
    /**
     * Argument keys shared by the two ends of the bundle: getInstance writes each one and
     * onCreateView reads it back.
     */
    public static final String KEY_STORE_NAME = "KEY_STORE_NAME";
    public static final String KEY_NEAREST_GATE = "KEY_NEAREST_GATE";
    public static final String KEY_READY_TIME = "KEY_READY_TIME";
    public static final String KEY_COST_BREAKDOWN = "KEY_COST_BREAKDOWN";
    public static final String KEY_SHOW_MULT_LOC_WARNING = "KEY_SHOW_MULT_LOC_WARNING";
    public static final String KEY_IS_DELIVERY = "KEY_IS_DELIVERY";
    public static final String KEY_DELIVERY_LOCATION_MSG = "KEY_DELIVERY_LOCATION_MSG";

    /**
     * Filled from the arguments at the start of onCreateView, so a value assigned directly to one
     * of these before then is overwritten whenever arguments exist.
     */
    public String _storeName;
    public String _nearestGate;
    public String _estimatedReadyTime;
    public List<CursusOrderLineItem> _costBreakdown;
    public boolean _showMultLocWarning;
    public boolean _isDelivery;
    public String _strDeliveryLocationMsg;

    /**
     * Neither listener is stored in the arguments, so an instance the framework builds itself
     * starts with both null; a null listener means the button only dismisses the dialog.
     */
    public DialogCancelListener _cancelListener = null;
    public DialogConfirmListener _confirmListener = null;

    /**
     * The usual way to build the dialog: the values go into the arguments instead of a
     * constructor, and the no-frame style is applied with a theme that does not dim the
     * background.
     */
    public static OrderConfirmationDialogFragment getInstance(String storeName, String nearestGate,
                                                              String estimatedReadyTime, List<CursusOrderLineItem> costBreakdown, boolean showMultLocWarning,
                                                              String strDeliveryLocationMsg, boolean isDelivery) {
        OrderConfirmationDialogFragment dialog = new OrderConfirmationDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putString(KEY_STORE_NAME, storeName);
        bundle.putString(KEY_NEAREST_GATE, nearestGate);
        bundle.putString(KEY_READY_TIME, estimatedReadyTime);
        bundle.putBoolean(KEY_IS_DELIVERY, isDelivery);
        bundle.putBoolean(KEY_SHOW_MULT_LOC_WARNING, showMultLocWarning);
        bundle.putString(KEY_DELIVERY_LOCATION_MSG, strDeliveryLocationMsg);

        // A Bundle cannot take the list of line items directly, so it travels as Gson JSON text
        // and is parsed back with a TypeToken in onCreateView.
        String strCosts = new Gson().toJson(costBreakdown);

        if (!StringHelpers.isNullOrEmpty(strCosts)) {
            bundle.putString(KEY_COST_BREAKDOWN, strCosts);
        }

        dialog.setArguments(bundle);
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.GrabTheme_CustomProgressDialogNoDim);
        return dialog;
    }

    public DialogCancelListener getCancelListener() {
        return this._cancelListener;
    }

    public DialogConfirmListener getConfirmListener() {
        return this._confirmListener;
    }

    /**
     * The dialog window is anchored at the bottom and horizontally centred, and is sized to fill
     * the parent in both directions.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        if (bundle != null) {
            _storeName = bundle.getString(KEY_STORE_NAME);
            _nearestGate = bundle.getString(KEY_NEAREST_GATE);
            _estimatedReadyTime = bundle.getString(KEY_READY_TIME);
            _isDelivery = bundle.getBoolean(KEY_IS_DELIVERY);
            _strDeliveryLocationMsg = bundle.getString(KEY_DELIVERY_LOCATION_MSG);
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type
            // ArrayList<CursusOrderLineItem>, so Gson builds typed line items rather than generic
            // maps.
            Type type = new TypeToken<ArrayList<CursusOrderLineItem>>() {
            }.getType();
            _costBreakdown = gson.fromJson(bundle.getString(KEY_COST_BREAKDOWN), type);
            _showMultLocWarning = bundle.getBoolean(KEY_SHOW_MULT_LOC_WARNING);
        }

        View view = inflater.inflate(R.layout.dialog_order_confirmation, container, false);

        // Status bar uses the pressed shade of the navigation color, or of the primary green
        if (Grab.getGrabStyles().getNavigationControllerBackgroundColor() != 0) {
            getDialog().getWindow().setStatusBarColor(Utils.getPressedColor(Grab.getGrabStyles().getNavigationControllerBackgroundColor()));
        } else {
            getDialog().getWindow().setStatusBarColor(Utils.getPressedColor(getContext().getResources().getColor(R.color.primaryColor_green)));
        }

        StyledTextView txtConfirmationStore = view.findViewById(R.id.txtConfirmationStore);
        txtConfirmationStore.setText(_storeName);

        StyledTextView txtNearestGate = view.findViewById(R.id.txtNearestGate);
        StyledTextView txtEstimatedReady = view.findViewById(R.id.txtEstimatedReady);
        StyledTextView txtEstimatedHeader = view.findViewById(R.id.txtConfirmationEstimatedHeader);
        View whenToOrderBox = view.findViewById(R.id.dialog_order_confirmation_when_should_order_box);
        View tooSoonBox = view.findViewById(R.id.dialog_order_confirmation_too_soon_box);

        // Delivery puts the delivery-location message on the gate line, uses the delivery-time
        // header and hides both ordering-advice boxes. Pickup shows the formatted gate, or a blank
        // line when none is given, and then shows exactly one of the two advice boxes.
        if (_isDelivery) {
            txtNearestGate.setText(_strDeliveryLocationMsg);
            txtEstimatedHeader.setText(getResources().getString(R.string.order_estimated_delivery_time));
            whenToOrderBox.setVisibility(View.GONE);
            tooSoonBox.setVisibility(View.GONE);
        } else {
            txtNearestGate.setText(StringHelpers.isNullOrEmpty(_nearestGate) ? "" : String.format(getResources().getString(R.string.dialog_order_confirmation_near_gate_format), _nearestGate));
            txtEstimatedHeader.setText(getResources().getString(R.string.dialog_order_confirmation_estimated_ready));

            if(Grab.shouldShowWhenToOrderConfirmationMessage())
            {
                whenToOrderBox.setVisibility(View.VISIBLE);
                tooSoonBox.setVisibility(View.GONE);
            }
            else
            {
                whenToOrderBox.setVisibility(View.GONE);
                tooSoonBox.setVisibility(View.VISIBLE);
            }
        }
        // The ready-time line is formatted the same way in both modes; only the header above it
        // changes.
        txtEstimatedReady.setText(String.format(getResources().getString(R.string.dialog_order_confirmation_estimated_ready_format), _estimatedReadyTime));

        StyledTextView txtConfirmationMultLocations = view.findViewById(R.id.txtConfirmationMultLocations);
        if (_showMultLocWarning) {
            txtConfirmationMultLocations.setVisibility(View.VISIBLE);
        } else {
            txtConfirmationMultLocations.setVisibility(View.GONE);
        }

        JSONObject cursusJSON = null;
        boolean customerAtEUAirport = false;
        String euVATDisclaimer = "";

        CursusData.retrieveCurrencySymbolForCurrentAirport();

        // Any failure, such as a missing "cursus" file or invalid JSON, is swallowed and leaves
        // cursusJSON null. That keeps customerAtEUAirport false, so the VAT message is hidden.
        try {
            cursusJSON = new JSONObject(CursusData.readFromFile(inflater.getContext(), "cursus"));
        } catch (Exception e) {
        }

        // Any data center other than "US" shows the VAT disclaimer
        if (cursusJSON != null) {
            JSONObject currentAirportJson = cursusJSON.optJSONObject("currentAirport");
            if (currentAirportJson != null) {
                String customerGrabDataCenterId = currentAirportJson.optString("grabDataCenter", "");
                // A currentAirport object without "grabDataCenter" yields "" here, which is not
                // "US", so it counts as EU. The disclaimer text then defaults to "" if the key is
                // also missing, leaving a visible but empty message.
                customerAtEUAirport = !customerGrabDataCenterId.equalsIgnoreCase("US");

                if (customerAtEUAirport) {
                    euVATDisclaimer = cursusJSON.optString("euVATDisclaimer", "");
                }
            }
        }

        // "When to order" icons
        Drawable iconGreenCheck = getResources().getDrawable(R.drawable.icon_check_scaled_xsmall);

        iconGreenCheck.setLevel(1);
        // Halve the check icon's bounds
        Rect iconBounds = iconGreenCheck.getBounds();
        iconGreenCheck.setBounds((int)Math.floor(iconBounds.left * .5),
                (int)Math.floor(iconBounds.top * .5),
                (int)Math.floor(iconBounds.right * .5),
                (int)Math.floor(iconBounds.bottom *.5));
        if (Grab.getGrabStyles().getGrabCheckoutCheckMarkColor() != 0) {
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // users of the same resource. SRC_IN keeps the icon's shape but replaces its colours,
            // and a configured check-mark colour of 0 falls back to the default green.
            iconGreenCheck.mutate().setColorFilter(Grab.getGrabStyles().getGrabCheckoutCheckMarkColor(), PorterDuff.Mode.SRC_IN);
        } else {
            iconGreenCheck.mutate().setColorFilter(getResources().getColor(R.color.primaryColor_green), PorterDuff.Mode.SRC_IN);
        }

        Drawable iconRedX = getResources().getDrawable(R.drawable.icon_utility_dark_x_scaled_xsmall);

        iconRedX.setLevel(1);
        iconRedX.setBounds(0, 0, 4, 4);
        // The X icon always uses the fixed red and has no style override, unlike the check mark.
        iconRedX.mutate().setColorFilter(getResources().getColor(R.color.primaryColor_red), PorterDuff.Mode.SRC_IN);

        StyledTextView txtConfirmationWhenToOrder = view.findViewById(R.id.txtConfirmationWhenToOrder);
        txtConfirmationWhenToOrder.setCompoundDrawablesWithIntrinsicBounds(iconGreenCheck, null, null, null);
        txtConfirmationWhenToOrder.setCompoundDrawablePadding(Utils.convertDpToPixelInt(getContext(), 3));

        StyledTextView txtConfirmationWhenNotToOrder = view.findViewById(R.id.txtConfirmationWhenNotToOrder);
        txtConfirmationWhenNotToOrder.setCompoundDrawablesWithIntrinsicBounds(iconRedX, null, null, null);
        txtConfirmationWhenNotToOrder.setCompoundDrawablePadding(Utils.convertDpToPixelInt(getContext(), 3));

        // Rows are added to this ConstraintLayout. The guideline divides each row: the 70dp label
        // ends at it and the 70dp right-aligned amount starts at it.
        ConstraintLayout constraintLayout = view.findViewById(R.id.order_confirmation_cost_breakdown_view);
        Guideline guideline = view.findViewById(R.id.guidelineTotals);

        StyledTextView costLabel = null;
        StyledTextView costAmount = null;
        View previousTextView = null;

        StyledTextView txtTotalHeader = view.findViewById(R.id.txtTotalHeader);

        String totalCostDisplay = "";

        // Each non-total line becomes a label/amount row stacked under the previous one
        for (CursusOrderLineItem costItem : _costBreakdown) {
            // A "TOTAL" line (any letter case) is not drawn as a row; its amount goes into the
            // total header instead. If several appear, the last one wins, and if none appears the
            // header reads "Total " with nothing after it.
            if (costItem.getOrderLineItemTypeIdentifier().equalsIgnoreCase("TOTAL")) {
                totalCostDisplay = costItem.getAmountDisplay();
            } else {
                ConstraintLayout.LayoutParams costLabelParams = new ConstraintLayout.LayoutParams(Utils.convertDpToPixelInt(getContext(), 70), ConstraintLayout.LayoutParams.WRAP_CONTENT);
                ConstraintLayout.LayoutParams costAmountParams = new ConstraintLayout.LayoutParams(Utils.convertDpToPixelInt(getContext(), 70), ConstraintLayout.LayoutParams.WRAP_CONTENT);

                costLabel = (StyledTextView) getLayoutInflater().inflate(R.layout.styled_textview_book_medium_black, null);
                // Generated ids are needed because constraints refer to views by id, and the next
                // row attaches its top to this label's id.
                costLabel.setId(ViewCompat.generateViewId());
                costLabel.setText(costItem.getItemLabel());

                costAmount = (StyledTextView) getLayoutInflater().inflate(R.layout.styled_textview_book_medium_black, null);
                costAmount.setText(costItem.getAmountDisplay());
                costAmount.setId(ViewCompat.generateViewId());
                costAmount.setGravity(Gravity.RIGHT);

                costLabelParams.endToStart = guideline.getId();
                costAmountParams.startToEnd = guideline.getId();

                // The first row is pinned to the top of the layout, and each later row sits 5dp
                // below the previous label. With three non-total items, row 1 is at the top, row 2
                // hangs from row 1's label and row 3 from row 2's.
                if (previousTextView == null) {
                    costLabelParams.topToTop = constraintLayout.getId();
                    costAmountParams.topToTop = constraintLayout.getId();
                } else {
                    costLabelParams.topToBottom = previousTextView.getId();
                    costLabelParams.topMargin = Utils.convertDpToPixelInt(getContext(), 5);
                    costAmountParams.topToBottom = previousTextView.getId();
                    costAmountParams.topMargin = Utils.convertDpToPixelInt(getContext(), 5);
                }

                costLabel.setLayoutParams(costLabelParams);
                costAmount.setLayoutParams(costAmountParams);

                constraintLayout.addView(costLabel);
                constraintLayout.addView(costAmount);

                // Only the label is remembered; both views of the next row take their top from it.
                previousTextView = costLabel;
            }
        }

        // After the loop, costLabel holds the last row's label, so the total header goes under the
        // final row. It is pinned to the top of the layout when only a TOTAL item, or no item, was
        // given.
        ConstraintLayout.LayoutParams  txtTotalHeaderParams =  (ConstraintLayout.LayoutParams)txtTotalHeader.getLayoutParams();
        if (costLabel != null) {
            txtTotalHeaderParams.topToBottom = costLabel.getId();
        } else {
            txtTotalHeaderParams.topToTop = constraintLayout.getId();
        }
        txtTotalHeader.setLayoutParams(txtTotalHeaderParams);
        // The "Total" prefix is fixed in code; a total of "$12.50" gives "Total $12.50".
        txtTotalHeader.setText(String.format("Total %s", totalCostDisplay));

        Button btnConfirmationBack = view.findViewById(R.id.btnConfirmationBack);
        btnConfirmationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first and the callback runs afterwards, so a listener
                // that opens another screen does so with this dialog already on its way out.
                dismiss();

                if (_cancelListener != null) {
                    _cancelListener.onDialogCancelled();
                }
            }
        });

        Button btnConfirmationPlaceOrder = view.findViewById(R.id.btnConfirmationPlaceOrder);
        btnConfirmationPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                // The confirm listener is read when the button is clicked, so it may be attached
                // before or after the dialog is shown.
                if (_confirmListener != null) {
                    _confirmListener.onDialogConfirmed();
                }
            }
        });

        TextView txtVATMessage = view.findViewById(R.id.txtVATMessage);
        // Visibility uses the data-center check made earlier, so a failed read of the cursus data
        // always hides this message.
        if (customerAtEUAirport) {
            txtVATMessage.setVisibility(View.VISIBLE);
            txtVATMessage.setText(euVATDisclaimer);
        } else {
            txtVATMessage.setVisibility(View.GONE);
        }

        // A highlighted text colour, when set, is applied to the title and the total header only;
        // otherwise the colours from the layout remain.
        if (Grab.getGrabStyles().getGrabHighlightedTextColor() != 0) {
            ((TextView) view.findViewById(R.id.txtConfirmationTitle)).setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
            ((TextView) view.findViewById(R.id.txtTotalHeader)).setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
        }

        // Only a configured continue-button colour replaces the Place Order background. It uses
        // the base colour, its pressed shade and light gray for the other states; the Back button
        // is never restyled.
        if (Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0) {
            int iColorPressed = Utils.getPressedColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());
            Drawable makeRequestDrawable = Utils.getButtonBackgroundWithStates(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(), Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(), iColorPressed, iColorPressed, getResources().getColor(R.color.grab_text_light_gray), getResources().getColor(R.color.grab_text_light_gray), 0, 0);
            btnConfirmationPlaceOrder.setBackground(makeRequestDrawable);
        }

        return view;
    }

    /**
     * Either setter can be called at any time before the click, because the click handlers read
     * the fields when they fire.
     */
    public void setCancelListener(DialogCancelListener listener) {
        this._cancelListener = listener;
    }

    public void setConfirmListener(DialogConfirmListener listener) {
        this._confirmListener = listener;
    }

    /**
     * Callback for the Back button; it is called only after dismiss() has been requested.
     */
    public interface DialogCancelListener {
        void onDialogCancelled();
    }

    /**
     * Callback for Place Order; like the cancel callback it runs after the dialog is dismissed.
     */
    public interface DialogConfirmListener {
        void onDialogConfirmed();
    }
}
