// Stand-in for the BaiJiaYun player SDK's player callback (vendor-distributed, not served by the registry).
package com.baijiahulian.player;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;

public interface OnPlayerViewListener {
    void onVideoInfoInitialized(BJPlayerView playerView, HttpException e);

    void onPlay(BJPlayerView playerView);

    void onVideoDefinition(BJPlayerView playerView, int definition);

    void onPause(BJPlayerView playerView);

    void onSeekComplete(BJPlayerView playerView, int position);

    void onUpdatePosition(BJPlayerView playerView, int position);

    void onSpeedUp(BJPlayerView playerView, float speed);

    void onError(BJPlayerView playerView, int errorCode);

    void onCaton(BJPlayerView playerView);

    void onVideoPrepared(BJPlayerView playerView);

    void onPlayCompleted(BJPlayerView playerView, VideoItem videoItem, SectionItem sectionItem);

    String getVideoTokenWhenInvalid();
}
