/*
 * Plays a video through the BaiJiaYun player view, using a title, play token, video id and partner
 * id passed in the arguments bundle. initView inflates the layout and finds the player view.
 * initData reads the arguments and calls playVideo, which attaches top, center and bottom
 * presenters, sets the partner, playback options and listener, and starts playback. The fragment
 * forwards its pause, resume, destroy and configuration changes to the player view.
 * PlayListenerWrapper is a set of empty callbacks that can be subclassed and supplied through
 * setPlayListener.
 */
package mireto.chiyu.activity.coursedetails;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.OnPlayerViewListener;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;
import com.baijiahulian.player.playerview.BJCenterViewPresenter;

import mireto.chiyu.R;
import mireto.chiyu.baijiayun.BJYView.BJBottomViewPresenterCopy;
import mireto.chiyu.baijiayun.BJYView.BJTopViewPresenterCopy;
import mireto.chiyu.base.BaseFragment;

public class PlayVideoBaiJiaYunFragment extends BaseFragment {
    //播放器
    BJPlayerView mBaiJiavideoView;
    //播放监听器
    private PlayListenerWrapper mPlayListener;

    /**
     * @param title       课程标题
     * @param token       播放令牌
     * @param vid         课程id
     * @param bjPartnerId 课程申请到的百家云partnerID
     */
    public static PlayVideoBaiJiaYunFragment newInstance(String title, String token, String vid,String bjPartnerId) {
        // The partner id is stored under the key "partnerId", which initData reads back under that
        // same key.
        PlayVideoBaiJiaYunFragment playVideoBaiJiaYunFragment = new PlayVideoBaiJiaYunFragment();
        Bundle bundle = new Bundle();
        //把参数通过bundle封装起来，绑定到当前Fragment
        bundle.putString("title", title);
        bundle.putString("token", token);
        bundle.putString("vid", vid);
        bundle.putString("partnerId",bjPartnerId);
        //把bundle设置给Fragment
        playVideoBaiJiaYunFragment.setArguments(bundle);
        return playVideoBaiJiaYunFragment; //返回的是类的对象
    }

    /**
     * 创建Fragment的视图
     */
    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.baijiayun_video, null);//指定Fragment填充的布局
        mBaiJiavideoView = view.findViewById(R.id.BaiJiavideoView);
        return view;
    }

    //读取传入的参数并开始播放
    @Override
    public void initData() {
        super.initData();
        Bundle arguments = getArguments();
        String title = arguments.getString("title");
        String token = arguments.getString("token");
        String videoId = arguments.getString("vid");
        String bjPartnerId = arguments.getString("partnerId");
        // playVideo takes the video id before the token, while the factory takes the token before
        // the vid; this call passes them in playVideo's order.
        playVideo(title, videoId, token,bjPartnerId);
    }

    /**
     * 设置播放器监听
     */
    public void setPlayListener(PlayListenerWrapper playListener) {
        // Takes effect only if called before playVideo, because playVideo reads mPlayListener once
        // when it registers the listener; otherwise the value held at that moment is registered.
        this.mPlayListener = playListener;
    }

    /**
     * 获取视频播放的view
     */
    public BJPlayerView getBaiJiavideoView() {
        return mBaiJiavideoView;
    }

    /*
     * 暂停播放
     * */
    public void stopPlay() {
        if (getBaiJiavideoView() == null) {
            return;
        }
        getBaiJiavideoView().pause();
    }
    //调用百家云播放器自带的生命周期方法
    @Override
    public void onPause() {
        super.onPause();
        if (mBaiJiavideoView != null){
            mBaiJiavideoView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBaiJiavideoView != null){
            mBaiJiavideoView.onResume();
        }
    }

    /**
     * The player view is torn down in onDestroy, so it lives for the whole fragment, not just its
     * view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBaiJiavideoView != null){
            mBaiJiavideoView.onDestroy();
        }
    }

    /**
     * Needs mBaiJiavideoView from initView. Long.parseLong throws NumberFormatException when
     * partnerId is null or not a whole number.
     */
    public void playVideo(String title, String vid, String token,String partnerId){
        mBaiJiavideoView.setPresenter(new BJTopViewPresenterCopy(mBaiJiavideoView.getTopView(), title),
                new BJCenterViewPresenter(mBaiJiavideoView.getCenterView()),
                new BJBottomViewPresenterCopy(mBaiJiavideoView.getBottomView()));

        //每次播放之前，都要设置BJPlayerView的Partner
        mBaiJiavideoView.initPartner(Long.parseLong(partnerId));
        //设置头尾加载方式
        mBaiJiavideoView.setHeadTailPlayMethod(0);
        //设置视频边缘填充颜色
        mBaiJiavideoView.setVideoEdgePaddingColor(Color.argb(255,200, 0, 0));
        //设置当前播放器视频播放回调

        mBaiJiavideoView.setOnPlayerViewListener(mPlayListener);

        mBaiJiavideoView.setMemoryPlayEnable(true);
        // Long.valueOf(vid) likewise throws NumberFormatException when vid is null or not numeric.
        mBaiJiavideoView.setVideoId(Long.valueOf("0"), Long.valueOf(vid), token);//第一个参数为courseID

        //开始播放
        mBaiJiavideoView.playVideo();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getBaiJiavideoView().onConfigurationChanged(newConfig);  //旋转调用
    }

    @Override
    public void registerListener() {

    }

    /**
     * 视频播放回调
     */
    public static class PlayListenerWrapper implements OnPlayerViewListener {

        /**
         * Every callback in this wrapper is empty, and getVideoTokenWhenInvalid returns null, so a
         * subclass only has to override the events it handles.
         */
        @Override
        public void onError(BJPlayerView playerView, int errorCode) {

        }

        @Override
        public void onVideoInfoInitialized(BJPlayerView playerView, HttpException e) {

        }

        @Override
        public void onVideoPrepared(BJPlayerView playerView) {

        }

        @Override
        public void onPlay(BJPlayerView playerView) {

        }

        @Override
        public void onPause(BJPlayerView playerView) {

        }

        @Override
        public void onCaton(BJPlayerView playerView) {

        }

        @Override
        public void onSpeedUp(BJPlayerView playerView, float speed) {

        }

        @Override
        public void onVideoDefinition(BJPlayerView playerView, int definition) {

        }

        @Override
        public void onSeekComplete(BJPlayerView playerView, int msec) {

        }

        @Override
        public void onUpdatePosition(BJPlayerView playerView, int position) {

        }

        @Override
        public void onPlayCompleted(BJPlayerView playerView, VideoItem videoItem, SectionItem sectionItem) {

        }

        @Override
        public String getVideoTokenWhenInvalid() {
            return null;
        }
    }
}
