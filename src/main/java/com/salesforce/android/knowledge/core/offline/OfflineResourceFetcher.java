/*
 * Downloads article images or single resources and stores them in OfflineResourceCache.
 * cacheArticle and cacheResource submit a job on the looper; the job resolves targets through
 * ImageResourceParser, fetches each through the HTTP client, pairs the body with its target as a
 * CacheKey, and submits a cache task on the executor that writes through putResource. A failed
 * download becomes a CacheKey with a null source, which the cache task logs and completes, so one
 * missing image does not fail the whole article. Targets of type CachedResourceTarget are retried
 * once, on their other URL, after a 401 or 503 response. The fetcher never calls the cache's init.
 */
package com.salesforce.android.knowledge.core.offline;

import com.salesforce.android.service.common.utilities.functional.Function;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.salesforce.android.knowledge.core.KnowledgeClientSettings;
import com.salesforce.android.knowledge.core.internal.http.KnowledgeHttpClient;
import com.salesforce.android.service.common.http.AuthenticatedUser;
import com.salesforce.android.service.common.http.HttpResponse;
import com.salesforce.android.service.common.http.HttpUrl;
import com.salesforce.android.service.common.http.ResponseException;
import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.BasicAsync;
import com.salesforce.android.service.common.utilities.control.ResultReceiver;
import com.salesforce.android.service.common.utilities.logging.ServiceLogger;
import com.salesforce.android.service.common.utilities.logging.ServiceLogging;
import com.salesforce.android.service.common.utilities.threading.Job;
import com.salesforce.android.service.common.utilities.threading.JobExecutor;
import com.salesforce.android.service.common.utilities.threading.ServiceThreadFactory;

import com.salesforce.android.knowledge.core.model.ArticleQuery;
import com.salesforce.android.service.common.utilities.validation.Arguments;
import okio.BufferedSource;

import java.net.HttpURLConnection;
import java.util.LinkedList;
import java.util.List;

public class OfflineResourceFetcher {
    protected static ServiceLogger LOG = ServiceLogging.getLogger(OfflineResourceFetcher.class);
    final protected OfflineResourceCache cache;
    final protected JobExecutor executor;
    final protected ImageResourceParser imageParser;
    final protected KnowledgeHttpClient httpClient;
    /**
     * Thread whose message loop runs the fetch jobs and receives the HTTP callbacks; the builder
     * defaults it to the building thread's looper.
     */
    final protected Looper looper;
    private final OfflineResourceConfig config;

    OfflineResourceFetcher(OfflineResourceFetcherBuilder builder) {
        this.config = builder.coreConfig.getOfflineResourceConfig();
        this.cache = builder.cache;
        this.executor = builder.executor;
        this.httpClient = builder.httpClient;
        this.imageParser = builder.imageParser;
        this.looper = builder.looper;
    }

    /**
     * An unflagged CachedResourceTarget is first requested at its fallback URL; once download
     * flags it, the target's own URL is requested. Plain targets always use their own URL.
     */
    protected static HttpUrl getRequest(ResourceTarget target) {
        if (target instanceof CachedResourceTarget) {
            CachedResourceTarget cachedResource = (CachedResourceTarget) target;
            if (!cachedResource.isFlagged()) {
                return cachedResource.getFallbackUrl();
            }
        }
        return target.getUrl();
    }

    /**
     * Only HTTP errors qualify. For example, a 401 or 503 on a CachedResourceTarget returns true,
     * while a 404, a network exception, or a 401 on a plain ResourceTarget returns false.
     */
    protected static boolean shouldRetry(Throwable e, ResourceTarget target) {
        if (!(e instanceof ResponseException)) {
            return false;
        }
        int statusCode = ((ResponseException) e).getStatusCode();
        return target instanceof CachedResourceTarget
                && (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_UNAVAILABLE);
    }

    /**
     * Pairs the response body with the target it came from, so the cache task knows which entry to
     * write.
     */
    Function<BufferedSource, CacheKey> toResultMapper(final ResourceTarget target) {
        return new Function<BufferedSource, CacheKey>() {
            @Override
            public CacheKey apply(BufferedSource bodyStream) {
                return new CacheKey(target, bodyStream);
            }
        };
    }

