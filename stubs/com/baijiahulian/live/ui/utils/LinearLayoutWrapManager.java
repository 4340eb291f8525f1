// Stand-in for the BaiJiaYun live UI SDK's LinearLayoutManager subclass (vendor-distributed, not served by
// the registry).
package com.baijiahulian.live.ui.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class LinearLayoutWrapManager extends LinearLayoutManager {
    public LinearLayoutWrapManager(Context context) {
        super(context);
    }
}
