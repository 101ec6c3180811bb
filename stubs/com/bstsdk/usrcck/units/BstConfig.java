// Stand-in for the channel's SDK (outside code): its configuration.
package com.bstsdk.usrcck.units;

public class BstConfig {
    public static final String APP_ID = "hwy_app_1001";
}
