/*
 * Inflates the case feed screen and links its widgets to a CaseFeedContract.Presenter. The
 * presenter drives the screen through the show, hide, set and enable methods, and user actions
 * flow back to it. Swipe-to-refresh calls refresh(), and the toolbar back icon calls
 * onNavigateBack(). The send button, the keyboard send action and the snackbar retry all go
 * through sendMessage() and submitMessage(). The text watcher enables sending as text appears and
 * disables it when the input empties. setPresenter() must run before setCaseId(), which otherwise
 * throws, and before a refresh, back or send action reaches the presenter.
 */
package com.salesforce.android.cases.ui.internal.features.casefeed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.snackbar.Snackbar;
import com.salesforce.android.cases.core.internal.util.StringUtils;
import com.salesforce.android.cases.ui.internal.features.casefeed.adapter.CaseFeedItemAdapterFactory;
import com.salesforce.android.cases.ui.internal.utils.ViewUtils;
import com.salesforce.android.service.common.ui.internal.android.AndroidFeedHelper;
import com.salesforce.android.service.common.ui.internal.messaging.MessageFeedAdapter;
import com.salesforce.android.service.common.ui.internal.text.SearchTextWatcher;
import com.salesforce.android.service.common.ui.views.SalesforceProgressSpinner;
import com.salesforce.android.service.common.ui.views.SalesforceTitleTextToolbar;

import com.salesforce.android.cases.ui.R;

import java.util.List;

/**
 * View class for the Case Feed
 * {@link #setCaseId(String)}
 */