    /**
     * Cache and all of the resources found in the body for this article. This method will return {@link Async} when all
     * the requested resources have been cached or could not be cached..
     *
     * @param article The article to download and cache resources for.
     * @return {@link Async} that will terminate when all resources for the corresponding article have been cached or
     * not cached.
     */
    public Async<Void> cacheArticle(final ArticleQuery article) {
        // When disabled, completes at once without parsing or downloading anything.
        if (!config.isEnabled()) {
            return BasicAsync.immediateComplete();
        }
        // result mirrors the looper job's outcome, and the one-element list passed to whenAll
        // makes the returned Async finish when result does.
        final BasicAsync<Void> result = BasicAsync.create();
        List<Async<Void>> toWait = new LinkedList<>();
        toWait.add(result);
        // Kick off the http request on the declared Looper.
        executor.submitOnLooper(createArticleFetchTask(article), looper)
                .onComplete(new Async.CompletionHandler() {
                    @Override
                    public void handleComplete(Async<?> completedTask) {
                        result.complete();
                    }
                })
                .onError(new Async.ErrorHandler() {
                    @Override
                    public void handleError(Async<?> failedTask, @NonNull Throwable t) {
                        result.setError(t);
                    }
                });
        return BasicAsync.whenAll(toWait);
    }

    /**
     * Cache a single resource. Returns a {@link Async} that will terminate
     * when the corresponding resource has been cached or was not cached..
     *
     * @param url url of the resource to cache.
     * @return {@link Async} that will terminate when the corresponding resource has been cached or was
     * not cached.
     */
    public Async<Void> cacheResource(final String url) {
        if (!config.isEnabled()) {
            return BasicAsync.immediateComplete();
        }
        // Kick off the http request on the declared Looper.
        return executor.submitOnLooper(createFetchTask(url), looper);
    }

    /**
     * Each target runs download and then its cache write, and the job finishes only after every
     * write has completed or failed.
     */
    Job<Void> createArticleFetchTask(final ArticleQuery article) {
        return new Job<Void>() {
            @Override
            public void execute(final ResultReceiver<Void> emitter) {
                List<ResourceTarget> resources = imageParser.parseArticleResources(article);

                final List<Async<Void>> toWait = new LinkedList<>();
                for (ResourceTarget resourceTarget : resources) {
                    LOG.debug("Fetching {}", resourceTarget);
                    toWait.add(
                            download(resourceTarget)
                                    .chain(cacheResultMapper()));
                }

                BasicAsync.whenAll(toWait).pipeTo(emitter);
            }
        };
    }

    Job<Void> createFetchTask(final String url) {
        return new Job<Void>() {
            @Override
            public void execute(final ResultReceiver<Void> emitter) {
                // Resolves the URL against the base URL the same way image sources are, so
                // relative and scheme-less URLs are accepted here too.
                ResourceTarget target = new ResourceTarget(imageParser.resolveUrl(url));
                download(target).chain(cacheResultMapper()).pipeTo(emitter);
            }
        };
    }

    /**
     * Returns its own Async rather than the HTTP chain, so the error handler can replace an HTTP
     * failure with a retry or with a null-source key instead of passing the error on.
     */
    Async<CacheKey> download(final ResourceTarget target) {
        final BasicAsync<CacheKey> result = BasicAsync.create();
        HttpUrl request = getRequest(target);
        httpClient.fetch(request, looper)
                .map(bodySourceMapper())
                .map(toResultMapper(target))
                .onResult(new Async.ResultHandler<CacheKey>() {
                    @Override
                    public void handleResult(Async<?> pendingTask, @NonNull CacheKey value) {
                        result.setResult(value);
                    }
                })
                .onComplete(new Async.CompletionHandler() {
                    @Override
                    public void handleComplete(Async<?> completedTask) {
                        result.complete();
                    }
                })
                .onError(new Async.ErrorHandler() {
                    @Override
                    public void handleError(Async<?> failedTask, @NonNull Throwable t) {
                        // Request failed. Retry if the target is a CachedResourceTarget and the request
                        // failed with 401 or 503.
                        if (shouldRetry(t, target) && !((CachedResourceTarget) target).isFlagged()) {
                            ((CachedResourceTarget) target).setFlagged(true);
                            // The target is flagged first, so the retry requests the other URL and
                            // a second failure is not retried. For example, a 401 on the fallback
                            // flags the target; if the target URL then returns 401 again,
                            // shouldRetry is true but the flag is already set, so the result is a
                            // null-source key.
                            download(target).pipeTo(result);
                        } else {
                            // A CacheKey without a source tells createCacheTask to log and
                            // complete without an error, so whenAll in the article task is not
                            // failed by this resource.
                            result.setResult(new CacheKey(target, null));
                            result.complete();
                        }

                    }
                });
        return result;
    }

    /**
     * @return the {@link OfflineResourceCache} this fetcher writes to.
     */
    public OfflineResourceCache getCache() {
        return cache;
    }

