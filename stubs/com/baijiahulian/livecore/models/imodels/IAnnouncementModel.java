// Stand-in for the BaiJiaYun live-core SDK's announcement model (vendor-distributed, not served by the registry).
package com.baijiahulian.livecore.models.imodels;

public interface IAnnouncementModel {
    String getContent();

    String getLink();
}
