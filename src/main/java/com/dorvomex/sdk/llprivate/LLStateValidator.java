package com.dorvomex.sdk.llprivate;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(
   d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0006",
   d2 = {"Lcom/dorvomex/sdk/llprivate/LLStateValidator;", "", "validateLLState", "", "llState", "Lcom/dorvomex/sdk/llprivate/LLState;", "sdk_release"},
   k = 1,
   mv = {1, 8, 0},
   xi = 48
)
public interface LLStateValidator {
   boolean validateLLState(@NotNull LLState llState);
}
