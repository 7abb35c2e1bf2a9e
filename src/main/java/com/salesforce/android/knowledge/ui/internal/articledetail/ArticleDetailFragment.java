/*
 * Shows one knowledge article in a web view under a collapsing toolbar, with separate panes for
 * progress, error, offline and empty states. onCreateView inflates the layout, binds every view
 * and only then attaches itself to the presenter, so presenter calls through ArticleDetailView
 * find the views ready; onDestroyView detaches it and releases the web view. Link taps and loaded
 * articles coming from the web view go back to the presenter. getContext and getToolbar read
 * rootView, so they only work after onCreateView has run.
 */
package com.salesforce.android.knowledge.ui.internal.articledetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.salesforce.android.knowledge.ui.ArticleConfiguration;
import com.salesforce.android.knowledge.ui.ArticleResources;
import com.salesforce.android.knowledge.ui.ArticleWebView;
import com.salesforce.android.knowledge.ui.KnowledgeUi;
import com.salesforce.android.knowledge.ui.internal.toolbar.ToolbarFragment;
import com.salesforce.android.knowledge.ui.internal.views.TintedCollapsingToolbarLayout;
import com.salesforce.android.service.common.utilities.control.Controller;
import com.salesforce.android.service.common.utilities.logging.Logger;
import com.salesforce.android.service.common.utilities.logging.LoggerFactory;

import com.salesforce.android.knowledge.core.model.Article;
import com.salesforce.android.knowledge.core.model.ArticleQuery;

public class ArticleDetailFragment extends ToolbarFragment
        implements ArticleDetailView, ArticleWebView.OnLinkSelectedListener {
    protected static final Logger LOG = LoggerFactory.getLogger(ArticleDetailFragment.class);
    /**
     * Same object handed to the superclass, kept here with its own type so openLink, openArticle
     * and onMenuItemClicked can be called.
     */
    private final ArticleDetailPresenter presenter;
    protected TintedCollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;
    private View headerBackground;
    private ImageView headerImage;
    private ArticleWebView webView;
    private View rootView;
    private View loadingView;
    private View errorView;
    private View offlineView;
    private View emptyView;

    /**
     * Private so instances come only from newInstance, which always supplies a presenter.
     */
    private ArticleDetailFragment(ArticleDetailPresenter presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    public static ArticleDetailFragment newInstance(ArticleDetailPresenter presenter) {
        return new ArticleDetailFragment(presenter);
    }

    /**
     * Fills every view field; showPage, setHeaderImage, setTitle and loadArticle dereference
     * these, so this must run before any of them.
     */
    void bindViews(View rootView) {
        appBarLayout = rootView.findViewById(ArticleResources.Ids.app_bar);
        collapsingToolbar = rootView.findViewById(ArticleResources.Ids.collapsing_toolbar);
        headerBackground = rootView.findViewById(ArticleResources.Ids.header_background);
        headerImage = rootView.findViewById(ArticleResources.Ids.header_image);

        loadingView = rootView.findViewById(ArticleResources.Ids.progress_view);
        errorView = rootView.findViewById(ArticleResources.Ids.error_view);
        offlineView = rootView.findViewById(ArticleResources.Ids.offline_view);
        emptyView = rootView.findViewById(ArticleResources.Ids.empty_view);

        webView = rootView.findViewById(ArticleResources.Ids.article_web_view);
        // Registers this fragment so taps on links inside the article reach onLinkSelected and
        // then the presenter.
        webView.setOnLinkSelectedListener(this);
        // View.post defers the relayout to a later pass of the UI thread's message queue, after
        // the freshly inflated hierarchy has been set up.
        collapsingToolbar.post(new Runnable() {
            @Override
            public void run() {
                collapsingToolbar.requestLayout();
            }
        });
    }

    @Override
    public void showPage(final @PageState int page) {
        // Each pane is visible only when page equals its constant, so a valid page shows exactly
        // one pane; for example PAGE_OFFLINE (3) leaves only offlineView visible.
        webView.setVisibility(page == PAGE_ARTICLE ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(page == PAGE_PROGRESS ? View.VISIBLE : View.GONE);
        errorView.setVisibility(page == PAGE_ERROR ? View.VISIBLE : View.GONE);
        offlineView.setVisibility(page == PAGE_OFFLINE ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(page == PAGE_EMPTY ? View.VISIBLE : View.GONE);
        // Any pane other than the article collapses the app bar, so the header area stays shut
        // while a status pane shows.
        if (webView.getVisibility() != View.VISIBLE) {
            appBarLayout.setExpanded(false);
        }
    }

    @Override
    public void setHeaderImage(@NonNull Drawable image) {
        headerImage.setImageDrawable(image);
        // Gives the header a background behind the image, then expands the app bar so the new
        // image can be seen.
        headerBackground.setBackgroundResource(ArticleResources.Drawables.header_image_background);
        appBarLayout.setExpanded(true);
    }

    @Override
    public void onLinkSelected(Uri url) {
        presenter.openLink(url);
    }

    @Override
    public Context getContext() {
        // Taken from the inflated root view, so it is only available between onCreateView and the
        // view's destruction.
        return rootView.getContext();
    }

    @Override
    public void setTitle(String title) {
        collapsingToolbar.setTitle(title);
    }

    @Override
    public Controller<Void> loadArticle(KnowledgeUi sdk, ArticleQuery query) {
        // A fresh configuration is built for each load from the SDK's client, theme (titles) and
        // callbacks (summaries).
        ArticleConfiguration module =
                new ArticleConfiguration.ArticleConfigurationBuilder(sdk.getClient())
                        .setTitleProvider(sdk.getTheme())
                        .setSummaryProvider(sdk.getCallbacks())
                        .build();

        // Wraps what the web view's load returns in a Controller for the presenter.
        return new Controller<>(webView.loadArticle(query, module));
    }

    @Override
    public void onArticleLoaded(Article article) {
        presenter.openArticle(article);
    }

    @Override
    public void onError(Throwable throwable) {
        // A failed load is logged with its message and shown as the offline pane.
        LOG.warn("Could not open selected link {}", throwable.getMessage());
        showPage(PAGE_OFFLINE);
    }

    @Override
    public Toolbar getToolbar() {
        // Looked up from rootView on each call rather than cached in a field.
        return rootView.findViewById(ArticleResources.Ids.toolbar);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds this screen's menu on top of whatever the superclass inflated.
        inflater.inflate(ArticleResources.Layouts.article_detail_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        rootView = inflater.inflate(ArticleResources.Layout.article_detail_fragment, container, false);
        bindViews(rootView);
        // Attaching after bindViews means the presenter may drive the view right away.
        presenter.attachView(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaching first stops the presenter from using the view once the web view has been
        // released.
        presenter.detachView(this);
        webView.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action item is consumed here; all other items go to the superclass.
        if (item.getItemId() == ArticleResources.Ids.action_item) {
            presenter.onMenuItemClicked();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
