/*
 * Provides the screen listing a category's articles. It inflates the list layout, wires the
 * RecyclerView to the adapter and an infinite scroll listener, and attaches itself to the
 * presenter as the view. The presenter then pushes the title, items, state and whether more pages
 * exist. setHasMore toggles both the loading footer and the scroll listener, and the listener
 * calls the presenter's loadNextPage as the list scrolls. The setters read views found in
 * onCreateView, so that method must run first.
 */
package com.salesforce.android.knowledge.ui.internal.articlelist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.knowledge.core.model.Article;
import com.salesforce.android.knowledge.ui.R;
import com.salesforce.android.knowledge.ui.internal.ScreenDelegate;
import com.salesforce.android.knowledge.ui.internal.util.InfiniteScrollListener;

import java.util.List;

/**
 * The articles of a category, loaded page by page as the list scrolls.
 */
class ArticleListScreen extends ScreenDelegate implements ArticleListView {
    private final ArticleListPresenter presenter;
    private final ArticleListAdapter adapter;
    private final InfiniteScrollListener scrollListener;
    private View root;
    private TextView title;

    ArticleListScreen(ArticleListPresenter presenter, ArticleListAdapter adapter, InfiniteScrollListener scrollListener) {
        this.presenter = presenter;
        this.adapter = adapter;
        this.scrollListener = scrollListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.knowledge_article_list, container, false);
        title = root.findViewById(R.id.knowledge_category_title);
        root.findViewById(R.id.knowledge_search_entry).setOnClickListener(v -> presenter.onActionSelected());
        RecyclerView list = root.findViewById(R.id.knowledge_article_items);
        // The threshold and callback are configured before the listener is added to the list, so
        // its first scroll event already reaches loadNextPage.
        scrollListener.setThreshold(2).setListener(presenter::loadNextPage);
        list.setLayoutManager(scrollListener.getLayoutManager());
        list.setAdapter(adapter.getAdapter());
        list.addOnScrollListener(scrollListener);
        // Attaching last lets the presenter call setTitle, setItems and the other setters at once,
        // with every view already found.
        presenter.attachView(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        presenter.detachView(this);
        RecyclerView list = root.findViewById(R.id.knowledge_article_items);
        // Unbinds the layout manager that the scroll listener owns, so the same manager can be set
        // on a new list when the view is recreated; RecyclerView rejects a manager still bound to
        // another list.
        list.setLayoutManager(null);
    }

    @Override
    public Context getContext() {
        return root.getContext();
    }

    @Override
    public void setState(int state) {
        // The loading state shows only the progress view and the empty state shows only the empty
        // view; any other state hides both.
        root.findViewById(R.id.progress_view).setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.empty_view).setVisibility(state == STATE_EMPTY ? View.VISIBLE : View.GONE);
    }

    @Override
    public void notifyDataChanged() {
        adapter.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setPlaceholder(Drawable placeholder) {
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // With no more pages, the footer is hidden and the scroll listener stops requesting pages.
        adapter.setShowFooter(hasMore);
        scrollListener.setEnabled(hasMore);
    }

    @Override
    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public void setItems(List<Article> items) {
        adapter.setItems(items);
    }

    @Override
    public void setNavigationIconState(boolean expanded) {
    }
}
