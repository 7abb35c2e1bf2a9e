package com.salesforce.android.knowledge.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.salesforce.android.knowledge.core.KnowledgeClient;
import com.salesforce.android.knowledge.core.requests.ArticleDetailsRequest;
import com.salesforce.android.knowledge.ui.internal.articlewebview.ArticleHtmlGenerator;
import com.salesforce.android.knowledge.ui.internal.articlewebview.ArticleWebViewClient;
import com.salesforce.android.knowledge.ui.internal.util.ConnectivityUtil;
import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.BasicAsync;

import java.util.concurrent.atomic.AtomicBoolean;

import com.salesforce.android.knowledge.core.model.Article;
import com.salesforce.android.knowledge.core.model.ArticleQuery;

/**
 * WebView that renders one article and shares vertical drag distance with a nested-scrolling
 * parent.
 */
public class ArticleWebView extends WebView {

    /**
     * Index 1 of each array holds the vertical value; index 0 is unused, because only the vertical
     * axis is dispatched.
     */
    private final int[] nestedScrollConsumed = new int[2];
    private final int[] nestedScrollOffset = new int[2];
    protected ArticleConfiguration configuration;
    @Nullable
    protected OnLinkSelectedListener linkListener;
    /* package */ ResourceErrorListener errorListener;
    /* package */ BasicAsync<Void> loadTask;
    private ArticleQuery articleDetails;
    private int scrollOffset;
    private int lastTouchY;

    public ArticleWebView(@NonNull Context context) {
        this(context, null);
    }

    public ArticleWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleWebView(@NonNull Context context, @Nullable AttributeSet attrs,
                          @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }

    /**
     * Offers the parent the chance to consume the scroll distance before this view does.
     *
     * @return True if the parent consumed part of the distance
     */
    private boolean preScrollNested(int distance) {
        // Per the platform call, the third array receives the distance the parent used and the
        // fourth receives this view's shift in the window. So afterwards nestedScrollOffset[1]
        // holds the pixels used and nestedScrollConsumed[1] holds the window shift.
        return dispatchNestedPreScroll(0, distance, nestedScrollOffset, nestedScrollConsumed);
    }

    /**
     * Utility for sending a scroll event requesting that our parent get a chance to pick up any unused
     * scroll distance.
     *
     * @return True if our parent accepted the event
     */
    private boolean scrollNested(int distance) {
        // Reports nestedScrollConsumed[1] as the distance already used and `distance` as the
        // remainder. The same array then receives the window shift.
        return dispatchNestedScroll(0, nestedScrollConsumed[1], 0, distance,
                nestedScrollConsumed);
    }

    // Detaches this view from its parent and frees its history, cache and WebView resources
    public void release() {
        ViewParent parent = getParent();
        // removeView drops only this view, leaving any sibling views in the same parent.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        articleDetails = null;
        configuration = null;
        this.clearHistory();
        this.clearCache(true);
        // Must come last: the clear calls need a live WebView, and the view cannot be used after
        // destroy.
        this.destroy();
    }

    void notifyLinkClicked(Uri uri) {
        if (linkListener != null) {
            linkListener.onLinkSelected(uri);
        }
    }

    void notifyArticleLoaded(Article article) {
        if (linkListener != null) {
            linkListener.onArticleLoaded(article);
        }
    }

