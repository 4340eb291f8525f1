// Stand-in for the BaiJiaYun live-core SDK's login-conflict model (vendor-distributed, not served by the registry).
package com.baijiahulian.livecore.models.imodels;

import com.baijiahulian.livecore.context.LPConstants;

public interface ILoginConflictModel {
    LPConstants.LPEndType getConflictEndType();
}
