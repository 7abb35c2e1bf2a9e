package com.welsanix.sky.grabsdk;

/** The body of Cursus_SaveNewCreditCard_POST, serialized by Gson (no caller fills it yet). */
public class CursusAddCreditCardRequest {
}
