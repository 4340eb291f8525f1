/*
 * Holds the current LiveRoom: one side stores it with setLiveRoom, and others read it back with
 * getLiveRoom.
 */
package mireto.chiyu.baijiayun.multi;

import com.baijiahulian.livecore.context.LiveRoom;

/**
 * 多视频窗口的路由：提供当前直播间
 */
public interface MultiVideoRouterListener {
    void setLiveRoom(LiveRoom liveRoom);

    LiveRoom getLiveRoom();
}
