/*
 * Keeps downloaded resources on disk in encrypted form, behind a DiskLruCache that lives in a
 * per-user directory under the app's cache directory and is keyed by a seeded hash of each
 * resource URL. The builder digests the directory name plus the user id and device id; that one
 * digest serves both as the encryption key and, unless a directory is given, as the name of the
 * cache subdirectory. init must finish before putResource, size or clear are called, because they
 * require the opened disk cache. Writes encrypt the whole body and pack it into entry slot 0, and
 * reads unpack and decrypt it, removing entries that fail to decrypt. The static helpers build a
 * short-lived instance for a user just to clear or delete that user's cache.
 */
package com.salesforce.android.knowledge.core.offline;

import com.salesforce.android.service.common.utilities.functional.Function;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.encryption.EncryptedData;
import com.salesforce.android.encryption.EncryptionManager;
import com.salesforce.android.service.common.http.AuthenticatedUser;
import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.BasicAsync;
import com.salesforce.android.service.common.utilities.control.ResultReceiver;
import com.salesforce.android.service.common.utilities.internal.device.DeviceInfo;
import com.salesforce.android.service.common.utilities.logging.ServiceLogger;
import com.salesforce.android.service.common.utilities.logging.ServiceLogging;
import com.salesforce.android.service.common.utilities.threading.Job;
import com.salesforce.android.service.common.utilities.threading.JobExecutor;
import com.salesforce.android.service.common.utilities.threading.ServiceThreadFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.salesforce.android.service.common.utilities.validation.Arguments;
import com.salesforce.android.service.common.utilities.hashing.SeededHash;
import com.salesforce.android.service.common.utilities.hashing.StringDigest;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Wrapper for the {@link com.jakewharton.disklrucache.DiskLruCache} which utilizes encryption to store cached files.
 */
public class OfflineResourceCache {
    /**
     * Seed for the cache key hash.
     */
    protected static final int HASH_SEED = 129492964;

    /**
     * Name of the directory within the app as its cache directory where this cache places its caches.
     */
    protected static final String CACHE_DIR_NAME = "salesforce_kb";

    protected static final ServiceLogger LOG = ServiceLogging.getLogger(OfflineResourceCache.class);

    /**
     * Stays null until the init job hands back an opened cache. getSnapshotStream checks it and
     * treats null as a miss, while the public methods reject null through
     * Arguments.requireNonNull.
     */
    @Nullable
    com.jakewharton.disklrucache.DiskLruCache diskCache;
    private final EncryptionManager encryptor;
    private final JobExecutor executor;
    /**
     * Digest computed by the builder from the directory name, user id and device id, so the same
     * user on the same device derives the same key and can decrypt entries written in earlier
     * sessions.
     */
    private final String encryptionKey;
    private final OfflineResourceConfig config;
    private final File cacheDir;


    /**
     * Opens the disk cache on the executor rather than on the caller's thread. On failure it logs,
     * sets the error and returns without setting a result, so init's map step never stores a
     * cache.
     */
    private static class InitCacheTask implements Job<com.jakewharton.disklrucache.DiskLruCache> {

        private final OfflineResourceConfig config;
        private final File cacheDir;

        InitCacheTask(OfflineResourceConfig config, File cacheDir) {
            this.config = config;
            this.cacheDir = cacheDir;
        }

        @Override
        public void execute(ResultReceiver<com.jakewharton.disklrucache.DiskLruCache> emitter) {
            com.jakewharton.disklrucache.DiskLruCache diskCache = null;
            try {
                // DiskLruCache.open takes the directory, the app version (0 here), the number of
                // values per entry and the byte limit. The value count of 1 matches the single
                // stream index 0 used by both reads and writes.
                diskCache = com.jakewharton.disklrucache.DiskLruCache.open(cacheDir, 0, 1, config.getMaxSize());
            } catch (Exception e) {
                LOG.error("Exception initializing Offline Resource Cache: {}", e);
                emitter.setError(e);
                return;
            }
            emitter.setResult(diskCache).complete();
        }
    }

    /**
     * Removes every stored entry through DiskLruCache.delete, logging the byte size first so the
     * log shows how much was dropped.
     */
    private static class ClearCacheTask implements Job<Void> {

        private final com.jakewharton.disklrucache.DiskLruCache diskCache;

        ClearCacheTask(com.jakewharton.disklrucache.DiskLruCache diskCache) {
            this.diskCache = diskCache;
        }

        @Override
        public void execute(ResultReceiver<Void> emitter) {
            // size() is read before delete because the cache is closed and its files are gone
            // afterwards.
            LOG.info("Clearing Offline Resource Cache of size {}", diskCache.size());
            try {
                diskCache.delete();
            } catch (IOException e) {
                LOG.error("Could not clear Offline Resource Cache: {}", e);
                emitter.setError(e);
                return;
            }
            emitter.complete();
        }
    }

