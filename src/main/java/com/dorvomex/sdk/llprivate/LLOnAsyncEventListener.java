package com.dorvomex.sdk.llprivate;

import kotlin.Metadata;

import annotations.NotNull;

@Metadata(
        d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&J\u0010\u0010\b\u001a\u00020\u00042\u0006\u0010\u0007\u001a\u00020\u0006H&\u00a8\u0006\t",
        d2 = {"Lcom/dorvomex/sdk/llprivate/LLOnAsyncEventListener;", "", "Lcom/dorvomex/sdk/llprivate/LLActionStart;", "llActionStart", "Lkotlin/m2;", "onStart", "Lcom/dorvomex/sdk/llprivate/LLActionFinish;", "llActionFinish", "onFinish", "sdk_release"},
        k = 1,
        mv = {1, 8, 0}
)
public interface LLOnAsyncEventListener {
    void onStart(@NotNull LLActionStart llActionStart);

    void onFinish(@NotNull LLActionFinish llActionFinish);
}
