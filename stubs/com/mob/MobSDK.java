// Stand-in for Mob's SDK initialiser (Mob's own repository, not served by the registry): it keeps the
// app key; no Mob service is contacted.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static String appKey;

    /**
     * appSecret is ignored here.
     */
    public static void init(Context context, String appKey, String appSecret) {
        MobSDK.appKey = appKey;
    }
}
