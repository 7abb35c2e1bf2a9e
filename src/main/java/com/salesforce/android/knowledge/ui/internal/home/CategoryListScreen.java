/*
 * Inflates a category list layout and forwards taps to a CategoryListCallbacks presenter, which in
 * turn drives the screen through the CategoryListView methods. The presenter is attached only
 * after every view is found, because attachView may call setTitle or setItems at once, and it is
 * detached when the view is destroyed. Each setItems call rebuilds the rows from scratch.
 */
package com.salesforce.android.knowledge.ui.internal.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.ui.R;
import com.salesforce.android.knowledge.ui.internal.ScreenDelegate;
import com.salesforce.android.knowledge.ui.internal.models.DisplayItem;

import java.util.List;

/**
 * A screen of data categories: title, search entry, progress and one row per category.
 */
public class CategoryListScreen extends ScreenDelegate implements CategoryListView {
    private final CategoryListCallbacks presenter;
    private View root;
    private TextView title;
    private ProgressBar progress;
    private LinearLayout list;
    private TextView error;

    CategoryListScreen(CategoryListCallbacks presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.knowledge_category_list, container, false);
        title = root.findViewById(R.id.knowledge_category_title);
        progress = root.findViewById(R.id.progress_view);
        list = root.findViewById(R.id.knowledge_category_items);
        error = root.findViewById(R.id.error_view);
        root.findViewById(R.id.knowledge_search_entry).setOnClickListener(v -> presenter.onSearchSelected());
        // Must stay after the findViewById calls: the home presenter's attachView calls setTitle
        // and setLoading straight away, which would reach null fields otherwise.
        presenter.attachView(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        presenter.detachView(this);
    }

    @Override
    public Context getContext() {
        // Needs onCreateView to have run; root is null before it.
        return root.getContext();
    }

    @Override
    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public void setItems(List<DisplayItem> items) {
        // Old rows are removed first, so a second call replaces the list instead of appending to
        // it; an empty list leaves no rows.
        list.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final DisplayItem item : items) {
            // Inflated with attachToRoot false so the row gets the list's layout params, then
            // added explicitly after its text and click listener are set.
            TextView row = (TextView) inflater.inflate(R.layout.knowledge_category_item, list, false);
            row.setText(item.getLabel());
            // Each row's lambda captures its own item, so a tap reports the row that was tapped.
            row.setOnClickListener(v -> presenter.onItemSelected(item));
            list.addView(row);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError() {
        // setLoading never hides the error view, so once shown it stays visible for this view.
        error.setVisibility(View.VISIBLE);
    }
}
