/*
 * Fetches the data category groups through the core client, keeps the chosen group's categories as
 * display items and feeds them to whichever CategoryListView is attached. Results arrive through
 * callbacks and are posted to a main-thread Handler before touching the view. The cached items let
 * a later attachView fill the view without a new request. Selecting an item pushes a category
 * detail or article list scene depending on its child count, and the search entry pushes the
 * search scene.
 */
package com.salesforce.android.knowledge.ui.internal.home;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.core.model.DataCategoryGroup;
import com.salesforce.android.knowledge.core.model.DataCategoryNode;
import com.salesforce.android.knowledge.core.model.Item;
import com.salesforce.android.knowledge.core.requests.CategoryRequest;
import com.salesforce.android.knowledge.ui.ArticleAnalytics;
import com.salesforce.android.knowledge.ui.internal.client.KnowledgeClient;
import com.salesforce.android.knowledge.ui.internal.models.DisplayItem;
import com.salesforce.android.knowledge.ui.internal.models.DisplayItems;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the top categories of the configured data category group (the first group when none is
 * set) for the home screen.
 */
public class HomePresenterImpl implements HomePresenter {
    private final KnowledgeClient client;
    private final Handler main = new Handler(Looper.getMainLooper());
    @Nullable
    private CategoryListView view;
    @Nullable
    private List<DisplayItem> items;
    private String title = "";

    public HomePresenterImpl(KnowledgeClient client) {
        this.client = client;
    }

    @Override
    public void onCreate() {
        ArticleAnalytics.trackScreenView();
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    @Override
    public void attachView(@NonNull CategoryListView view) {
        this.view = view;
        view.setTitle(client.getUi().getBuilder().getCommunityName());
        // A cached result skips the request, so a reattached view is filled at once.
        if (items != null) {
            view.setItems(items);
            view.setLoading(false);
            return;
        }
        view.setLoading(true);
        // Both callbacks post to the main looper because views may only be touched there; the view
        // field is read when the post runs, so a view detached meanwhile is left alone.
        CategoryRequest.newBuilder().execute(client.getCoreClient())
                .onResult((operation, groups) -> main.post(() -> show(groups.getGroups())))
                .onError((operation, error) -> main.post(() -> {
                    if (this.view != null) {
                        this.view.setLoading(false);
                        this.view.showError();
                    }
                }));
    }

    private void show(List<DataCategoryGroup> groups) {
        String wanted = client.getConfiguration().getCategoryGroup();
        List<Item> categories = new ArrayList<>();
        for (DataCategoryGroup group : groups) {
            // With no group configured the test is categories.isEmpty(), so groups are taken until
            // one contributes a category: for groups A with no categories, B with 2 and C with 3,
            // A adds nothing, B adds 2 and C is skipped. With a configured name, every group of
            // that name is added.
            if (wanted == null ? categories.isEmpty() : wanted.equals(group.getName())) {
                for (DataCategoryNode node : group.getCategories()) {
                    categories.add(node.getCategory());
                }
            }
        }
        // Icons are resolved with constantIconResolver(0) and the client's wrapped style; items is
        // stored even with no view attached, so the next attach uses it.
        items = DisplayItems.toDisplayItems(categories, DisplayItems.constantIconResolver(0), client.getStyle());
        if (view != null) {
            view.setLoading(false);
            view.setItems(items);
        }
    }

    @Override
    public void detachView(@NonNull CategoryListView view) {
        // Only the view still attached is cleared, so a late detach from an older screen does not
        // drop a newer one.
        if (this.view == view) {
            this.view = null;
        }
    }

    /** A category with children opens their list, one without opens its articles. */
    @Override
    public void onItemSelected(DisplayItem item) {
        if (item.getChildCount() > 0) {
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
