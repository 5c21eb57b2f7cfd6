/*
 * Carries the app key a tip is shown for; it stays null until setAppkey is called.
 */
package com.jalnoren.plugin.installtip.po;

public class Tip {
    private String appkey;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }
}
