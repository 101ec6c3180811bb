// Stand-in for the channel's SDK (outside code): its helper, a real MD5.
package com.bstsdk.usrcck.units;

import java.math.BigInteger;
import java.security.MessageDigest;

public class BaseTools {

    public static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
