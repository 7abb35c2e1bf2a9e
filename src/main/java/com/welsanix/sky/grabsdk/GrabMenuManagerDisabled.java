package com.welsanix.sky.grabsdk;

/** The host app gives the SDK no side menu. */
public class GrabMenuManagerDisabled {
}
