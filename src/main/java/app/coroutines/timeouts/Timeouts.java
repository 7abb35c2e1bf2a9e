/*
 * Adapts java.time Duration arguments to coroutine and flow helpers that take a count of
 * milliseconds. Every public method converts its Duration through toClampedMillis and hands that
 * number, with its other arguments, to one helper whose result it returns. Very long, negative or
 * sub-millisecond durations are clamped before toMillis is called, so the conversion does not
 * throw.
 */
package app.coroutines.timeouts;

import java.time.Duration;
import java.time.temporal.ChronoUnit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

import kotlinx.coroutines.b2_2;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.selects.SelectBuilder;
import kotlinx.coroutines.TimeoutKt;

import annotations.NotNull;
import annotations.Nullable;

import functions.Function1;
import functions.Function2;

public final class Timeouts {

    // Non-positive durations become 0, positive sub-millisecond durations 1, overflowing ones Long.MAX_VALUE.
    private static final long toClampedMillis(Duration duration) {
        if (duration.compareTo(Duration.ZERO) <= 0) {
            return 0L;
        }
        if (duration.compareTo(ChronoUnit.MILLIS.getDuration()) <= 0) {
            return 1L;
        }
        // 9223372036854775 seconds plus 807000000 nanoseconds equals Long.MAX_VALUE milliseconds.
        // Any duration at or beyond that returns Long.MAX_VALUE directly, so toMillis never sees a
        // value it would reject with ArithmeticException. A 1.5 ms duration passes both earlier
        // tests and becomes 1, because toMillis truncates.
        long seconds = duration.getSeconds();
        boolean overflow = seconds >= 9223372036854775L
                && (seconds != 9223372036854775L || duration.getNano() >= 807000000);
        return overflow ? Long.MAX_VALUE : duration.toMillis();
    }

    @b2_2
    @NotNull
    public static final <T> Flow<T> timeoutFlow(@NotNull Flow<? extends T> stateFlow, @NotNull Duration timeout) {
        return FlowKt.a0(stateFlow, toClampedMillis(timeout));
    }

    @Nullable
    public static final Object delayFor(@NotNull Duration duration, @NotNull Continuation<? super Unit> continuation) {
        Object obj = DelayKt.b(toClampedMillis(duration), continuation);
        // If the delay suspends, the suspension marker is passed up so the caller suspends too;
        // otherwise the finished delay is reported as Unit.INSTANCE.
        return obj == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? obj : Unit.INSTANCE;
    }

    public static final <R> void onTimeout(@NotNull SelectBuilder<? super R> select, @NotNull Duration timeout,
                                           @NotNull Function1<? super Continuation<? super R>, ? extends Object> block) {
        kotlinx.coroutines.selects.b_2.a(select, toClampedMillis(timeout), block);
    }

    @b2_2
    @NotNull
    public static final <T> Flow<T> cancelAfterFlow(@NotNull Flow<? extends T> stateFlow, @NotNull Duration timeout) {
        return FlowKt.B1(stateFlow, toClampedMillis(timeout));
    }

    @Nullable
    public static final <T> Object withTimeout(@NotNull Duration duration,
                                               @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block,
                                               @NotNull Continuation<? super T> continuation) {
        // withTimeout and withTimeoutOrNull differ only in which TimeoutKt helper receives the
        // clamped value.
        return TimeoutKt.c(toClampedMillis(duration), block, continuation);
    }

    @Nullable
    public static final <T> Object withTimeoutOrNull(@NotNull Duration duration,
                                                     @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block,
                                                     @NotNull Continuation<? super T> continuation) {
        return TimeoutKt.e(toClampedMillis(duration), block, continuation);
    }
}
