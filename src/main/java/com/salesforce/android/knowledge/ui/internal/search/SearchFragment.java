/*
 * Runs the search screen. Each edit in the search field goes to the presenter's setQuery, and the
 * result list gets the next page when the scroll listener fires. The presenter drives the screen
 * back through this class: setState chooses which of five panels is shown, and setArticles,
 * refreshResults and setLoadMoreEnabled update the list. onCreateView must run before any of those
 * calls, because bindViews assigns every view field they use. The list's scroll position and the
 * scroll listener's state are written into a Bundle and read back in onActivityCreated.
 */
package com.salesforce.android.knowledge.ui.internal.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.knowledge.ui.ArticleResources;
import com.salesforce.android.knowledge.ui.internal.ScreenDelegate;
import com.salesforce.android.knowledge.ui.internal.articlelist.ArticleListAdapter;
import com.salesforce.android.knowledge.ui.internal.util.InfiniteScrollListener;
import com.salesforce.android.knowledge.ui.internal.util.ItemDividerDecoration;
import com.salesforce.android.service.common.ui.internal.text.SearchTextWatcher;

import java.util.List;

import com.salesforce.android.knowledge.core.model.Article;

public class SearchFragment extends ScreenDelegate implements SearchView, SearchTextWatcher.TextChangeListener {

    /**
     * Bundle key under which the layout manager's state is written and later read back in
     * onActivityCreated.
     */
    static final String KEY_LAYOUT_MANAGER_STATE = "layout_manager_state";
    static final int LOAD_MORE_THRESHOLD = 2;

    final SearchPresenter presenter;
    private final ArticleListAdapter adapter;
    private final InputMethodManager inputMethodManager;
    private View rootView;
    private View hintView;
    private View emptyView;
    private View progressView;
    private EditText searchField;
    private View noMatchesView;
    /**
     * Built with the field, so it exists before any view. The constructor registers this fragment
     * as its listener, and edits arrive in afterTextChanged.
     */
    private final SearchTextWatcher textWatcher = new SearchTextWatcher();
    /**
     * Owns the LinearLayoutManager that resultsView uses, so the listener and the list read the
     * same item positions.
     */
    private InfiniteScrollListener scrollListener;

    protected RecyclerView resultsView;

    private SearchFragment(SearchPresenter presenter, ArticleListAdapter adapter, InputMethodManager inputMethodManager, InfiniteScrollListener scrollListener) {
        this.presenter = presenter;
        this.adapter = adapter;
        this.inputMethodManager = inputMethodManager;
        this.scrollListener = scrollListener;
        textWatcher.setTextChangeListener(this);
    }

    /**
     * Passes the presenter to the adapter as its item listener, so clicks and thumbnails go back
     * to the presenter.
     */
    public static SearchFragment create(Context context, SearchPresenter presenter, InputMethodManager inputMethodManager) {
        return new SearchFragment(presenter, new ArticleListAdapter(presenter), inputMethodManager, InfiniteScrollListener.create(new LinearLayoutManager(context)));
    }

    /**
     * Package-private variant that takes every collaborator from the caller instead of building
     * the adapter and scroll listener itself.
     */
    static SearchFragment createWithDependencies(SearchPresenter presenter, ArticleListAdapter adapter, InputMethodManager inputMethodManager, InfiniteScrollListener scrollListener) {
        return new SearchFragment(presenter, adapter, inputMethodManager, scrollListener);
    }

    @Override
    public void onActivityCreated(@NonNull Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // restore state if there was one
        if (!savedInstanceState.isEmpty()) {
            final Parcelable layoutState = savedInstanceState.getParcelable(KEY_LAYOUT_MANAGER_STATE);
            scrollListener.restoreState(savedInstanceState);

            // Posted to the view's queue, so the layout manager restores its position after this
            // callback returns rather than during it.
            resultsView.post(new Runnable() {
                @Override
                public void run() {
                    resultsView.getLayoutManager().onRestoreInstanceState(layoutState);
                }
            });
        }
    }

