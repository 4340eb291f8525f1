/*
 * Plays one course video in a GSY-based player inside the fragment. The title, standard URL and
 * optional high-definition URL arrive in the arguments bundle. initView binds the layout so
 * detailPlayer exists, then calls startVideo. startVideo stores the title and URL, styles the
 * player, creates OrientationUtils, applies the option builder, fills the definition list and
 * starts playback. The fragment is also the player's VideoAllCallBack: onPrepared enables
 * orientation control and sets isPlay, and onConfigurationChanged forwards a rotation only while
 * isPlay is true and isPause is false. Lifecycle pause and resume toggle isPause, and
 * onDestroyView releases the player before unbinding.
 */
package mireto.chiyu.activity.coursedetails;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.base.BaseFragment;
import mireto.chiyu.course96k.SampleControlVideo;
import mireto.chiyu.course96k.entity.CourseListData;
import mireto.chiyu.course96k.entity.SwitchVideoModel;

/**
 * @desc 96k播放视频的Fragment
 */
public class PlayVideo96keFragment extends BaseFragment implements VideoAllCallBack {
    /**
     * Returned by ButterKnife.bind in initView and unbound in onDestroyView; unbinding sets
     * detailPlayer back to null.
     */
    Unbinder unbinder;
    //创建播放的变量
    SampleControlVideo detailPlayer;
    //处理横竖屏切换
    protected OrientationUtils orientationUtils;

    private String title; //接收activity传递过来的标题名字
    private String url; //接收activity传递过来的url地址
    /**
     * May be null or empty, in which case setVideoData adds no 高清 entry to the definition list.
     */
    private String hDUrl; //接收activity传递过来的高清视频
    /**
     * 视频准备完成后为true
     */
    protected boolean isPlay; //播放
    /**
     * 是否处于暂停状态
     */
    protected boolean isPause;  //暂停

    //课程的定义（目前只涉及高清和标清）
    private List<SwitchVideoModel> courseDefinition;
    //获取课程列表的数据源
    private List<CourseListData> courseDataList;

    //创建这个frament并传入参数
    public static PlayVideo96keFragment getNewPlayVideo96keFragment(String title, String url, String hDUrl) {
        // Fragment arguments are restored when the system recreates the fragment, so the three
        // strings are passed through a Bundle and read back in initView.
        PlayVideo96keFragment fragment = new PlayVideo96keFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("hDUrl",hDUrl);
        //把bundle设置给Fragment
        fragment.setArguments(bundle);
        return fragment; //返回的是类的对象
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.play_video_96ke, null);
        unbinder=ButterKnife.bind( this,view);
        //收到传递过来的数据：标题，路径，高清路径
        title= getArguments().getString("title");
        url= getArguments().getString("url");
        hDUrl=getArguments().getString("hDUrl");
        // Runs only after ButterKnife.bind has set detailPlayer; startVideo dereferences the
        // player at once, so it cannot be moved before the bind.
        startVideo(getActivity(),title,url);

