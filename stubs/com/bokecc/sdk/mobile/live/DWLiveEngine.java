// Stand-in for the CC live SDK's engine (vendor-distributed, not served by the registry): init keeps the
// application context.
package com.bokecc.sdk.mobile.live;

import android.content.Context;

public class DWLiveEngine {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
