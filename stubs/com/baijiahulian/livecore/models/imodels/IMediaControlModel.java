// Stand-in for the BaiJiaYun live-core SDK's speak-control model (vendor-distributed, not served by the registry).
package com.baijiahulian.livecore.models.imodels;

public interface IMediaControlModel {
    IUserModel getUser();

    boolean isApplyAgreed();
}
