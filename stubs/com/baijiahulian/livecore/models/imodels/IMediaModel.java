// Stand-in for the BaiJiaYun live-core SDK's media (speaker) model (vendor-distributed, not served by the registry).
package com.baijiahulian.livecore.models.imodels;

public interface IMediaModel {
    IUserModel getUser();

    boolean isVideoOn();

    boolean isAudioOn();
}
