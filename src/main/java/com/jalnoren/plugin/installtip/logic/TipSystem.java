package com.jalnoren.plugin.installtip.logic;

public class TipSystem {
    // The logo server, by default the stub in stubs/ on this machine
    public static final String URL_BASE = System.getProperty("tip.base", "http://localhost:8731/");
    public static final String URL_GET_LOGOINFO = URL_BASE + "logo/info";
    public static final String URL_DOWNLOAD_IMG = URL_BASE + "img/";
}
