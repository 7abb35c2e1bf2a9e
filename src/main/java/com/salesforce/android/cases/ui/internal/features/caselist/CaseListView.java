/*
 * A CoordinatorLayout that implements the Display side of the case list contract. It inflates its
 * own layout and wires the toolbar close button, the add button, pull-to-refresh, and a
 * RecyclerView in which rows can be tapped or swiped sideways. Each gesture is forwarded to the
 * presenter given through setPresenter. The presenter calls back into the show and hide methods to
 * switch the spinner, the empty, error and footer views, and the snackbars, while the rows
 * themselves live in a CaseListAdapter. Scrolling accumulates a distance that dismisses the
 * undo-close snackbar once it reaches a threshold.
 */
package com.salesforce.android.cases.ui.internal.features.caselist;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import caselist.CaseList;
import caselist.CaseListItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.salesforce.android.cases.ui.internal.utils.DividerItemDecoration;
import com.salesforce.android.cases.ui.internal.utils.ViewUtils;
import com.salesforce.android.service.common.ui.views.SalesforceProgressSpinner;
import com.salesforce.android.service.common.ui.views.SalesforceTitleTextToolbar;

import com.salesforce.android.cases.ui.R;

public class CaseListView extends CoordinatorLayout implements CaseListContract.Display, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Total scroll in pixels, summed over both directions, after which the undo-close snackbar is
     * dismissed.
     */
    @VisibleForTesting static final int SNACKBAR_DISMISS_DISTANCE = 200;

    @VisibleForTesting SalesforceTitleTextToolbar titleToolbar;
    @VisibleForTesting SalesforceProgressSpinner progressSpinner;
    @VisibleForTesting SwipeRefreshLayout swipeRefreshLayout;
    @VisibleForTesting RecyclerView recyclerView;
    @VisibleForTesting ViewGroup emptyContainer;
    @VisibleForTesting ViewGroup errorView;
    @VisibleForTesting ViewGroup footerView;
    @VisibleForTesting Snackbar closeSnackbar;
    @VisibleForTesting Snackbar reopenSnackbar;
    @VisibleForTesting Snackbar dismissibleSnackbar;
    @VisibleForTesting FloatingActionButton fab;
    @VisibleForTesting CaseListAdapter adapter;

    /**
     * Counts scrolling only while dismissibleSnackbar exists. It is reset to 0 when that snackbar
     * is shown or dismissed.
     */
    private int scrollDistance;
    private CaseListContract.CaseListPresenter presenter;

    public CaseListView(Context context) {
        this(context, null);
    }

    public CaseListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
            attrs,
            new int[]{R.attr.scf_view_case_creation},
            defStyleAttr, 0);
        typedArray.recycle();

        // Passing true attaches the inflated children to this view, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.scf_view_case_list, this, true);

        titleToolbar = findViewById(R.id.titleToolbar);
        progressSpinner = findViewById(R.id.progressSpinner);
        swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        recyclerView = findViewById(R.id.listRecyclerView);
        emptyContainer = findViewById(R.id.emptyContainer);
        errorView = findViewById(R.id.errorView);
        footerView = findViewById(R.id.footerView);
        fab = findViewById(R.id.addCaseFab);
        // The add button, toolbar and error view are wired only when present in the layout.
        // Methods such as hideFab, showFab and setTitle call them without a check, so they assume
        // those views exist.
        if (fab != null) {
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFabClick();
                }
            });
        }
        if (titleToolbar != null) {
            titleToolbar.setNavigationIcon(VectorDrawableCompat.create(getResources(), R.drawable.scf_ic_close_white_24dp,
                                                                  null));
            titleToolbar.setNavigationOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNavigationClicked();
                }
            });
            titleToolbar.setNavigationContentDescription(R.string.scf_close);
        }
        if(errorView != null) {
            ((TextView) errorView.findViewById(R.id.tv_noSearchResults))
                .setText(R.string.scf_unable_to_load_cases);
        }
        // Both setup methods check for their view themselves. The recycler setup also creates the
        // adapter that isEmpty, showCases and onSwiped rely on.
        setupRefresh();
        setupRecyclerView();
    }

    private void scrollToTop() {
        recyclerView.getLayoutManager().scrollToPosition(0);
    }

    private void setupRecyclerView() {
        if (recyclerView != null) {
            Resources res = getResources();
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,
                                                                  false));
            recyclerView.addItemDecoration(
                new DividerItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.scf_ic_case_in_grey_24px),
                                          res.getDimensionPixelSize(R.dimen.scf_case_icon_width),
                                          0));

            // The anonymous subclass supplies the abstract click hook and routes each row tap to
            // onCaseClicked, which reaches the presenter.
            adapter = new CaseListAdapter(getContext()) {
                @Override void onItemClick(CaseListItem item) {
                    CaseListView.this.onCaseClicked(item);
                }
            };

            // Jumps to the first row only when a change or insertion starts at position 0, for
            // example a case inserted at index 0 or a diff that changes the top row. Edits further
            // down keep the current scroll position.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    if (positionStart == 0){
                        scrollToTop();
                    }
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    if (positionStart == 0) {
                        scrollToTop();
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            // Attaches SwipeCallback, which enables left and right swipes on rows and reports
            // completed swipes through onCaseSwiped.
            new ItemTouchHelper(new SwipeCallback()).attachToRecyclerView(recyclerView);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Every vertical scroll step is passed on so a visible undo-close snackbar can
                    // be dismissed after enough movement.
                    CaseListView.this.onScrolledBy(dy);
                }
            });
        }
    }

    private void setupRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    private void styleAndShow(Snackbar snackbar) {
        // Applies the shared action and message colors before showing. Both close and reopen
        // snackbars use this.
        ViewUtils.setSnackbarColors(snackbar,
                                                       ContextCompat.getColor(getContext(), R.color.scf_snackbar_action), ContextCompat.getColor(getContext(),
                                                                                                    R.color.scf_snackbar_message));
        snackbar.show();
    }

    @Override public void insertCase(CaseListItem updatedCase, int position) {
        if (adapter != null) {
            adapter.insertItem(updatedCase, position);
        }
    }

    @Override public void hideFab() {
        // Assumes the layout contains the add button, since fab is not null-checked here or in
        // showFab.
        fab.hide();
    }

    @Override public boolean isEmpty() {
        // Counts the adapter's rows, so it assumes setupRecyclerView found the RecyclerView and
        // built the adapter.
        return adapter.getItemCount() == 0;
    }

    @Override public void showErrorView() {
        ViewUtils.show(errorView);
    }

    @Override public void updateCase(CaseListItem updatedCase) {
        // Skipped when the list is empty, because there is no row to match. The adapter also
        // ignores an item it cannot find.
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.updateItem(updatedCase);
        }
    }

    @Override
    public void showCloseSnackbar() {
        // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or its action is tapped.
        // Undo tells the presenter and then drops the stored reference.
        closeSnackbar = Snackbar.make(this, R.string.scf_case_will_be_closed, Snackbar.LENGTH_INDEFINITE)
                                .setBackgroundTint(ContextCompat.getColor(getContext(), R.color.scf_snackbar_background))
                                .setAction(R.string.scf_undo, new OnClickListener() {
                                    @Override public void onClick(View v) {
                                        onUndoCloseClicked();
                                        closeSnackbar = null;
                                    }
                                });
        styleAndShow(closeSnackbar);
    }

    @Override public void showFab() {
        fab.show();
    }

    @Override public void showRetrySnackbar() {
        // The action calls presenter.refresh with no null check, so a presenter must be set before
        // this is shown.
        final Snackbar snackbar = Snackbar.make(this, R.string.scf_network_error, Snackbar.LENGTH_INDEFINITE)
                                          .setAction(R.string.scf_retry, new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  presenter.refresh();
                                              }
                                          });
        ViewUtils.applySnackbarTextColor(snackbar,
                                                            ContextCompat.getColor(getContext(), R.color.scf_snackbar_no_permission));
        snackbar.show();
    }

    @Override public void onRefresh() {
        // Pull-to-refresh reloads through the presenter and also dismisses an open undo-close
        // snackbar. That snackbar's callback then resets scrollDistance and clears the field.
        if (presenter != null) {
            presenter.refresh();
        }
        if (dismissibleSnackbar != null && dismissibleSnackbar.isShown()) {
            dismissibleSnackbar.dismiss();
        }
    }

    @Override public void hideEmptyContainer() {
        ViewUtils.hide(emptyContainer);
    }

    @Override public void showSpinner() {
        ViewUtils.show(progressSpinner);
    }

    @Override public void hideSpinner() {
        ViewUtils.hide(progressSpinner);
    }

    @Override public void showRefreshing() {
        // Assumes the layout contains the SwipeRefreshLayout. hideRefreshing below has the same
        // requirement.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override public void showCases(CaseList recordList) {
        // Both containers are made visible and a layout is requested before the new records are
        // diffed into the adapter, so the rows appear in a visible list.
        ViewUtils.show(swipeRefreshLayout);
        ViewUtils.show(recyclerView);
        recyclerView.requestLayout();
        adapter.setCases(recordList.getRecords());
    }

    @VisibleForTesting void onCaseClicked(CaseListItem item) {
        if (presenter != null) {
            presenter.openCase(item);
        }
    }

    @VisibleForTesting void onCaseSwiped(CaseListItem item) {
        // Called by SwipeCallback once a row has been swiped away. The presenter decides how to
        // close the case.
        if (presenter != null) {
            presenter.closeCase(item);
        }
    }

    @VisibleForTesting void onFabClick() {
        if (presenter != null) {
            presenter.createCase();
        }
    }

    @VisibleForTesting void onUndoCloseClicked() {
        if (presenter != null) {
            presenter.undoClose();
        }
    }

    @Override
    public void showReopenSnackbar() {
        reopenSnackbar = Snackbar.make(this, R.string.scf_case_will_reopen, Snackbar.LENGTH_INDEFINITE)
                                 .setBackgroundTint(ContextCompat.getColor(getContext(), R.color.scf_snackbar_background))
                                 .setAction(R.string.scf_undo, new View.OnClickListener() {
                                     @Override public void onClick(View v) {
                                         onUndoReopenClicked();
                                         reopenSnackbar = null;
                                     }
                                 });
        styleAndShow(reopenSnackbar);
    }

    @VisibleForTesting void onScrolledBy(int dy) {
        if (dismissibleSnackbar != null) {
            // Math.abs makes scrolling up and down both count. For example, dy of 120 then -90
            // adds up to 210, which passes the 200 threshold, so the snackbar is dismissed and
            // cleared.
            scrollDistance += Math.abs(dy);
            if (scrollDistance >= SNACKBAR_DISMISS_DISTANCE) {
                dismissibleSnackbar.dismiss();
                dismissibleSnackbar = null;
            }
        }
    }

    @VisibleForTesting void onUndoReopenClicked() {
        if (presenter != null) {
            presenter.undoReopen();
        }
    }

    @VisibleForTesting void onNavigationClicked() {
        if (presenter != null) {
            presenter.navigateBack();
        }
    }
    /**
     * Only ever shown here; nothing in this view hides the footer again.
     */
    @Override public void showFooter() {
        ViewUtils.show(footerView);
    }

    @Override public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override public void setPresenter(@NonNull CaseListContract.CaseListPresenter presenter) {
        // Until this is called, the tap, swipe, add-button, undo, close and refresh handlers do
        // nothing, because each one checks presenter for null.
        this.presenter = presenter;
    }

    @Override
    public void setTitle(String title) {
        titleToolbar.setTitleText(title);
    }

    @Override public void showEmptyView() {
        ViewUtils.show(swipeRefreshLayout);
        ViewUtils.show(emptyContainer);
    }

    @Override public void removeCase(CaseListItem item) {
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.removeItem(item);
        }
    }

    @Override public void showDismissibleSnackbar(final CaseListItem item) {
        // The stored reference lets onScrolledBy and onRefresh dismiss it. Its callback resets
        // scrollDistance when shown and clears both fields when dismissed, so distance counts only
        // from this snackbar's appearance. The undo action passes the same swiped item back to
        // presenter.undoCase.
        dismissibleSnackbar = Snackbar.make(this, R.string.scf_case_closed, Snackbar.LENGTH_INDEFINITE)
                                      .addCallback(new Snackbar.Callback() {
                                          @Override public void onDismissed(Snackbar transientBottomBar, int event) {
                                              scrollDistance = 0;
                                              dismissibleSnackbar = null;
                                          }

                                          @Override public void onShown(Snackbar transientBottomBar) {
                                              scrollDistance = 0;
                                          }
                                      })
                                      .setBackgroundTint(ContextCompat.getColor(getContext(), R.color.scf_snackbar_undo_background))
                                      .setAction(R.string.scf_undo_close_case, new OnClickListener() {
                                          @Override public void onClick(View v) {
                                              if (presenter != null) {
                                                  presenter.undoCase(item);
                                              }
                                          }
                                      });
        ViewUtils.setSnackbarTextColor(dismissibleSnackbar,
                                                          ContextCompat.getColor(getContext(), R.color.scf_snackbar_message));
        dismissibleSnackbar.show();
    }

    // Draws a colored background and a check icon that grows and fades in as a case is swiped.
    private class SwipeCallback extends ItemTouchHelper.SimpleCallback {
        private Drawable background;
        private Drawable icon;
        private int iconMargin;

        SwipeCallback() {
            // A drag-direction value of 0 disables reordering, so only sideways swipes are
            // handled.
            super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);

            background = new ColorDrawable(ContextCompat
                                                          .getColor(getContext(), R.color
                                                              .scf_text_tertiary_color));
            icon = VectorDrawableCompat.create(getResources(),
                                               R.drawable.scf_ic_check_white_24px,
                                               getContext().getTheme());
            iconMargin = getResources().getDimensionPixelSize(R.dimen.scf_case_item_icon_margin);
        }

        @Override public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                          float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                // Pull-to-refresh is disabled while the finger is down, so vertical drift during a
                // sideways swipe does not start a reload. It is re-enabled once the row is no
                // longer actively dragged.
                swipeRefreshLayout.setEnabled(!isCurrentlyActive);
                View itemView = viewHolder.itemView;
                // The fraction of the row's width swiped. For example, with a 1000 px row and dX
                // of -400 this is 0.4, giving an icon scale of 1.2 and an alpha of (int)(0.4 *
                // 255) = 102, so a 24 px icon draws at (int)28.8 = 28 px.
                float swipeProportion = Math.abs(dX) / (float) itemView.getWidth();

                int itemHeight = itemView.getBottom() - itemView.getTop();
                int backgroundLeft;
                int backgroundTop = itemView.getTop();
                int backgroundRight = itemView.getRight();
                int backgroundBottom = itemView.getBottom();

                float scaleFactor = 0.5f;
                float iconScale = 1 + scaleFactor * swipeProportion;
                int iconWidth = (int) (icon.getIntrinsicWidth() * iconScale);
                int iconHeight = (int) (icon.getIntrinsicHeight() * iconScale);
                // Centers the scaled icon vertically within the row.
                int iconTop = backgroundTop + (itemHeight - iconHeight) / 2;
                int iconBottom = iconTop + iconHeight;
                int iconLeft;
                int iconRight;
                int iconAlpha = (int) (swipeProportion * 255);

                // A positive dX is a swipe to the right: the background starts at the row's left
                // edge and the icon is pinned a margin in from the left. A swipe to the left fills
                // from right + dX to the right edge, with the icon pinned at the right margin.
                if (dX > 0) {
                    backgroundLeft = itemView.getLeft();
                    iconLeft = itemView.getLeft() + iconMargin;
                    iconRight = iconLeft + iconWidth;
                    backgroundRight = (int) dX;
                } else {
                    backgroundLeft = (int) (itemView.getRight() + dX);
                    iconRight = (itemView.getRight()) - iconMargin;
                    iconLeft = iconRight - iconWidth;
                }

                background.setBounds(backgroundLeft, backgroundTop, backgroundRight,
                                     backgroundBottom);
                background.draw(c);
                icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
                icon.setAlpha(iconAlpha);
                icon.draw(c);
                // The background and icon are drawn first and super then draws the row translated
                // by dX on top of them. Other action states draw nothing here.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

        }

        @Override public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                        RecyclerView.ViewHolder target) {
            // Returning false refuses every move, so rows cannot be reordered.
            return false;
        }

        @Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // getItem returns null for NO_POSITION or a stale index, in which case the swipe is
            // ignored.
            CaseListItem item = adapter.getItem(viewHolder.getAdapterPosition());
            if (item != null) {
                onCaseSwiped(item);
            }
        }
    }
}
