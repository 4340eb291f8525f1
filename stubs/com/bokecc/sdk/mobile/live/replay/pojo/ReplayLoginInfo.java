// Stand-in for the CC live SDK's replay login parameters (vendor-distributed, not served by the registry).
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayLoginInfo {
    private String roomId;
    private String userId;
    private String liveId;
    private String recordId;
    private String viewerName;
    private String viewerToken;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setViewerName(String viewerName) {
        this.viewerName = viewerName;
    }

    public void setViewerToken(String viewerToken) {
        this.viewerToken = viewerToken;
    }
}
