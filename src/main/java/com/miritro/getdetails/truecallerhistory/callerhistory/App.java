package com.miritro.getdetails.truecallerhistory.callerhistory;

import app.caller.history.lookup.main.data.BankInfo;
import app.caller.history.lookup.main.data.SmsInfo;

/**
 * What the other version's screens hand on to the next one: the chosen bank, SMS template and
 * operator, and the number (with its country) being looked up or paid for.
 */
public final class App {
    public static BankInfo selectedBank;
    public static SmsInfo selectedSms;
    public static int operatorIndex;
    public static String number;
    public static String country;
}