    /**
     * Takes the key and directory that build() has already derived, so instances are meant to come
     * from OfflineResourceCacheBuilder.build rather than from a bare builder.
     */
    protected OfflineResourceCache(OfflineResourceCacheBuilder builder) {
        this.config = builder.config;
        this.encryptor = builder.encryptor;
        this.executor = builder.executor;
        this.encryptionKey = builder.cacheKey;
        this.cacheDir = builder.cacheDir;
    }

    @Deprecated
    public static OfflineResourceCacheBuilder builder() {
        return new OfflineResourceCacheBuilder();
    }

    /**
     * Clear cached files for a specific user.
     *
     * @param context An Android application {@link Context}
     * @param user    The user the cache should be cleared for.  If null the files for anonymous will be deleted.
     */
    public static void clearCache(final Context context,
                                  @Nullable final AuthenticatedUser user) {
        // The pool belongs to this call alone, so both the completion handler and the error
        // handler shut it down. The method returns at once and the clearing happens
        // asynchronously. Because the default config is enabled, init really opens the user's
        // cache before clear is chained onto it.
        final ExecutorService clearExecutor = Executors.newFixedThreadPool(
                OfflineResourceConfig.defaults().getConcurrentRequests(), ServiceThreadFactory.create());
        new OfflineResourceCacheBuilder()
                .setContext(context)
                .setUser(user)
                .setConfig(OfflineResourceConfig.defaults())
                .setExecutor(new JobExecutor(clearExecutor))
                .build()
                .init()
                .chain(new Function<OfflineResourceCache, Async<Void>>() {
                    @Override
                    public Async<Void> apply(OfflineResourceCache offlineResourceCache) {
                        return offlineResourceCache.clear();
                    }
                })
                .onComplete(new Async.CompletionHandler() {
                    @Override
                    public void handleComplete(Async<?> completedTask) {
                        clearExecutor.shutdown();
                        LOG.info("Offline resource cache cleared for {}", user == null ? "unauthenticated user" : user.getUserId());
                    }
                })
                .onError(new Async.ErrorHandler() {
                    @Override
                    public void handleError(Async<?> failedTask, @NonNull Throwable t) {
                        clearExecutor.shutdown();
                        LOG.fatal("Error encountered while clearing offline resource cache for {}\n{}",
                                user == null ? "unauthenticated user" : user.getUserId(), t);
                    }
                });
    }

    /**
     * Convert a url to a cache key.
     *
     * @param url String url to hash.
     * @return Hashed url.
     */
    static String toCacheKey(String url) {
        // The same URL always maps to the same hex key, so a later put for that URL replaces the
        // earlier entry. Since the hash is an int, two different URLs that collide share one
        // entry.
        return Integer.toHexString(SeededHash.hash(url, HASH_SEED));
    }

    /**
     * Delete all cache files under the knowledge cache directory.
     *
     * @param context Android {@link Context} for accessing storage.
     */
    public static void deleteCacheFiles(final Context context) {
        // Walks the cache root, whose children are the per-user digest directories created by the
        // builder, so this removes the caches of all users at once.
        File cacheRoot = new File(context.getCacheDir().getPath().concat("/").concat(CACHE_DIR_NAME));
        if (!cacheRoot.exists()) {
            return;
        }
        File[] cacheFiles = cacheRoot.listFiles();
        // Files are removed one level deep before each directory is deleted, because File.delete
        // fails on a non-empty directory. Anything nested deeper keeps its directory in place, and
        // that shows up as the NOT deleted log line.
        for (File dir : cacheFiles) {
            if (dir.isDirectory()) {
                for (File file : dir.listFiles()) {
                    file.delete();
                }
            }
            boolean deleted = dir.delete();
            LOG.info("Offline resource cache {}deleted for {}", deleted ? "" : "NOT ", dir.getName());
        }
    }

    /**
     * Static method for deleting the offline cache from the device for the given user.
     *
     * @param context {@link Context}
     * @param user    {@link AuthenticatedUser} The user session to build the cache key from.
     */
    public static void deleteCache(Context context, @Nullable AuthenticatedUser user) {
        // The cache is built but never initialized; building is only needed to derive the user's
        // directory from the user id and device id, so no disk cache is opened before the files
        // are removed.
        OfflineResourceCache cache = new OfflineResourceCacheBuilder()
                .setContext(context)
                .setUser(user)
                .setConfig(OfflineResourceConfig.defaults())
                .build();
        boolean deleteResult = cache.deleteDirectory();
        if (user == null) {
            LOG.info("Offline resource cache {}deleted", deleteResult ? "" : "NOT ");
        } else {
            LOG.info("Offline resource cache {}deleted for user {}", deleteResult ? "" : "NOT ", user.getUserId());
        }
    }

