// Stand-in for the customer-service SDK's common library (not served): a request with cache options.
package com.salesforce.android.service.common.fetchsave.requests;

public abstract class BaseRequest implements FetchSaveRequest {
    private final boolean cacheResults;
    private final boolean returnCachedResults;
    private final boolean refreshResults;

    protected BaseRequest(AbstractBuilder<?> builder) {
        cacheResults = builder.shouldCacheResults();
        returnCachedResults = builder.shouldReturnCachedResults();
        refreshResults = builder.shouldRefreshResults();
    }

    @Override
    public boolean shouldCacheResults() {
        return cacheResults;
    }

    @Override
    public boolean shouldReturnCachedResults() {
        return returnCachedResults;
    }

    @Override
    public boolean shouldRefreshResults() {
        return refreshResults;
    }

    public abstract static class AbstractBuilder<T extends AbstractBuilder<T>> {
        protected boolean cacheResults = true;
        protected boolean returnCachedResults = true;
        protected boolean refreshResults = true;

        public T cacheResults(boolean cacheResults) {
            this.cacheResults = cacheResults;
            return self();
        }

        public T returnCachedResults(boolean returnCachedResults) {
            this.returnCachedResults = returnCachedResults;
            return self();
        }

        public T refreshResults(boolean refreshResults) {
            this.refreshResults = refreshResults;
            return self();
        }

        public boolean shouldCacheResults() {
            return cacheResults;
        }

        public boolean shouldReturnCachedResults() {
            return returnCachedResults;
        }

        public boolean shouldRefreshResults() {
            return refreshResults;
        }

        protected abstract T self();
    }

    public abstract static class Builder<T extends Builder<T>> extends AbstractBuilder<T> {
    }
}