public class CaseFeedView extends CoordinatorLayout
        implements CaseFeedContract.View, SearchTextWatcher.TextChangeListener {

    /**
     * Set only through setPresenter(). Refresh, back navigation and setCaseId() dereference it or
     * require it to be non-null.
     */
    @VisibleForTesting
    CaseFeedContract.Presenter presenter;
    @VisibleForTesting
    SalesforceProgressSpinner progressSpinner;
    @VisibleForTesting
    View emptyStateView;
    @VisibleForTesting
    ViewGroup errorContainer;
    @VisibleForTesting
    ViewGroup bannerContainer;
    @VisibleForTesting
    SalesforceTitleTextToolbar toolbar;
    @VisibleForTesting
    SwipeRefreshLayout swipeRefresh;
    @VisibleForTesting
    EditText messageInput;
    @VisibleForTesting
    View sendButton;
    @VisibleForTesting
    MessageFeedAdapter feedAdapter;
    @VisibleForTesting
    RecyclerView recyclerView;
    @VisibleForTesting
    SearchTextWatcher textWatcher;


    public CaseFeedView(Context context) {
        this(context, null);
    }

    public CaseFeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaseFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflating with attachToRoot true makes the layout's children part of this view, so the
     * findViewById calls below find them. The null checks skip wiring for any widget the layout
     * lacks.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.case_feed_view, this, true);

        toolbar = findViewById(R.id.toolbar);
        emptyStateView = findViewById(R.id.empty_state);
        recyclerView = findViewById(R.id.recycler_view);
        progressSpinner = findViewById(R.id.progress_spinner);
        errorContainer = findViewById(R.id.error_container);
        bannerContainer = findViewById(R.id.banner_container);
        messageInput = findViewById(R.id.message_input);
        sendButton = findViewById(R.id.send_button);

        // initialize text watcher and listen
        textWatcher = new SearchTextWatcher();
        // Routes input changes to afterTextChanged(), which toggles the send button.
        textWatcher.setTextChangeListener(this);

        // styling edit text field
        if (messageInput != null) {
            // The tint is applied before the background is captured, so the drawable restored on
            // focus loss keeps the tint.
            messageInput.getBackground()
                    .setColorFilter(ContextCompat.getColor(context.getApplicationContext(),
                            R.color.message_input_tint), PorterDuff.Mode.SRC_IN);
            final Drawable background = messageInput.getBackground();
            // Turning off horizontal scrolling and lifting the line cap lets long messages wrap
            // onto as many lines as needed.
            messageInput.setHorizontallyScrolling(false);
            messageInput.setMaxLines(Integer.MAX_VALUE);
            messageInput.addTextChangedListener(textWatcher);
            messageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // The keyboard send key only submits while the send button is enabled.
                    // Returning false leaves other actions, or an empty input, to default
                    // handling.
                    if (actionId == EditorInfo.IME_ACTION_SEND && sendButton.isEnabled()) {
                        // Send message
                        sendMessage();
                        return true;
                    }
                    return false;
                }
            });
            messageInput.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean isFocused) {
                    // While focused the field is drawn transparent; on focus loss the captured
                    // tinted background comes back.
                    if (isFocused) {
                        // Set background to be transparent while focused.
                        messageInput.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                    } else {
                        messageInput.setBackground(background);
                    }
                }
            });
        }

        swipeRefresh = findViewById(R.id.swipe_refresh);
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Each pull gesture asks the presenter to reload. The spinner keeps turning
                    // until stopRefreshing() is called.
                    presenter.refresh();
                }
            });
        }

        if (toolbar != null) {
            toolbar.setNavigationIcon(VectorDrawableCompat.create(getResources(), R.drawable.navigation_back, null));
            toolbar.setNavigationOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigateBack();
                }
            });
            toolbar.setNavigationContentDescription(R.string.navigation_back_description);
        }

        // The adapter renders feed items through CaseFeedItemAdapterFactory. It is created even
        // when the RecyclerView is absent, but only attached when the RecyclerView exists.
        feedAdapter = new MessageFeedAdapter.MessageFeedAdapterBuilder()
                .setItemAdapterFactory(new CaseFeedItemAdapterFactory())
                .setFeedHelper(new AndroidFeedHelper()).build();

        if (recyclerView != null) {
            feedAdapter.attachTo(recyclerView);
        }
        if (sendButton != null) {
            // Starts disabled because the input is empty at creation. afterTextChanged() enables
            // it once text is typed.
            sendButton.setEnabled(false);
            sendButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendMessage();
                }
            });
        }
    }

    private void sendMessage() {
        // Always submits the input's current text. A retry therefore sends whatever the field
        // holds at that moment.
        submitMessage(messageInput.getText().toString());
    }

    @Override
    public void enableInput() {
        messageInput.setEnabled(true);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // if user input is at least one char, enable send
        final boolean enable = s.length() > 0;
        if (enable) {
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }
    }

    @Override
    public void showErrorView() {
        ViewUtils.show(errorContainer);
    }

    @Override
    public void hideEmptyState() {
        ViewUtils.hide(emptyStateView);
    }

    @Override
    public void showEmptyState() {
        ViewUtils.show(emptyStateView);
    }

    @Override
    public void showBanner() {
        ViewUtils.show(bannerContainer);
    }

    @Override
    public void disableSend() {
        sendButton.setEnabled(false);
    }

    /**
     * Clears current items and adds the given ones to the adapter
     */
    @Override
    public void setItems(List<Object> items) {
        // Clearing first replaces rather than appends. Each addItem() also scrolls, so the list
        // ends on the last item. An empty list leaves the feed empty.
        feedAdapter.clear();
        for (Object item : items) {
            addItem(item);
        }
    }

    /**
     * Add item to bottom of RecyclerView (most recent)
     */
    @Override
    public void addItem(Object item) {
        feedAdapter.add(item);
        // Scrolls to the newest item. With three items the target position is 2.
        recyclerView.getLayoutManager().scrollToPosition(feedAdapter.getItemCount() - 1);
    }

    @Override
    public void hideSpinner() {
        ViewUtils.hide(progressSpinner);
    }

    @Override
    public void showSpinner() {
        ViewUtils.show(progressSpinner);
    }

    @Override
    public void hideErrorView() {
        ViewUtils.hide(errorContainer);
    }

    @Override
    public void hideBanner() {
        ViewUtils.hide(bannerContainer);
    }

    @Override
    public void stopRefreshing() {
        // Ends the pull-to-refresh animation started by the gesture.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void clearInput() {
        // Setting empty text fires afterTextChanged(), which disables the send button again.
        messageInput.setText("");
    }

    void submitMessage(String message) {
        // Nothing is sent when no presenter is set or the text is null, empty or whitespace only.
        if (presenter != null && StringUtils.isNotBlank(message)) {
            presenter.submitMessage(message);
        }
    }

    @Nullable @Override
    public Context getApplicationContext() {
        return getContext().getApplicationContext();
    }

    @Override
    public void hideKeyboard() {
        ViewUtils.hideKeyboard(this);
    }

    @Override
    public void showErrorSnackbar() {
        // Stays visible until dismissed or replaced. Its Retry action re-reads the input, so it
        // sends nothing if the field was cleared.
        Snackbar snackbar = Snackbar.make(this, R.string.send_error, Snackbar.LENGTH_INDEFINITE)
                .setBackgroundTint(ContextCompat.getColor(getContext(), R.color.snackbar_tint))
                .setAction(R.string.retry, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendMessage();
                    }
                });

        // setActionTextColor returns the same snackbar, which then gets its message text colored
        // before being shown.
        ViewUtils.applySnackbarTextColor(snackbar.setActionTextColor(ContextCompat.getColor(getContext(),
                R.color.snackbar_action_text)), ContextCompat.getColor(getContext(), R.color.snackbar_text));
        snackbar.show();
    }

    @Override
    public void enableSend() {
        sendButton.setEnabled(true);
    }

    @Override
    public void navigateBack() {
        // Back handling, from the toolbar or from the presenter's own request, is delegated to the
        // presenter. This view never closes the screen itself.
        presenter.onNavigateBack();
    }

    @Override
    public void setCaseId(String caseId) {
        // Starts the presenter for this case. Both the presenter and the id must be present, or an
        // IllegalStateException is thrown.
        if (presenter != null && caseId != null) {
            presenter.create(caseId);
        } else {
            throw new IllegalStateException("CaseFeedContract.Presenter and caseId cannot be null.");
        }
    }

    @Override
    public void setPresenter(@NonNull CaseFeedContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setTitle(String title) {
        toolbar.setTitleText(title);
    }
}
