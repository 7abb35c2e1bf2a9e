/*
 * Holds the new-case form screen, built entirely in code as a vertical column: a progress bar, a
 * hidden message line, a scrollable form column and a submit button that starts disabled. The
 * presenter given to setPresenter drives it through the contract methods. It adds one item view
 * per field to the form in the order it asks for them, switches the progress bar and the submit
 * button, and shows messages. Clicks on submit and the discard confirmation go back to that
 * presenter. Loading and saving share the one progress bar, so hiding either state hides it for
 * both.
 */
package com.salesforce.android.cases.ui.internal.features.publisher;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.salesforce.android.cases.core.model.CaseField;
import com.salesforce.android.cases.ui.R;
import com.salesforce.android.cases.ui.internal.views.AttachmentItemView;
import com.salesforce.android.cases.ui.internal.views.CaseItemView;

/**
 * The new-case form: the fields of the create-case action, a submit button and the states of
 * loading and saving.
 */
public class CasePublisherView extends LinearLayout implements CasePublisherContract.PublisherView {
    private final LinearLayout form;
    private final ScrollView scroll;
    private final ProgressBar progress;
    private final TextView message;
    private final Button submit;
    private CasePublisherContract.PublisherPresenter presenter;
    private FragmentManager fragmentManager;

    public CasePublisherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        progress = new ProgressBar(context);
        addView(progress);
        message = new TextView(context);
        message.setVisibility(GONE);
        addView(message);
        scroll = new ScrollView(context);
        form = new LinearLayout(context);
        form.setOrientation(VERTICAL);
        scroll.addView(form);
        // Height 0 with weight 1 makes the scroll view take whatever height is left between the
        // message line and the submit button, so the button stays on screen however long the form
        // gets.
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        submit = new Button(context);
        submit.setText(R.string.scf_submit);
        // The button stays disabled until the presenter calls enableSubmit, which it presumably
        // does once the form is complete.
        submit.setEnabled(false);
        // The presenter is looked up when the click happens, not when the view is built, so it
        // only has to be set before the button can be clicked.
        submit.setOnClickListener(v -> presenter.submit());
        addView(submit);
    }

    @Override
    public void setPresenter(@NonNull CasePublisherContract.PublisherPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setFragmentManager(@NonNull FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public CaseItemView createItemView(CaseField field) {
        CaseItemView item = new CaseItemView(getContext(), field);
        // Fields and attachments go into the same column, so the form shows them in the order the
        // presenter calls these two methods.
        form.addView(item);
        return item;
    }

    @Override
    public AttachmentItemView createAttachmentView(CaseField field) {
        AttachmentItemView item = new AttachmentItemView(getContext(), field);
        form.addView(item);
        return item;
    }

    @Override
    public void clearForm() {
        // Removes both kinds of item view at once.
        form.removeAllViews();
    }

    @Override
    public void refreshList() {
        form.requestLayout();
    }

    @Override
    public void scrollToEnd() {
        scroll.fullScroll(View.FOCUS_DOWN);
    }

    @Override
    public void showEmpty() {
        showMessage(R.string.scf_unable_to_load_form);
    }

    @Override
    public void showLoading() {
        // The same bar as showSaving, so a hideLoading during a save also hides the saving state.
        progress.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        progress.setVisibility(GONE);
    }

    @Override
    public void showError() {
        showMessage(R.string.scf_form_error);
    }

    @Override
    public void showSaving() {
        progress.setVisibility(VISIBLE);
    }

    @Override
    public void hideSaving() {
        progress.setVisibility(GONE);
    }

    @Override
    public void enableSubmit() {
        submit.setEnabled(true);
    }

    @Override
    public void disableSubmit() {
        submit.setEnabled(false);
    }

    @Override
    public void showSuccess() {
        showMessage(R.string.scf_case_submitted);
    }

    @Override
    public void showDiscardDialog() {
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(R.string.scf_discard_title,
                R.string.scf_discard_message);
        // The order is dismiss the dialog, let the presenter reset its state, then finish the
        // activity.
        dialog.setListener(() -> {
            dialog.dismiss();
            presenter.reset();
            closeView();
        });
        // Needs the manager passed to setFragmentManager; the dialog is added under the tag
        // "discard".
        dialog.show(fragmentManager, "discard");
    }

    @Override
    public void closeView() {
        // When the view sits in a context that is not an Activity, this does nothing.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    private void showMessage(int text) {
        // The single message line is shared by the empty, error and success states, so the latest
        // call replaces the text; nothing in this class hides it again once it is shown.
        message.setText(text);
        message.setVisibility(VISIBLE);
    }
}