    /**
     * Must run before setState, setLoadMoreEnabled or setQueryText, since all of them dereference
     * the fields assigned here.
     */
    void bindViews(View view) {
        searchField = view.findViewById(ArticleResources.Ids.search_query_input);
        hintView = view.findViewById(ArticleResources.Ids.search_hint_view);
        emptyView = view.findViewById(ArticleResources.Ids.search_empty_view);
        progressView = view.findViewById(ArticleResources.Ids.search_progress_view);
        noMatchesView = view.findViewById(ArticleResources.Ids.search_no_matches_view);
        resultsView = view.findViewById(ArticleResources.Ids.search_results_view);

        // When the listener asks for more, the presenter requests the next page; if a page is
        // still loading, the presenter defers the request until that load completes.
        scrollListener
                .setThreshold(2)
                .setListener(new InfiniteScrollListener.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        presenter.loadNextPage();
                    }
                });

        Drawable thinLine = ContextCompat.getDrawable(view.getContext(), ArticleResources.Drawables.divider_thin_line);
        ItemDividerDecoration itemDivider = new ItemDividerDecoration(thinLine);
        resultsView.addItemDecoration(itemDivider);

        resultsView.setLayoutManager(scrollListener.getLayoutManager());
        resultsView.setAdapter(adapter.getAdapter());
        resultsView.addOnScrollListener(scrollListener);

        // From here on, every edit reaches presenter.setQuery; the presenter ignores text equal to
        // its stored query.
        searchField.addTextChangedListener(textWatcher);
    }

    @Override
    public void afterTextChanged(Editable s) {
        presenter.setQuery(s);
    }

    @Override
    public void setState(@StateType int state) {
        // The result list is made INVISIBLE rather than GONE, so it keeps its layout, while the
        // other panels are removed. For example, STATE_PROGRESS shows only the progress view.
        resultsView.setVisibility(state == STATE_RESULTS ? View.VISIBLE : View.INVISIBLE);
        hintView.setVisibility(state == STATE_HINT ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(state == STATE_EMPTY ? View.VISIBLE : View.GONE);
        progressView.setVisibility(state == STATE_PROGRESS ? View.VISIBLE : View.GONE);
        noMatchesView.setVisibility(state == STATE_NO_MATCHES ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshResults() {
        adapter.refresh();
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        // The footer and the scroll listener are switched together, so the list shows a load-more
        // footer only while scrolling can request another page.
        adapter.setShowFooter(enable);
        scrollListener.setEnabled(enable);
    }

    @Override
    public Context getContext() {
        // Valid only after onCreateView has set rootView; the presenter calls it for thumbnails
        // and connectivity checks.
        return rootView.getContext();
    }

    @Override
    public void setArticles(List<Article> articles) {
        adapter.setItems(articles);
    }

    @Override
    public void setQueryText(CharSequence query) {
        searchField.setText(query);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(
                ArticleResources.Layouts.search_fragment,
                container,
                false);
        // Views are bound before attachView, because attachView at once calls setArticles,
        // setLoadMoreEnabled, setQueryText and setState on them.
        bindViews(rootView);
        presenter.attachView(this);

        // Only on a fresh creation does the field take focus and raise the keyboard; a recreated
        // screen is left as it was.
        if (savedInstanceState == null) {
            searchField.requestFocus();
            inputMethodManager.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Scroll listeners are removed first, so no load-more request reaches the presenter during
        // teardown. The layout manager is detached so the RecyclerView releases it; a
        // LinearLayoutManager cannot be attached to a second RecyclerView while still held by
        // another.
        resultsView.clearOnScrollListeners();
        presenter.detachView(this);
        resultsView.setLayoutManager(null);
    }

    @Override
    public void onCreate(@NonNull Bundle outState) {
        super.onCreate(outState);
        // Writes into the given Bundle under the key that onActivityCreated reads; resultsView
        // must already be bound here.
        outState.putParcelable(KEY_LAYOUT_MANAGER_STATE, resultsView.getLayoutManager().onSaveInstanceState());
        scrollListener.saveState(outState);
    }
}
