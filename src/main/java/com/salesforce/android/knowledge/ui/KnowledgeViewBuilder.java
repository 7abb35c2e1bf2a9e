package com.salesforce.android.knowledge.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.core.KnowledgeClient;
import com.salesforce.android.knowledge.core.KnowledgeClientLoader;
import com.salesforce.android.knowledge.ui.internal.client.KnowledgeUiClient;
import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.BasicAsync;

import java.util.HashSet;
import java.util.Set;

import com.salesforce.android.service.common.utilities.functional.Function;

/**
 * Builds a KnowledgeUi from a configuration, using either a client that was set or one loaded from
 * the configuration.
 */
public class KnowledgeViewBuilder {

    final KnowledgeUiBuilder config;
    /**
     * A hash set, so adding the same listener twice registers it once.
     */
    final Set<KnowledgeUiTransition> listeners = new HashSet<>();
    @Nullable
    KnowledgeClient core;

    private KnowledgeViewBuilder(KnowledgeUiBuilder config) {
        this.config = config;
    }

    public static KnowledgeViewBuilder forConfig(KnowledgeUiBuilder config) {
        return new KnowledgeViewBuilder(config);
    }

    /**
     * Hands this builder's listener set to the new UI client.
     */
    KnowledgeUi createView(KnowledgeClient api) {
        return KnowledgeUiClient.create(config, api, listeners);
    }

    /**
     * Creates the {@link KnowledgeUi} for this builder.
     * <p>
     * When no {@link KnowledgeClient} was set, one is loaded from the configuration first.
     * </p>
     *
     * @param context Context
     * @return Async of the {@link KnowledgeUi}
     */
    public Async<KnowledgeUi> create(Context context) {
        // Track the opening of the knowledge UI with analytics
        String clientCommunityId = config.getCoreClient().getCommunityId();
        String communityUrl = config.getCommunityUrl();
        String communityName = config.getCommunityName();

        // The last two flags record whether a client was set and whether a style was configured.
        ArticleAnalytics.trackOpen(clientCommunityId,
                communityUrl,
                communityName,
                core != null,
                config.getStyle() != null);

        final Async<KnowledgeUi> control;
        // A client that was set gives an already finished result. Otherwise the client loads
        // asynchronously and the UI is created from it.
        if (core != null) {
            control = BasicAsync.immediate(createView(core));
        } else {
            // Load a client from the configuration when none was set
            control = KnowledgeClientLoader.forClient(config.getCoreClient()).withContext(context).map(new Function<KnowledgeClient, KnowledgeUi>() {
                @Override
                public KnowledgeUi apply(KnowledgeClient input) {
                    return createView(input);
                }
            });
        }

        // When we've got our KnowledgeUI loaded we'll trigger the KnowledgeUI loaded analytics
        control.onResult(new Async.ResultHandler<KnowledgeUi>() {
            @Override
            public void handleResult(Async<?> async, @NonNull KnowledgeUi result) {
                ArticleAnalytics.trackLoaded();
            }
        });

        return control;
    }

    public KnowledgeViewBuilder addListener(KnowledgeUiTransition listener) {
        listeners.add(listener);
        return this;
    }

    public KnowledgeViewBuilder setCore(KnowledgeClient core) {
        this.core = core;
        return this;
    }
}