    void notifyError(Throwable t) {
        if (linkListener != null) {
            linkListener.onError(t);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public Async<Void> loadArticle(ArticleQuery articleQuery,
                                       final ArticleConfiguration config) {

        articleDetails = articleQuery;
        configuration = config;

        // Each load replaces any earlier task. The new one finishes through cancelLoad, or is
        // cancelled on detach.
        loadTask = BasicAsync.create();

        // A configuration made by the builder always holds a wrapped, non-null listener, and
        // forwardResourceError relies on that.
        errorListener = config.getErrorListener();

        setBackgroundColor(ContextCompat.getColor(getContext(), ArticleResources.Colors.articleBackground));

        WebSettings settings = getSettings();
        settings.setSafeBrowsingEnabled(false);

        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);

        ArticleWebViewClient client = ArticleWebViewClient.create(config.getCore().getBaseUrl());
        client.setCallback(new WebViewCallback());

        setWebViewClient(client);

        final ArticleHtmlGenerator generator = ArticleHtmlGenerator.create(getContext(), articleQuery,
                config.getTitleProvider(), config.getSummaryProvider());

        // The core base URL becomes the page base. isArticleLink tests clicked links against this
        // same URL.
        loadDataWithBaseURL(config.getCore().getBaseUrl(), generator.generate(articleQuery), "text/html", Xml.Encoding.UTF_8.toString(),
                null);

        return loadTask;
    }

    public ArticleConfiguration getArticleConfiguration() {
        return configuration;
    }

    public ArticleQuery getArticleDetails() {
        return articleDetails;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a task still pending is cancelled. Clearing the field afterwards turns a later
        // cancelLoad into a no-op.
        if (loadTask != null && !loadTask.isComplete()) {
            loadTask.cancel();
        }

        this.loadTask = null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Works on a copy, so the offsets below never alter the event the caller passed in.
        final MotionEvent trackedEvent = MotionEvent.obtain(event);
        final int action = trackedEvent.getAction();
        boolean superResult = false;

        // Reset the scroll tracking when user begins a new scroll action
        if (action == MotionEvent.ACTION_DOWN) {
            scrollOffset = 0;
        }
        // y is read before any offset is applied, so lastTouchY follows raw positions while super
        // sees shifted ones.
        final int y = (int) trackedEvent.getY();

        // Account for previous scrolling in this touch interaction
        trackedEvent.offsetLocation(0, scrollOffset);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                superResult = super.onTouchEvent(trackedEvent);
                lastTouchY = y;
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                break;

            case MotionEvent.ACTION_MOVE:
                // Example: last touch 500 and now 480 give deltaY 20. If the parent uses 8, then
                // 12 is left for this view.
                int deltaY = lastTouchY - y;
                lastTouchY = y;
                if (preScrollNested(deltaY)) {
                    // Our parent wants first shot at scrolling.  Take what it wasn't able to eat
                    deltaY -= nestedScrollOffset[1];

                    // Also offset our delta
                    lastTouchY = y - nestedScrollConsumed[1];
                    trackedEvent.offsetLocation(0, -nestedScrollConsumed[1]);

                    scrollOffset += nestedScrollConsumed[1];
                }
                superResult = super.onTouchEvent(trackedEvent);
                if (computeVerticalScrollOffset() != 0) {
                    // Only hand leftover distance to the parent while the content is at its top
                    return false;
                }
                // Whatever this view did not use is offered to the parent. On acceptance, the
                // window shift is added to the event, scrollOffset and lastTouchY.
                if (scrollNested(deltaY)) {
                    trackedEvent.offsetLocation(0, nestedScrollConsumed[1]);
                    scrollOffset += nestedScrollConsumed[1];
                    lastTouchY -= nestedScrollConsumed[1];
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                superResult = super.onTouchEvent(trackedEvent);
                stopNestedScroll();
                break;

            default:
                break;
        }

        return superResult;
    }

    public void setOnLinkSelectedListener(@Nullable OnLinkSelectedListener listener) {
        this.linkListener = listener;
    }

    class WebViewCallback implements ArticleWebViewClient.Callback {

        private boolean isArticleLink(String communityUrl, Uri uri) {
            return uri.toString().startsWith(communityUrl) &&
                    uri.getPath().startsWith("/articles/");
        }

        @Override
        public void forwardResourceError(Uri url, int errorCode, String description) {
            errorListener.onResourceError(url, errorCode, description);
        }

        @Override
        public void onUrlClicked(Uri uri) {
            if (linkListener == null) {
                // We can't determine what routing to perform on our own.  Relinquish routing to
                // the system.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(intent);
                return;
            }

            // A link is an article link when it starts with the base URL and its path begins with
            // "/articles/". The id is the last segment, so "/articles/abc" gives "abc".
            if (isArticleLink(configuration.getCore().getBaseUrl(), uri)) {
                // Set only when a result arrives. It lets completion without a result be reported
                // as an uncached article.
                final AtomicBoolean loaded = new AtomicBoolean();
                final String articleId = uri.getLastPathSegment();

                final KnowledgeClient client = configuration.getCore();
                // With no connection the request runs offline, so only an article already stored
                // can be returned.
                ArticleDetailsRequest.forArticleId(articleId)
                        .setUseCache(!ConnectivityUtil.isOnline(getContext()))
                        .execute(client)
                        .onResult(new Async.ResultHandler<ArticleQuery>() {
                            @Override
                            public void handleResult(Async<?> control, @NonNull ArticleQuery content) {
                                loaded.set(true);
                                notifyArticleLoaded(content);
                            }
                        })
                        .onComplete(new Async.CompletionHandler() {
                            @Override
                            public void handleComplete(Async<?> control) {
                                if (!loaded.get()) {
                                    notifyError(new Exception("Article is not cached."));
                                }
                            }
                        })
                        .onError(new Async.ErrorHandler() {
                            @Override
                            public void handleError(Async<?> control, @NonNull Throwable error) {
                                notifyError(error);
                            }
                        });
            } else {
                notifyLinkClicked(uri);
            }
        }

        /**
         * Completes the load task rather than cancelling it. Clearing the field makes sure it
         * completes at most once.
         */
        @Override
        public void cancelLoad() {
            if (loadTask != null) {
                loadTask.complete();
                loadTask = null;
            }
        }
    }

    /**
     * Supply errors received from loading resources.
     */
    public interface ResourceErrorListener {

        void onResourceError(Uri resource, int errorCode, String description);
    }

    /**
     * Callback on link and article events of an {@link ArticleWebView}.
     */
    public interface OnLinkSelectedListener {

        /**
         * The user has clicked on a link that is not a link to an Article within the community.
         */
        void onLinkSelected(Uri uri);

        /**
         * The user has clicked on a link that is a link to an Article within the community.  The article
         * details are supplied within this callback.  Note that by routing to this article the link
         * will not be routed to its destination.
         */
        void onArticleLoaded(Article article);

        /**
         * Loading the Article of a clicked link failed.
         */
        void onError(Throwable throwable);
    }
}
