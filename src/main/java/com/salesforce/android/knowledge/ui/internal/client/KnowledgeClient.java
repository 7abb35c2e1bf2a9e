/*
 * Ties one knowledge UI to the core client and owns the screens' runtime state: a scene stack, a
 * presenter factory, an activity navigator, an activity tracker and a minimized view. The
 * navigator is registered as a listener of the scene stack. The tracker hands this client to each
 * KnowledgeActivity that comes to the front and attaches the navigator to it. openUi fills an
 * empty stack with the home and starts the activity; pause finishes the activity but keeps the
 * stack, while close also clears it.
 */
package com.salesforce.android.knowledge.ui.internal.client;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.salesforce.android.knowledge.core.KnowledgeClientSettings;
import com.salesforce.android.knowledge.ui.ArticleIconProvider;
import com.salesforce.android.knowledge.ui.KnowledgeUi;
import com.salesforce.android.knowledge.ui.internal.SafeDrawableProvider;
import com.salesforce.android.knowledge.ui.internal.activity.KnowledgeActivity;
import com.salesforce.android.knowledge.ui.internal.activity.KnowledgeNavigator;
import com.salesforce.android.knowledge.ui.internal.minimize.KnowledgeMinimizeWidget;
import com.salesforce.android.knowledge.ui.internal.navigation.SceneNavigator;
import com.salesforce.android.knowledge.ui.internal.util.ConnectivityUtil;
import com.salesforce.android.service.common.utilities.activity.ActivityTracker;

import java.util.UUID;

/**
 * The knowledge screens' side of a {@link KnowledgeUi}: their scene stack, presenters, the activity
 * that shows them and the minimized view.
 */
public class KnowledgeClient {
    private final KnowledgeUi ui;
    private final com.salesforce.android.knowledge.core.KnowledgeClient coreClient;
    private final SceneNavigator navigation;
    private final KnowledgeNavigator activityNavigator;
    private final PresenterFactory presenterFactory;
    private final ActivityTracker activityTracker = new ActivityTracker();
    private final KnowledgeMinimizeWidget minimizeWidget;
    /**
     * A random UUID drawn per client instance, so each KnowledgeClient has its own session id.
     */
    private final String sessionId = UUID.randomUUID().toString();

    public KnowledgeClient(@NonNull KnowledgeUi ui, @NonNull com.salesforce.android.knowledge.core.KnowledgeClient coreClient) {
        this.ui = ui;
        this.coreClient = coreClient;
        // Built before the scene navigator because the navigator registers it as a listener when
        // it is built.
        this.activityNavigator = KnowledgeNavigator.builder().build();
        this.navigation = SceneNavigator.builder(this).addListener(activityNavigator).build();
        this.presenterFactory = new PresenterFactory(this);
        this.minimizeWidget = new KnowledgeMinimizeWidget(this);
        // The tracker starts watching the activities of the core client's context; the enter
        // listener set next is what links a started KnowledgeActivity to this client.
        activityTracker.start(coreClient.getContext());
        activityTracker.setEnterListener(activity -> {
            // Other activities of the app are ignored, so only knowledge screens receive this
            // client and the navigator.
            if (activity instanceof KnowledgeActivity) {
                ((KnowledgeActivity) activity).setClient(this);
                activityNavigator.attach((AppCompatActivity) activity);
            }
        });
    }

    public KnowledgeUi getUi() {
        return ui;
    }

    public com.salesforce.android.knowledge.core.KnowledgeClient getCoreClient() {
        return coreClient;
    }

    public KnowledgeClientSettings getConfiguration() {
        return coreClient.getSettings();
    }

    public SceneNavigator getNavigation() {
        return navigation;
    }

    public PresenterFactory getPresenterFactory() {
        return presenterFactory;
    }

    public ActivityTracker getActivityTracker() {
        return activityTracker;
    }

    public ArticleIconProvider getStyle() {
        // Wrapped anew on each call, around whatever style the UI returns at that moment.
        return SafeDrawableProvider.wrap(ui.getStyle());
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isConnected(Context context) {
        return ConnectivityUtil.isOnline(context);
    }

    /** Shows the knowledge screens, starting at the home unless a scene is open. */
    public void openUi(Context context) {
        // Pushes the home only when no scene is open, so reopening after pause returns to the
        // scenes that were kept.
        navigation.showHomeIfEmpty(context, null);
        KnowledgeActivity.start(context);
    }

    public void handleBackPressed() {
        navigation.goBack();
    }

    /** Hides the screens, keeping their scenes for the minimized view to reopen. */
    public void pause() {
        finishActivity();
    }

    /** Closes the screens and drops their scenes. */
    public void close() {
        finishActivity();
        // The activity is finished first, then the stack is cleared; pause skips this clearing,
        // which is what lets the screens reopen where they stopped.
        navigation.clearStack();
    }

    public KnowledgeMinimizeWidget getMinimizeWidget() {
        return minimizeWidget;
    }

    private void finishActivity() {
        // Only a KnowledgeActivity in front is finished; if another activity of the app is
        // current, nothing is finished.
        Activity current = activityTracker.getCurrentActivity();
        if (current instanceof KnowledgeActivity) {
            current.finish();
        }
    }
}