        return view;
    }

    //旋转屏幕时将调用生命周期重写的方法
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // isPlay becomes true only in onPrepared, and isPause follows onPause and onResume. A
        // rotation before the video is ready, or while it is paused, is therefore not passed to
        // the player.
        if (isPlay && !isPause) {//执行旋转方法
            Log.i("TAG","**********="+newConfig.orientation+""+"=--isPlay--="+isPlay+"=-isPause--=");

            detailPlayer.onConfigurationChanged(getActivity(), newConfig, orientationUtils);
        }
    }

    /**
     * 退出全屏回到竖屏
     */
    public void onKeyDown96(){
        // orientationUtils is created in initVideo, so it is null until startVideo has run.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo(); //返回（退出全屏）到竖屏的方法
        }
    }

    /**
     *
     * @param title  课程题目名称
     * @param url     课程原地址
     */
    public void startVideo(Activity activity,String title,String url) {
        // These fields must be set before initVideoBuilderMode, because getGSYVideoOptionBuilder
        // reads the url and title fields rather than taking parameters.
        this.title = title;
        this.url = url;

        //隐藏返回箭头
        detailPlayer.getIvBack().setVisibility(View.GONE);

        //设置普通模式下的播放器UI
        resolveNormalVideoUI(detailPlayer);

        // Creates orientationUtils and registers this fragment as the callback. onPrepared throws
        // if orientationUtils is still null, so this step must happen before the video prepares.
        initVideoBuilderMode(activity, detailPlayer);
        //设置课程数据，获取课程声音的高清和标清的地址
        setVideoData(detailPlayer);

        //隐藏播放按钮，（进入去就开始自动播放）
        detailPlayer.getStartButton().setVisibility(View.GONE);


        //设置锁定点击事件
        detailPlayer.setLockClickListener(new LockClickListener() {
            // While the full-screen lock is on, orientation control is disabled so the device
            // cannot rotate the player; unlocking enables it again.
            @Override
            public void onClick(View view, boolean lock) {
                /*
                 锁定时禁止横竖屏切换
                 */
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged  使用
                    orientationUtils.setEnable(!lock);  //设置锁定方向

                }
            }
        });

        //网络切换声音源的点击回调
        detailPlayer.setAudioClickListener((view, index) -> {
            // Only shows a toast with the clicked index; no audio source is switched here.
            Toast.makeText(mContext, "点击了切换音频,当前点击进度" + index, Toast.LENGTH_SHORT).show();
        });
        //自动播放
        detailPlayer.gotoPlay("onLine");
    }
    /**
     * 恢复播放
     */
    private void onResume96k() {
        if (detailPlayer == null) {
            Log.e("TAG","PlayVideo96keFragment类onResume96k方法：detailPlayer为空 ");
            return;
        }
        detailPlayer.getCurrentPlayer().onVideoResume();
        isPause = false;
    }
    /**
     * 暂停播放
     */
    private void onPause96k() {
        if (detailPlayer == null) {
            Log.e("TAG","PlayVideo96keFragment类onPause96k方法：detailPlayer为空 ");
            return;
        }
        detailPlayer.getCurrentPlayer().onVideoPause();
        isPause = true;
    }

    //退出到其他页面时暂停播放
    @Override
    public void onPause() {
        super.onPause();
        // detailPlayer is null before initView binds it and after onDestroyView unbinds it, so
        // lifecycle calls outside that window only log.
        if (detailPlayer == null) {
            Log.e("TAG","PlayVideo96keFragment类onPause96k方法：detailPlayer为空 ");
            return;
        }
        // isPause is set so that a rotation arriving while the video is paused is not forwarded in
        // onConfigurationChanged.
        detailPlayer.getCurrentPlayer().onVideoPause();
        isPause = true;
    }
    //回到当前页面时恢复播放
    @Override
    public void onResume() {
        super.onResume();
        if (detailPlayer == null) {
            Log.e("TAG","PlayVideo96keFragment类onResume96k方法：detailPlayer为空 ");
            return;
        }
        detailPlayer.getCurrentPlayer().onVideoResume();
        isPause = false;
    }

    //结束视频播放时，必须release，否则会有声音
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released whether or not it has been prepared, so a view destroyed while
        // the video still loads stops it too.
        if (detailPlayer != null) {
            detailPlayer.getCurrentPlayer().release();
        }
        // Drops the listener that the OrientationUtils created in initVideo holds.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        //解绑会把detailPlayer置空，所以放在release之后
        unbinder.unbind();
    }

    /**
     * 传入播放器,初始化普通模式下的样式
     * @param detailPlayer
     */
    private void resolveNormalVideoUI(SampleControlVideo detailPlayer) {
        //设置缩放全屏按钮显示的图片
        detailPlayer.setEnlargeImageRes(R.drawable.iv_media_quanping);
        //设置全屏状态下收缩按钮的图片
        detailPlayer.setShrinkImageRes(R.drawable.iv_media_esc);
        //设置返回按钮的背景
        detailPlayer.getBackButton().setBackgroundResource(R.drawable.video_back);
        //显示倍速按钮
        detailPlayer.getSpeenBtn().setVisibility(View.VISIBLE);
        //隐藏切换听筒或者扬声器按钮
        detailPlayer.getChangeAudioBtn().setVisibility(View.GONE);
    }

    /**
     * 和传入的播放器绑定关系
     */
    private void initVideoBuilderMode(Activity activity, SampleControlVideo detailPlayer) {
        // initVideo runs first so that orientationUtils exists before any callback such as
        // onPrepared can arrive through the builder registered here.
        initVideo(activity,detailPlayer);
        getGSYVideoOptionBuilder()
                .setVideoAllCallBack(this)
                .build(detailPlayer);
    }
    /**
     * 初始化方向的方法是initVideo传入当前activity和视频播放器
     * @param activity
     * @param detailPlayer
     */
    private void initVideo(Activity activity,SampleControlVideo detailPlayer) {
        //初始化orientationUtils对象（传入当前activity和视频播放器）
        orientationUtils = new OrientationUtils(activity, detailPlayer);
        //初始化时先禁用方向控制
        orientationUtils.setEnable(false);
        // The click listener captures the activity and orientationUtils. A tap first resolves the
        // orientation change, then opens the player in a full-screen window.
        if (detailPlayer.getFullscreenButton() != null) {
            detailPlayer.getFullscreenButton().setOnClickListener(v -> {
                //横竖屏操作相应点击事件
                orientationUtils.resolveByClick();
                detailPlayer.startWindowFullscreen(activity, true, true);
            });
        }
    }
    /**
     *播放参数配置
     */
    private GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // A new builder is made on each call from the current url and title fields. Auto-rotation
        // and landscape lock are off, so rotation is left to orientationUtils.
        return new GSYVideoOptionBuilder()
                .setUrl(url)   //赋值播放的地址
                .setCacheWithPlay(false)  //是否在播放时缓存
                .setVideoTitle(title) //播放的标题
                .setIsTouchWiget(true)    //是否可以触发进度 调整声音等
                .setRotateViewAuto(false)   //是否自动旋转
                .setLockLand(false)  //全屏时是否锁定横屏
                .setShowFullAnimation(false)  //切换显示全屏时候是否有动画
                .setNeedLockFull(true)  //全屏时是否需要锁定功能
                .setSeekRatio(1);  //进度条拖动灵敏度 1为正常的 0.5为0.5倍
    }
    /**
     * 设置課程数据，获取课程声音的高清和标清的地址
     */
    private void setVideoData(SampleControlVideo detailPlayer){

        /**
         * 参数1表示视频的标记名称。参数2表示关联的地址
         */
        SwitchVideoModel switchVideoModel = new SwitchVideoModel(title, url);
        // This one-entry list uses the course title as its label and the standard URL as its
        // address.
        List<SwitchVideoModel> list = new ArrayList<>();
        list.add(switchVideoModel);
        detailPlayer.setTypeList(list);

        //获得课程的title和url地址
        courseDataList=new ArrayList<>();
        CourseListData courseListData = new CourseListData();
        courseListData.courseUrl=url;
        courseListData.courseName=title;
        courseDataList.add(courseListData);

        detailPlayer.setCourseList(courseDataList);

        // Standard comes first, then HD, and each is added only when its URL is non-empty. With a
        // url and an empty hDUrl the list holds one 标清 entry; with both empty it stays empty. This
        // list is passed to setTypeList after the one-entry list above.
        courseDefinition=new ArrayList<>();
        if (!TextUtils.isEmpty(url)){
            SwitchVideoModel switchVideoModel2 = new SwitchVideoModel("标清",url);
            courseDefinition.add(switchVideoModel2);
        }
        if (!TextUtils.isEmpty(hDUrl)){
            SwitchVideoModel switchVideoModel1 = new SwitchVideoModel("高清", hDUrl);
            courseDefinition.add(switchVideoModel1);
        }
        detailPlayer.setTypeList(courseDefinition);
    }

    //\\//\\//\\//\\//\\//\\  ●●●●VideoAllCallBack监听结果code 进行的处理●●●●  //\\//\\//\\//\\//\\//\\//\\//\\//\\//\\//\\//\\//\\

    /**
     * 加载失败
     */

    @Override
    public void onPlayError(String url, Object... objects) {

    }

    /**
     * 加载成功
     */
    @Override
    public void onPrepared(String url, Object... objects) {
        // orientationUtils is created only in initVideo; reaching here without it means startVideo
        // never ran.
        if (orientationUtils == null) {
            throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
        }
        orientationUtils.setEnable(true);  //开启方向控制器

        isPlay = true; //该值需要设置为true才能使横竖屏旋转有效果
    }

    /**
     * This and the following empty callbacks are required by VideoAllCallBack and take no action.
     */
    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    /**
     *全屏
     */
    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    /**
     *点击空白区域
     */
    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    /**
     *全屏时点击空白区域
     */
    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }

    /**
     * 退出全屏
     */
    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        // Returns to portrait when the player leaves full screen, the same step onKeyDown96
        // performs.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo(); //回到竖屏
        }
    }

    /**
     * 视频播完会回调
     */
    @Override
    public void onAutoComplete(String url, Object... objects) {

    }

    /**
     * 进入小窗口
     */
    @Override
    public void onEnterSmallWidget(String url, Object... objects) {

    }

    /**
     * 触摸屏幕调整音量
     */
    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    /**
     * 触摸屏幕调整进度
     */
    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    /**
     * 退出小窗口
     */
    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    /**
     * Nothing to register here; the player's click and lock listeners are attached in startVideo.
     */
    @Override
    public void registerListener() {

    }
}
