/*
 * Holds a fixed list of URL prefixes. ALLOWED_URL_PREFIXES refers to the same array object, so a
 * change to an element through either name shows through both.
 */
package com.drarano.cloudmeeting;

public class HostUrls {

    public  static final String[] urls = new String[]{
            "https://meeting.example/",
            "https://meetingtest.example/",
            "https://meetingapidev.example/",
            "https://meetindev.example/",
            "https://meetingceshi.example/",
            "https://web-dev.example/",
            "https://web-test.example/",
            "https://web.example/",
            "https://vphone.example",
            "https://pv.sohu.com",
            "https://hm.baidu.com/",
            "https://fxgate.baidu.com/",
            "https://fclog.baidu.com/",
    };

    public static final String[] ALLOWED_URL_PREFIXES = urls;
}
