// Stand-in for the BaiJiaYun live-core SDK's user-in event model (vendor-distributed, not served by the registry).
package com.baijiahulian.livecore.models.imodels;

public interface IUserInModel {
    IUserModel getUser();
}
