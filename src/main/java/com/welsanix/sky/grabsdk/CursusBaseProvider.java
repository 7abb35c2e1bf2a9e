package com.welsanix.sky.grabsdk;

/** Base of the classes that build the SDK's web service calls. */
public class CursusBaseProvider {
}