    /**
     * Utility method for fetching a Snapshot.  return the 0th stream from the cache snapshot if found.  Returns null if not found.
     *
     * @return InputStream of the underlying file.
     */
    private InputStream getSnapshotStream(String cacheKey) {
        // Reading before init yields a miss instead of an exception.
        if (diskCache == null) {
            LOG.trace("OfflineResourceCache has not been initialized.");
            return null;
        }
        try {
            // get returns null for a key with no committed entry. Index 0 is the only value slot,
            // matching the value count passed to open.
            com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = diskCache.get(cacheKey);
            if (snapshot == null) {
                return null;
            }

            return snapshot.getInputStream(0);
        } catch (Exception e) {
            LOG.error("Could not fetch cached resource: {}", e);
            return null;
        }
    }

    /**
     * Delete all the resources from the offline resource cache.
     */
    public Async<Void> clear() {
        // Fails fast if init has not completed; the deletion itself runs as a job on the executor.
        Arguments.requireNonNull(diskCache, "You must call init and wait for the result prior to using this class");
        return executor.submit(new ClearCacheTask(diskCache));
    }

    /**
     * Delete the cache directory.
     *
     * @return boolean success of deletion.
     */
    public boolean deleteDirectory() {
        // Deletes only direct children, then the directory itself. The result is false when the
        // directory does not exist or when a child directory could not be removed.
        if (cacheDir.isDirectory()) {
            File[] children = cacheDir.listFiles();
            for (File child : children) {
                child.delete();
            }
        }

        return cacheDir.delete();
    }

    /**
     * Get a cached resource.
     *
     * @param url String URL of the resource to fetch.
     * @return InputStream of the decrypted file contents. Null if unable to decrypt or file not present.
     */
    public InputStream getResource(String url) {
        // With caching disabled every lookup is a miss and init is not required.
        if (!config.isEnabled()) {
            return null;
        }
        Arguments.requireNonNull(diskCache, "You must call init and wait for the result prior to using this class");

        InputStream result = getSnapshotStream(toCacheKey(url));
        if (result == null) {
            return null;
        }

        try {
            // The whole ciphertext is read into memory, because decryption works on a complete
            // packed array.
            byte[] ciphertext = Okio.buffer(Okio.source(result)).readByteArray();
            // A null result means the packed bytes could not be decrypted with this user's key.
            final byte[] plaintext = encryptor.unpackAndDecrypt(encryptionKey, ciphertext);
            if (plaintext != null) {
                return new ByteArrayInputStream(plaintext);
            }
            // The unreadable entry is removed so later lookups miss cleanly instead of failing to
            // decrypt again.
            diskCache.remove(toCacheKey(url));
            LOG.warn("Error decrypting cached resources at {} ", url);
        } catch (Exception e) {
            // Exceptions here return null but leave the entry in place, unlike the null-plaintext
            // case above.
            LOG.fatal("Error reading encrypted cached image: {}\n{}\n{}", url, e, e.getCause());
        } finally {
            // Runs on every path once a snapshot stream was obtained, so the cache's file handle
            // is released even after a failed decryption.
            try {
                result.close();
            } catch (IOException ex) {
                // Close failures are ignored.
            }
        }
        return null;
    }

    /**
     * Initialize the underlying {@link com.jakewharton.disklrucache.DiskLruCache}.
     */
    public Async<OfflineResourceCache> init() {
        // A disabled cache completes immediately without opening anything, so putResource, size
        // and clear on it would still fail their null checks.
        if (!config.isEnabled()) {
            return BasicAsync.immediate(this);
        }
        // A second init reuses the opened cache instead of opening the directory again.
        if (diskCache != null) {
            return BasicAsync.immediate(this);
        }
        // The opened cache is stored in the map step, so anything chained on the returned Async
        // sees a ready instance.
        return executor.submit(new InitCacheTask(config, cacheDir)).map(new Function<com.jakewharton.disklrucache.DiskLruCache, OfflineResourceCache>() {
            @Override
            public OfflineResourceCache apply(com.jakewharton.disklrucache.DiskLruCache result) {
                diskCache = result;
                return OfflineResourceCache.this;
            }
        });
    }