    /**
     * @return {@link Function} that converts an {@link HttpResponse} into the {@link BufferedSource} for the body.
     */
    Function<HttpResponse, BufferedSource> bodySourceMapper() {
        return new Function<HttpResponse, BufferedSource>() {
            @Override
            public BufferedSource apply(HttpResponse response) {
                // Only the source is taken here; it is read later by putResource on an executor
                // thread.
                return response.body()
                        .source();
            }
        };
    }

    /**
     * @return {@link Function} that converts a {@link CacheKey} to a task that caches the contents of the provided object.
     */
    Function<CacheKey, Async<Void>> cacheResultMapper() {
        // The write is submitted to the executor rather than the looper, so reading, encrypting
        // and writing the body happen off the looper thread.
        return new Function<CacheKey, Async<Void>>() {
            @Override
            public Async<Void> apply(CacheKey cacheKey) {
                return executor.submit(createCacheTask(cacheKey));
            }
        };
    }

    /**
     * Creates a task used to cache the cacheKey.
     *
     * @return The task that caches the cacheKey resource.
     */
    Job<Void> createCacheTask(final CacheKey cacheKey) {
        return new Job<Void>() {
            @Override
            public void execute(ResultReceiver<Void> emitter) {
                // A download that failed completes without an error, after logging which resource
                // was skipped.
                if (cacheKey.getSource() == null) {
                    LOG.error("Unable to cache {}", cacheKey.getDescription());
                    emitter.complete();
                    return;
                }

                try {
                    // putResource reports write failures by returning false rather than throwing,
                    // so only exceptions, such as the check for an uninitialized cache, reach
                    // setError below.
                    cache.putResource(cacheKey.getDescription(), cacheKey.getSource());
                } catch (Throwable t) {
                    emitter.setError(t);
                }
                emitter.complete();
            }
        };
    }

    /**
     * context, coreConfig and httpClient are required. The executor, cache, parser and looper are
     * created in build when they were not injected.
     */
    public static class OfflineResourceFetcherBuilder {

        protected Context context;
        protected AuthenticatedUser user;
        protected KnowledgeClientSettings coreConfig;
        protected OfflineResourceCache cache;
        protected KnowledgeHttpClient httpClient;
        protected JobExecutor executor;
        protected ImageResourceParser imageParser;
        protected Looper looper;

        OfflineResourceFetcherBuilder setImageParser(ImageResourceParser parser) {
            this.imageParser = parser;
            return this;
        }

        public OfflineResourceFetcher build() {
            Arguments.checkNotNull(context);
            Arguments.checkNotNull(coreConfig);
            Arguments.checkNotNull(httpClient);

            // This pool is also handed to a cache built below, so fetch-side cache writes and the
            // cache's own init and clear jobs share the same threads.
            if (executor == null) {
                executor = new JobExecutor(java.util.concurrent.Executors.newFixedThreadPool(
                        coreConfig.getOfflineResourceConfig().getConcurrentRequests(), ServiceThreadFactory.create()));
            }
            if (cache == null) {
                // The cache is built for the given user but not initialized; init must complete
                // before any write, or each cache task ends with the null-check error.
                cache = new OfflineResourceCache.OfflineResourceCacheBuilder()
                        .setContext(context)
                        .setConfig(coreConfig.getOfflineResourceConfig())
                        .setUser(user)
                        .setExecutor(executor)
                        .build();
            }
            if (imageParser == null) {
                imageParser = new ImageResourceParser(coreConfig.getBaseUrl());
            }

            // Without an injected looper, the building thread's looper is used, and one is
            // prepared if that thread has none. A looper prepared this way only delivers the fetch
            // jobs if that thread later runs its message loop.
            if (looper == null) {
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                looper = Looper.myLooper();
            }
            return new OfflineResourceFetcher(this);
        }

        OfflineResourceFetcherBuilder setCache(OfflineResourceCache cache) {
            this.cache = cache;
            return this;
        }

        public OfflineResourceFetcherBuilder setUser(@NonNull AuthenticatedUser user) {
            this.user = user;
            return this;
        }

        public OfflineResourceFetcherBuilder setHttpClient(KnowledgeHttpClient client) {
            this.httpClient = client;
            return this;
        }

        OfflineResourceFetcherBuilder setExecutor(JobExecutor executor) {
            this.executor = executor;
            return this;
        }

        OfflineResourceFetcherBuilder setLooper(Looper looper) {
            this.looper = looper;
            return this;
        }

        public OfflineResourceFetcherBuilder setContext(@NonNull Context context) {
            this.context = context;
            return this;
        }

        public OfflineResourceFetcherBuilder setCoreConfig(@NonNull KnowledgeClientSettings coreConfig) {
            this.coreConfig = coreConfig;
            return this;
        }

    }
}
