// Stand-in for the BaiJiaYun live-core SDK's user model (vendor-distributed, not served by the registry).
package com.baijiahulian.livecore.models.imodels;

import com.baijiahulian.livecore.context.LPConstants;

public interface IUserModel {
    String getUserId();

    String getName();

    String getAvatar();

    LPConstants.LPUserType getType();
}
