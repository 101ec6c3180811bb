/*
 * Encodes text as standard Base64 over its UTF-8 bytes, and decodes it back the same way.
 */
package com.brplug.base64;

import java.nio.charset.StandardCharsets;

public class Base64 {

    public static String encode(String s) { return java.util.Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8)); }
    public static String decode(String s) { return new String(java.util.Base64.getDecoder().decode(s), StandardCharsets.UTF_8); }
}
