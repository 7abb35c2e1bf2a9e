package com.dorvomex.sdk.llprivate;

import kotlin.Metadata;

import annotations.Nullable;

@Metadata(
        d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\b&\u0018\u00002\u00020\u0001B\u0019\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\u0002\u0010\u0005R\u0013\u0010\u0004\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007R\u0013\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\u0007\u00a8\u0006\t",
        d2 = {"Lcom/dorvomex/sdk/llprivate/LLOnAsyncUIEventListener;", "", "onShow", "Lcom/dorvomex/sdk/llprivate/LLOnAsyncEventListener;", "onHide", "(Lcom/dorvomex/sdk/llprivate/LLOnAsyncEventListener;Lcom/dorvomex/sdk/llprivate/LLOnAsyncEventListener;)V", "getOnHide", "()Lcom/dorvomex/sdk/llprivate/LLOnAsyncEventListener;", "getOnShow", "sdk_release"},
        k = 1,
        mv = {1, 8, 0},
        xi = 48
)
public abstract class LLOnAsyncUIEventListener {
    @Nullable
    private final LLOnAsyncEventListener onShow;
    @Nullable
    private final LLOnAsyncEventListener onHide;

    public LLOnAsyncUIEventListener(@Nullable LLOnAsyncEventListener onShow, @Nullable LLOnAsyncEventListener onHide) {
        this.onShow = onShow;
        this.onHide = onHide;
    }

    @Nullable
    public final LLOnAsyncEventListener getOnHide() {
        return this.onHide;
    }

    @Nullable
    public final LLOnAsyncEventListener getOnShow() {
        return this.onShow;
    }
}
