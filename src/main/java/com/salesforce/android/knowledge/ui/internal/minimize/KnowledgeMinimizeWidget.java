/*
 * Bridges the knowledge UI to the shared minimize controller. show stores the article content and
 * asks the controller to display the minimized view, and the controller calls back into createView
 * to inflate the icon and title. Minimizing closes the full client UI, and pausing pauses it.
 * Closing the minimized view reopens the UI, closes the controller and clears the content. Each
 * transition records an analytics event, and createView and onClose read the content that show
 * stored.
 */
package com.salesforce.android.knowledge.ui.internal.minimize;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.ui.ArticleAnalytics;
import com.salesforce.android.knowledge.ui.ArticleResources;
import com.salesforce.android.knowledge.ui.internal.client.KnowledgeClient;
import com.salesforce.android.service.common.ui.internal.minimize.Minimizable;
import com.salesforce.android.service.common.ui.internal.minimize.MinimizeController;
import com.salesforce.android.service.common.ui.internal.minimize.Event;

public class KnowledgeMinimizeWidget implements Minimizable {
    private final KnowledgeClient client;
    private final MinimizeController minimizer;
    @Nullable private MinimizedContent content;

    public KnowledgeMinimizeWidget(KnowledgeClient client) {
        this.client = client;

        // Registers this widget as the controller's callback target, so controller events come
        // back through createView, onOpen, onClose, onPause and onEvent.
        this.minimizer = new MinimizeController.Builder().minimizable(this).activityTracker(client.getActivityTracker()).build();
    }

    /**
     * Lets a caller supply an already-built controller in place of the one the public constructor
     * builds.
     */
    KnowledgeMinimizeWidget(KnowledgeClient client, MinimizeController minimizer) {
        this.client = client;
        this.minimizer = minimizer;
    }

    public void hide() {
        minimizer.hide();
    }

    public boolean isMinimized() {
        return minimizer.isMinimized();
    }

    public void minimize(Context context) {
        minimizer.minimize(context);
    }

    public void show(MinimizedContent content) {
        // A second show while minimized is ignored, so the content already on screen stays and no
        // extra analytics event is sent.
        if (isMinimized()) {
            return;
        }

        this.content = content;

        ArticleAnalytics.trackArticleMinimized(content.getArticleId(), content.getTitle());
        minimizer.show();
    }

    @Override
    public void createView(ViewGroup container, Context context) {
        View view = LayoutInflater.from(context).inflate(ArticleResources.Layout.knowledge_minimized, container);

        // Set up icon
        ImageView iconImageView = view.findViewById(ArticleResources.Ids.knowledge_minimized_icon);
        Drawable icon = content.getIcon();
        iconImageView.setImageDrawable(icon);
        // A null icon hides the image view with GONE, which also drops the space it would take in
        // the layout.
        iconImageView.setVisibility(icon == null ? View.GONE : View.VISIBLE);

        // Set up title
        TextView titleTextView = view.findViewById(ArticleResources.Ids.knowledge_minimized_title);
        titleTextView.setText(content.getTitle());
    }

    @Override
    public void onOpen() {
        client.close();
    }

    @Override
    public void onClose(Context context) {
        ArticleAnalytics.trackArticleMaximized(content.getArticleId(), content.getTitle());

        // Reopens the full UI before the controller closes the minimized view; content is cleared
        // last because the analytics call above still reads it.
        client.openUi(context);

        minimizer.close();
        ArticleAnalytics.trackKnowledgeMaximized();

        content = null;
    }

    @Override
    public void onPause() {
        client.pause();
        ArticleAnalytics.trackKnowledgeMinimized();
    }

    @Override
    public void onEvent(Event event) {
        ArticleAnalytics.trackMinimizedInteraction();
    }
}
