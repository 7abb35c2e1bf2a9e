package com.welsanix.sky.grabsdk;

/** A callback taking one value: the SDK's web service calls hand their response to one. */
public interface Procedure<T> {
    void execute(T arg);
}
