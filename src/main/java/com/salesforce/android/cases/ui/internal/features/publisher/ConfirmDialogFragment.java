/*
 * Shows a dialog with a title and a message, given as string resource ids, plus confirm and cancel
 * buttons. newInstance puts the ids into the fragment arguments, onCreate picks the dialog style
 * and blocks cancelling, and onCreateView inflates the layout, fills both texts and wires the
 * buttons. Confirm calls the listener set through setListener, and cancel dismisses the dialog.
 */
package com.salesforce.android.cases.ui.internal.features.publisher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.salesforce.android.cases.ui.R;

import com.salesforce.android.service.common.ui.views.SalesforceTextView;

public class ConfirmDialogFragment extends AppCompatDialogFragment {

    private final static String TITLE_KEY = "title";
    private final static String MESSAGE_KEY = "message";

    /**
     * Kept only in this field, not in the arguments, so a re-created instance has none until
     * setListener is called again; while null, tapping confirm does nothing.
     */
    private ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * The ids go into the argument bundle rather than fields so the framework can restore them
     * when it re-creates the fragment.
     */
    public static ConfirmDialogFragment newInstance(@StringRes int title, @StringRes int message) {
        Bundle args = new Bundle();
        args.putInt(TITLE_KEY, title);
        args.putInt(MESSAGE_KEY, message);

        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CasesDialog);
        setShowsDialog(true);
        // Back presses and outside touches do not close the dialog, so the cancel button or the
        // listener's own code must dismiss it.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cases_confirm_dialog, container, false);

        Bundle arguments = getArguments();
        // With no arguments the layout's own default texts stay in place.
        if (arguments != null) {
            SalesforceTextView text = view.findViewById(R.id.dialog_title);
            text.setText(arguments.getInt(TITLE_KEY));

            text = view.findViewById(R.id.dialog_message);
            text.setText(arguments.getInt(MESSAGE_KEY));
        }

        View button = view.findViewById(R.id.dialog_confirm_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming does not dismiss the dialog; closing it after confirmation is left to
                // the listener.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        button = view.findViewById(R.id.dialog_cancel_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on setShowsDialog(true) from onCreate, which makes getDialog() return the
                // shown dialog.
                getDialog().dismiss();
            }
        });

        return view;
    }
}
