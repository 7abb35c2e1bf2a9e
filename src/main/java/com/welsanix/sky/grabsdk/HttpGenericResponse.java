package com.welsanix.sky.grabsdk;

/** What a web service call gave: the error (null on success), the body text and the parsed body. */
public class HttpGenericResponse<T> {
    public Exception Error;
    public String ResponseString;
    public T ResponseObject;
}
