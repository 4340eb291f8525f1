// Stand-in for the BaiJiaYun VOD player SDK (vendor-distributed, not served by the registry):
// init only keeps the application context, which the downloader stand-in uses to persist tasks.
package com.baijiahulian;

import android.content.Context;

public class BJVideoPlayerSDK {
    private static final BJVideoPlayerSDK INSTANCE = new BJVideoPlayerSDK();
    private Context context;

    public static BJVideoPlayerSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
