/*
 * Drives the screen of one category. On attach it shows the category label, then either the cached
 * item list or a loading state while it requests the category's children from the core client.
 * Results are posted to the main thread, where the list is rebuilt as the category itself followed
 * by its children. Selecting a child that has children opens another category screen; selecting
 * the category itself or a childless entry opens an article list.
 */
package com.salesforce.android.knowledge.ui.internal.categorydetail;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.core.model.Item;
import com.salesforce.android.knowledge.core.requests.CategoryDetailRequest;
import com.salesforce.android.knowledge.ui.internal.client.KnowledgeClient;
import com.salesforce.android.knowledge.ui.internal.home.CategoryListView;
import com.salesforce.android.knowledge.ui.internal.models.DisplayItem;
import com.salesforce.android.knowledge.ui.internal.models.DisplayItems;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the child categories of a category; the category itself comes first, for its articles.
 */
public class CategoryDetailPresenterImpl implements CategoryDetailPresenter {
    private final KnowledgeClient client;
    private final DisplayItem category;
    private final Handler main = new Handler(Looper.getMainLooper());
    @Nullable
    private CategoryListView view;
    @Nullable
    private List<DisplayItem> items;

    public CategoryDetailPresenterImpl(KnowledgeClient client, DisplayItem category) {
        this.client = client;
        this.category = category;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    @Override
    public void attachView(@NonNull CategoryListView view) {
        this.view = view;
        view.setTitle(category.getLabel());
        if (items != null) {
            view.setItems(items);
            view.setLoading(false);
            return;
        }
        view.setLoading(true);
        CategoryDetailRequest.forCategoryId(category.getName()).execute(client.getCoreClient())
                .onResult((operation, list) -> main.post(() -> {
                    // The response's categories are copied into a new list before conversion.
                    List<Item> children = new ArrayList<>(list.getCategories());
                    items = new ArrayList<>();
                    // The category goes first, so the user can open its own articles from the same
                    // list as its children.
                    items.add(category);
                    // All children share one constant icon resolver and the client's style; the
                    // leading category entry is added as it is, without conversion.
                    items.addAll(DisplayItems.toDisplayItems(children, DisplayItems.constantIconResolver(0), client.getStyle()));
                    // The list is cached even if the view detached meanwhile; the next attach
                    // shows it without loading.
                    if (this.view != null) {
                        this.view.setLoading(false);
                        this.view.setItems(items);
                    }
                }))
                .onError((operation, error) -> main.post(() -> {
                    // Because items stays null after an error, the next attach sends the request
                    // again.
                    if (this.view != null) {
                        this.view.setLoading(false);
                        this.view.showError();
                    }
                }));
    }

    @Override
    public void detachView(@NonNull CategoryListView view) {
        if (this.view == view) {
            this.view = null;
        }
    }

    @Override
    public void onItemSelected(DisplayItem item) {
        // This is an identity check, so the leading category entry always opens its articles, even
        // when it has children. A child with three subcategories opens a new detail screen; a
        // child with zero opens its article list.
        if (item != category && item.getChildCount() > 0) {
            client.getNavigation().showCategoryDetail(item);
        } else {
            client.getNavigation().showArticleList(item);
        }
    }

    @Override
    public void onSearchSelected() {
        client.getNavigation().showSearch();
    }
}
