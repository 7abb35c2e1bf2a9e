/*
 * Shows a dialog with a title and a message taken from string resource ids stored in the fragment
 * arguments. newInstance builds the argument bundle, onCreate sets the style and turns off
 * cancelling, and onCreateView inflates the layout and fills both texts. The class attaches no
 * click handlers.
 */
package com.salesforce.android.cases.ui.internal.features.shared;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.salesforce.android.cases.ui.R;

import com.salesforce.android.service.common.ui.views.SalesforceTextView;

public class InfoDialogFragment extends AppCompatDialogFragment {

    private final static String TITLE_KEY = "title";
    private final static String MESSAGE_KEY = "message";

    /**
     * The ids are kept in the arguments, not in fields, so a fragment re-created by the framework
     * still shows the same texts.
     */
    public static InfoDialogFragment newInstance(@StringRes int title, @StringRes int message) {
        Bundle args = new Bundle();
        args.putInt(TITLE_KEY, title);
        args.putInt(MESSAGE_KEY, message);

        InfoDialogFragment fragment = new InfoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CasesDialog);
        setShowsDialog(true);
        // With cancelling off and no handlers in this class, nothing here closes the dialog; it
        // must be dismissed from outside or by the layout.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cases_info_dialog, container, false);

        Bundle arguments = getArguments();
        // Without arguments the layout's default texts remain.
        if (arguments != null) {
            SalesforceTextView text = view.findViewById(R.id.dialog_title);
            text.setText(arguments.getInt(TITLE_KEY));

            text = view.findViewById(R.id.dialog_message);
            text.setText(arguments.getInt(MESSAGE_KEY));
        }

        return view;
    }
}
