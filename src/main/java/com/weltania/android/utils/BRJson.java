/*
 * Turns any object into JSON text, using a new Gson for each call.
 */
package com.weltania.android.utils;

import com.google.gson.Gson;

public class BRJson {

    public static String toJson(Object o) { return new Gson().toJson(o); }
}