    /**
     * Cache a resource. If resource exists it will be replaced.
     *
     * @param url  String url identifier of this resource.
     * @param body {@link Source} stream with the contents of this resource.
     * @return boolean true if cached, false otherwise.
     */
    public boolean putResource(String url, Source body) {
        // Unlike getResource, this does not consult config.isEnabled; it only requires that init
        // has completed.
        Arguments.requireNonNull(diskCache, "You must call init and wait for the result prior to using this class");
        String cacheKey = toCacheKey(url);
        BufferedSink sink = null;
        com.jakewharton.disklrucache.DiskLruCache.Editor editor = null;
        boolean result;
        try {
            // DiskLruCache.edit returns null while another edit of the same key is open; the next
            // editor call then throws, which lands in the catch and makes the method return false.
            editor = diskCache.edit(cacheKey);
            // The body is read fully into memory before encryption, so a very large resource is
            // held twice, once as plaintext and once as ciphertext.
            byte[] contents = Okio.buffer(body).readByteArray();
            EncryptedData ciphertext = this.encryptor.encrypt(encryptionKey, contents);
            sink = Okio.buffer(Okio.sink(editor.newOutputStream(0)));
            sink.write(ciphertext.pack());
            // The sink is closed before commit so every byte reaches the entry file before the
            // entry becomes visible to get.
            sink.close();
            editor.commit();
            LOG.debug("Cached resource {} [url: {}, size: {} bytes, total cache size: {}]", cacheKey, url, contents.length, diskCache.size());
            result = true;
        } catch (Exception e) {
            LOG.error("Resource {} could not be written to cache at key {}.\n{}", url, cacheKey, e);
            // Aborting discards the partly written entry so a failed write leaves no half-written
            // value behind.
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException ex) {
                    // Abort failures are ignored.
                }
            }
            result = false;
        } finally {
            // Covers failures that happen after the sink was opened; after a successful write this
            // is a second close, which has no effect on an already closed Okio buffered sink.
            if (sink != null) {
                try {
                    sink.close();
                } catch (IOException ex) {
                    // Close failures are ignored.
                }
            }
        }
        return result;
    }

    /**
     * Query the size of the cache.
     *
     * @return long the current size of the cache.
     */
    public long size() {
        // Returns the number of bytes currently stored, which DiskLruCache keeps at or below the
        // configured maximum by evicting least recently used entries.
        Arguments.requireNonNull(diskCache, "You must call init and wait for the result prior to using this class");
        return diskCache.size();
    }

    /**
     * context and config are required. The executor, encryptor and device id get defaults in build
     * when they were not set, and the key is derived anew on every build.
     */
    public static class OfflineResourceCacheBuilder {
        protected Context context;
        protected AuthenticatedUser user;
        protected OfflineResourceConfig config;
        protected String cacheKey;
        protected File cacheDir;
        protected JobExecutor executor;
        protected EncryptionManager encryptor;
        protected String deviceId;

        public OfflineResourceCache build() {
            Arguments.checkNotNull(context);
            Arguments.checkNotNull(config);
            if (encryptor == null) {
                encryptor = new EncryptionManager(context);
            }
            if (executor == null) {
                executor = new JobExecutor(
                        Executors.newFixedThreadPool(config.getConcurrentRequests(), ServiceThreadFactory.create()));
            }
            if (deviceId == null) {
                deviceId = new DeviceInfo.Builder().setContext(context).build().getDeviceId();
            }
            // An anonymous user's raw key is the directory name plus the device id; a signed-in
            // user's is the directory name, then the user id, then the device id. For example,
            // user id u1 on device d1 gives salesforce_kbu1d1 before digesting.
            final String rawKey = CACHE_DIR_NAME + (user == null ? deviceId : user.getUserId() + deviceId);
            cacheKey = StringDigest.digest(rawKey);
            // The default directory is the app cache directory, then salesforce_kb, then the
            // digest. This is the layout deleteCacheFiles walks. A directory set with setCacheDir
            // is kept as is, but the key is still derived.
            if (cacheDir == null) {
                cacheDir = new File(
                        context.getCacheDir().getPath()
                                .concat(String.format("/%s/%s", CACHE_DIR_NAME, cacheKey)));
            }

            return new OfflineResourceCache(this);
        }

        /**
         * Package-private setters such as this one allow the directory, device id, executor and
         * encryptor to be injected in place of the defaults that build creates.
         */
        OfflineResourceCacheBuilder setCacheDir(File cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        OfflineResourceCacheBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public OfflineResourceCacheBuilder setUser(@Nullable AuthenticatedUser user) {
            this.user = user;
            return this;
        }

        OfflineResourceCacheBuilder setExecutor(JobExecutor executor) {
            this.executor = executor;
            return this;
        }

        OfflineResourceCacheBuilder setEncryptor(EncryptionManager encryptor) {
            this.encryptor = encryptor;
            return this;
        }

        public OfflineResourceCacheBuilder setContext(@NonNull Context context) {
            this.context = context;
            return this;
        }

        public OfflineResourceCacheBuilder setConfig(@NonNull OfflineResourceConfig config) {
            this.config = config;
            return this;
        }
    }
}
