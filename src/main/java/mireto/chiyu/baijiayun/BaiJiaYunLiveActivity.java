/*
 * Runs a student's live-class screen on the LiveSDK. onCreate binds the views, sizes the player
 * area and enters a room using the code and name from the "BJYentity" intent extra. When the
 * launch succeeds, onInitSuccess adds the floating camera preview and the PPT fragment, then
 * subscribes to chat, online-user, speak-queue, roll-call and class events. playerVideoModel is
 * the shared list of speakers' media that RemoteVideoAdapter draws, and those events edit it in
 * place. recorder and lppptFragment are created only in onInitSuccess, so the click handlers that
 * use them depend on the launch finishing first.
 */
package mireto.chiyu.baijiayun;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baijia.baijiashilian.liveplayer.CameraGLSurfaceView;
import com.baijia.baijiashilian.liveplayer.ViESurfaceViewRenderer;
import com.baijiahulian.livecore.LiveSDK;
import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.context.LPError;
import com.baijiahulian.livecore.context.LiveRoom;
import com.baijiahulian.livecore.context.OnLiveRoomListener;
import com.baijiahulian.livecore.launch.LPLaunchListener;
import com.baijiahulian.livecore.listener.OnPhoneRollCallListener;
import com.baijiahulian.livecore.listener.OnSpeakApplyCountDownListener;
import com.baijiahulian.livecore.models.imodels.IAnnouncementModel;
import com.baijiahulian.livecore.models.imodels.ILoginConflictModel;
import com.baijiahulian.livecore.models.imodels.IMediaControlModel;
import com.baijiahulian.livecore.models.imodels.IMediaModel;
import com.baijiahulian.livecore.models.imodels.IMessageModel;
import com.baijiahulian.livecore.models.imodels.IUserInModel;
import com.baijiahulian.livecore.models.imodels.IUserModel;
import com.baijiahulian.livecore.ppt.LPPPTFragment;
import com.baijiahulian.livecore.utils.LPBackPressureBufferedSubscriber;
import com.baijiahulian.livecore.utils.LPErrorPrintSubscriber;
import com.baijiahulian.livecore.utils.LPRxUtils;
import com.baijiahulian.livecore.wrapper.LPRecorder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mireto.chiyu.R;
import mireto.chiyu.baijiayun.adapter.LiveCommentsAdapter;
import mireto.chiyu.baijiayun.adapter.PeopleAdapter;
import mireto.chiyu.baijiayun.adapter.RemoteVideoAdapter;
import mireto.chiyu.baijiayun.base.PrintErrorSubscriber;
import mireto.chiyu.baijiayun.multi.MultiVideoRouterListener;
import mireto.chiyu.entity.LiveBaiJiaDataEntity;
import mireto.chiyu.entity.LiveMessageEntity;
import mireto.chiyu.utils.RollCallTimeCountUtil;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.RoundProgress;
import mireto.chiyu.view.TitleBar;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 百家云 直播
 */
public class BaiJiaYunLiveActivity extends AppCompatActivity implements MultiVideoRouterListener {


    /**
     * Hosts the PPT fragment added in glCameraAndPPT; the full-view callback clears it and puts a
     * single video renderer in as child 0.
     */
    @BindView(R.id.live_bjy_ppt)
    FrameLayout liveBjyPpt;
    @BindView(R.id.iv_paintbrush)
    ImageView ivPaintBrush;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.iv_mike)
    ImageView ivMike;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.iv_people)
    ImageView ivPeople;
    /**
     * Looked up by id in showTitle rather than bound by ButterKnife; hidden in landscape and shown
     * again in portrait.
     */
    private TitleBar title_hide;
    @BindView(R.id.course_image)
    ImageView courseImage;
    @BindView(R.id.loadingprogress)
    ProgressBar loadingprogress;
    /**
     * Resized by setPlayViewSize: a fixed aspect ratio in portrait, the whole window in landscape.
     */
    @BindView(R.id.pingBI)
    RelativeLayout playBjyLayout;
    @BindView(R.id.iv_muen_more)
    ImageView ivMuenMore;
    @BindView(R.id.bjy_live_comments)
    ListView bjyLiveComments;
    @BindView(R.id.et_live_comments)
    EditText etLiveComments;
    @BindView(R.id.bt_live_comments)
    Button btLiveComments;
    @BindView(R.id.rl_Live_Comment)
    RelativeLayout rlLiveComment;
    @BindView(R.id.rl_No_raiseAnds)
    RelativeLayout rlNoRaiseAnds;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rp_home_progerss)
    RoundProgress rpHomeProgerss;
    @BindView(R.id.rl_Progress)
    RelativeLayout rlProgress;
    @BindView(R.id.bjy_full)
    ImageView bjyFull;
    @BindView(R.id.bjy_remove_paint)
    ImageView bjyRemovePaint;
    @BindView(R.id.rv_remote_video)
    RecyclerView rvRemoteVideo;
    @BindView(R.id.View_Live)
    View viewLive;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * Roll-call dialog; RollCallDiaLog replaces it on each roll call, and it is dismissed on
     * answer or on timeout.
     */
    private Dialog dialog;
    /**
     * Created once in onCreate; each online-user update builds a PeopleAdapter that fills it, and
     * the people icon shows it.
     */
    private Dialog dialogPeople;
    private TextView text_answer, texttime;
    private LiveRoom liveRoom;
    private CameraGLSurfaceView glCamera;//白家云浮窗
    private String videotype;//切换是直播还是
    private String student_code;//学生号也是邀请号
    private LiveCommentsAdapter liveCommentsAdapter;//直播评论
    private LiveBaiJiaDataEntity.EntityBean BJYentity;//传入的实体类
    private LPRecorder recorder;//录制视频或者语音
    private LPPPTFragment lppptFragment;//ppt视频
    private OnLiveRoomListener onLiveRoomListener;//错误回馈
    /**
     * Replaced by the list from each active-users event, then edited in place by media change, new
     * and close events; the adapter is handed this same list.
     */
    private List<IMediaModel> playerVideoModel;//播放视频
    private PeopleAdapter peopleAdapter;//获取到的人员班群直播人员
    private RemoteVideoAdapter remoteVideoAdapter;//抢答直播视频
    private BaiJiaYunExtract baiJiaYunExtract;//百家云提取器
    private DisplayMetrics displayMetrics;
    /**
     * 0 means portrait and 1 means landscape; it starts at 0 and only setScreenOrientation changes
     * it.
     */
    private int screenOrientation;//检测屏幕比例,竖屏还是横屏
    private String currentPlayingVideoUserId;//判断视频得ID
    /**
     * True means the next tap on the progress ring starts a raise-hand countdown; false means the
     * next tap cancels it.
     */
    private boolean isboolean = true;//点击圆饼的时候执行全部或者0
    /**
     * True while pen mode is off; it must stay in step with the fragment, because
     * changePPTCanvasMode flips the mode on every tap.
     */
    private boolean isPendBoolean = true;//调用清楚笔按钮图片设置
    /**
     * Filled by baiJiaYunExtract.removePreservation when a tile is moved into full view.
     */
    private List<IMediaModel> removePreservation = new ArrayList<>();//存储被删除的
    /**
     * Chat entries with the newest at index 0; refreshLogView keeps it at no more than 14 entries
     * between calls.
     */
    ArrayList<LiveMessageEntity> arrayList = new ArrayList<>();//存储显示直播评论listViewacitionAdapter
    /**
     * Captured on the first setPlayViewSize call, which happens in portrait from onCreate, so
     * later portrait sizing reuses that width.
     */
    private int screenWidth = 0;
    /**
     * Set true when the teacher agrees to a speak request and reset when a control event is not
     * agreed or an application is cancelled.
     */
    private boolean isSpeakingAllowed = false;//默认没有发言
    //这里分别存储这个结果是否打开，默认为false
    private boolean videoItemState = false;
    private boolean audioItemState = false;
    /**
     * Holds either "RaiseHands" or "NoRaiseHands" and is passed to baiJiaYunExtract.onFocusChange
     * together with the bars that it shows or hides.
     */
    private String State_RaiseHands = "NoRaiseHands";//默认不是raiseHands
    /**
     * Points at the same list object as playerVideoModel after each active-users event.
     */
    private List<IMediaModel> iUserArrayList = new ArrayList<>();//判断的数组对象
    /**
     * The four subscriptions are kept so that onDestroy can unsubscribe them.
     */
    private Subscription subscriptionOfActiveUser;
    private Subscription subscriptionOfMediaChange;
    private Subscription subscriptionOfMediaNew;
    private Subscription subscriptionOfMediaClose;
    /**
     * The number of one-step decrements the countdown runnable performs: 100 when starting a
     * raise-hand, 0 when cancelling.
     */
    private int currentProgress;//当前进度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Drops the saved fragment state so the system does not restore the old PPT fragment;
        // glCameraAndPPT adds a fresh one after launch.
        if (savedInstanceState != null)
            savedInstanceState.remove("android:support:fragments");
        setContentView(R.layout.activity_bai_jia_yun_live);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Must follow ButterKnife.bind, because it touches bound views such as rlNoRaiseAnds and
        // tvTitle.
        showTitle();
        // enterRoom reads the user name and student code from this entity, so the extra must be
        // present.
        BJYentity = (LiveBaiJiaDataEntity.EntityBean) getIntent().getSerializableExtra("BJYentity");
        videotype = "baijiayun";
        // A one-column grid, so remote video tiles stack vertically.
        rvRemoteVideo.setLayoutManager(new GridLayoutManager(this, 1));
        // Created before the room is entered, because the launch and speak-queue callbacks hand it
        // the camera view and the media lists.
        remoteVideoAdapter = new RemoteVideoAdapter(this, this);
        // Initial layout is portrait (0).
        setPlayViewSize(0);//0竖屏  1 横屏
        // playerVideoModel, baiJiaYunExtract and dialogPeople are assigned below; they are read
        // only inside callbacks registered by this call and in click handlers.
        BJYComments();//百家云直播
        playerVideoModel = new ArrayList<>();//存储需要播放的视频数组
        baiJiaYunExtract = new BaiJiaYunExtract();//初始化
        dialogPeople = new Dialog(this, R.style.my_dialog);//弹出人员布局
    }

    /**
     * 接口设置
     */
    private void InterfaceSet() {
        // Registers the callback that RemoteVideoAdapter fires when a remote tile asks for full
        // view, passing that user's id and the tile's position.
        remoteVideoAdapter.setVideoFullScreen(new RemoteVideoAdapter.VideoFullScreenListener() {
            @Override
            public void VideoFullScreenL(String userIdPlay, int Position) {
                Log.e("TAG", "我知道这里走了+=" + userIdPlay + "==" + Position);
                // The container is emptied so that the new renderer becomes child 0, which is the
                // view playVideo draws into below.
                getSupportFragmentManager().beginTransaction().remove(lppptFragment);
                getSupportFragmentManager().executePendingTransactions();
                liveBjyPpt.removeAllViews();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                View view = ViESurfaceViewRenderer.CreateRenderer(BaiJiaYunLiveActivity.this, true);
                ((SurfaceView) view).setZOrderMediaOverlay(false);
                view.setLayoutParams(layoutParams);
                liveBjyPpt.addView(view);
                getLiveRoom().getPlayer().playVideo(userIdPlay, liveBjyPpt.getChildAt(0));
                remoteVideoAdapter.setDataListBoolean(true);
                Log.e("TAG", "removePreservation==" + removePreservation.size());
                Log.e("TAG", "size==" + playerVideoModel.size());
                // When the tapped tile is not the last one, the tiles from that position onward
                // are refreshed as well.
                if (Position != playerVideoModel.size() - 1)
                    remoteVideoAdapter.notifyItemRangeChanged(Position, playerVideoModel.size() - 1);
                // The removal is announced at the model's current index before removePreservation
                // takes it out of playerVideoModel, while that index is still valid.
                remoteVideoAdapter.notifyItemRemoved(baiJiaYunExtract.getSpecificPosition(playerVideoModel.get(Position), playerVideoModel));
                baiJiaYunExtract.removePreservation(playerVideoModel.get(Position), playerVideoModel, removePreservation);
                // When more than one model has been set aside, the second one is put back into the
                // tile list.
                if (removePreservation.size() > 1) {
                    playerVideoModel.add(removePreservation.get(1));
                    removePreservation.remove(removePreservation.remove(1));
                }
                Log.e("TAG", "size==" + playerVideoModel.size());
                remoteVideoAdapter.setDataList(playerVideoModel);
                remoteVideoAdapter.notifyItemChanged(0);
            }
        });
    }

    /**
     * 百家云直播
     */
    private void BJYComments() {
        // onCreate sets videotype to "baijiayun" just before calling this, so the room is entered
        // and the send button is wired.
        if (TextUtils.equals(videotype, "baijiayun")) {
            enterRoom();
            // throttleFirst keeps only the first tap within each 500 ms, so a quick double tap
            // sends the message once.
            LPRxUtils.clicks(btLiveComments).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            String content = etLiveComments.getEditableText().toString();
                            // Empty input is ignored and the field is left as it is.
                            if (TextUtils.isEmpty(content)) {
                                return;
                            }
                            liveRoom.getChatVM().sendMessage(content);
                            etLiveComments.setText("");
                            // false closes the input; State_RaiseHands tells onFocusChange which
                            // bottom bar to restore.
                            baiJiaYunExtract.onFocusChange(false, etLiveComments, State_RaiseHands, rlNoRaiseAnds, rlBottom, viewLive, rlLiveComment);
                        }
                    });
        }
    }

    /**
     * 进入百家云直播
     */
    private void enterRoom() {
        // Builds the room listener first, so that glCameraAndPPT can register it once the launch
        // succeeds.
        LiveRoomListener();
        String userName;//学生用户名称
        userName = BJYentity.getUserName();
        student_code = BJYentity.getStudent_code();
        LPConstants.LPUserType userType = LPConstants.LPUserType.Student;//学生进入显示
        // Avatar URL: the server base followed by the icon path cached under "user_icon".
        String url = "https://www.app-server.example" + SPCacheUtils.getString(this, "user_icon");
        Log.e("TAG", "url=我的直播头像=" + url);
        // student_code serves as the room code. The returned room is kept here, and onInitSuccess
        // replaces it with the one passed to onLaunchSuccess.
        liveRoom = LiveSDK.enterRoom(this, student_code, userName, userType, url,
                new LPLaunchListener() {
                    @Override
                    public void onLaunchSteps(int step, int totalSteps) {
                        // The spinner is shown on every launch step and hidden only on success.
                        loadingprogress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLaunchError(LPError lpError) {
                        // A failed launch shows the SDK's message and closes the screen.
                        Utils.setToast(BaiJiaYunLiveActivity.this, lpError.getMessage());
                        finish();
                    }

                    @Override
                    public void onLaunchSuccess(LiveRoom liveRoom) {
                        Log.e("TAG", "getEndType=" + liveRoom.getCurrentUser().getName());
                        // Hides the placeholder image and spinner before the room's views and
                        // subscriptions are set up.
                        courseImage.setVisibility(View.GONE);
                        loadingprogress.setVisibility(View.GONE);
                        onInitSuccess(liveRoom);
                    }
                });
    }

    /**
     * 百家云监听房间
     */
    private void LiveRoomListener() {
        onLiveRoomListener = new OnLiveRoomListener() {
            @Override
            public void onError(LPError lpError) {
                // Only these three error codes close the screen; any other error is ignored.
                if (lpError.getCode() == -1 || lpError.getCode() == -11 || lpError.getCode() == -16) {
                    Log.e("TAG", "已断开连接");
                    Toast.makeText(BaiJiaYunLiveActivity.this, "已断开连接，即将退出", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        };
    }

    /**
     * 百家云的初始化
     *
     * @param data 传过来的数据
     */
    public void onInitSuccess(final LiveRoom data) {
        // Stores the room first, because every call below reads liveRoom.
        liveRoom = data;
        glCameraAndPPT();//浮窗摄像头和ppt视频结合
        // Each chat message becomes a map with "nick", "content" and "messageType", serialized to
        // JSON; refreshLogView parses it back with Gson, so LiveMessageEntity must accept those
        // three keys.
        liveRoom.getChatVM().getObservableOfReceiveMessage().subscribe(new Action1<IMessageModel>() {
            @Override
            public void call(IMessageModel iMessageModel) {
                String nick = iMessageModel.getFrom().getName();
                String content = iMessageModel.getContent(); // 消息文字内容
                LPConstants.MessageType messageType = iMessageModel.getMessageType();
                Map<String, String> map = new HashMap<>();
                map.put("nick", nick);
                map.put("content", content);
                map.put("messageType", String.valueOf(messageType));
                Log.e("TAG", "new Gson().toJson(map)=" + new Gson().toJson(map));
                refreshLogView(new Gson().toJson(map));//刷新屏幕listView
                Log.e("TAG", "iMessageModel.getTimestamp()" + iMessageModel.getTimestamp());
                Log.e("TAG", "iMessageModel.getMessageType()" + iMessageModel.getMessageType());
            }
        });
        // Own user id, handed to PeopleAdapter with each list.
        final String uID = liveRoom.getCurrentUser().getUserId();//获取当前自己用户的ID
        // Every online-user update builds a fresh PeopleAdapter, which rebuilds the content of
        // dialogPeople.
        liveRoom.getOnlineUserVM().getObservableOfOnlineUser().observeOn(AndroidSchedulers.mainThread()).subscribe(new LPBackPressureBufferedSubscriber<List<IUserModel>>() {
            @Override
            public void call(List<IUserModel> IUserModeList) {
                Log.e("TAG", "这个是为什么没有数据==" + IUserModeList.size());
                peopleAdapter = new PeopleAdapter(BaiJiaYunLiveActivity.this, dialogPeople, IUserModeList, uID);//进入这个是加载弹出框人名
                peopleAdapter.dialogPeople();//调用弹出框布局
            }
        });
        // Each active-users list replaces playerVideoModel and iUserArrayList with the same list
        // object and re-attaches the adapter; later media events edit this list.
        subscriptionOfActiveUser = liveRoom.getSpeakQueueVM().getObservableOfActiveUsers().observeOn(AndroidSchedulers.mainThread())//主线程进行操作
                .subscribe(new LPBackPressureBufferedSubscriber<List<IMediaModel>>() {
                    @Override
                    public void call(List<IMediaModel> iUserVMS) {
                        playerVideoModel = iUserVMS;
                        iUserArrayList = iUserVMS;
                        remoteVideoAdapter.setDataList(iUserVMS);
                        remoteVideoAdapter.setRouterListener(BaiJiaYunLiveActivity.this);
                        rvRemoteVideo.setAdapter(remoteVideoAdapter);
                    }
                });
        // Subscribing before this request ensures the reply reaches the handler above.
        liveRoom.getSpeakQueueVM().requestActiveUsers();//必须执行，一进入就调用
        subscriptionOfMediaChange = liveRoom.getSpeakQueueVM().getObservableOfMediaChange().observeOn(AndroidSchedulers.mainThread())//主线程进行操作
                .subscribe(new Action1<IMediaModel>() {

                    @Override
                    public void call(IMediaModel activeUserVM) {
                        // Looks up the listed entry by user id. For example, if user A turns video
                        // on and is not listed, A is appended; if A later turns video off, A's
                        // entry is removed and the playing-id is cleared when it matched.
                        // Audio-only changes leave the list as it is.
                        String userID = activeUserVM.getUser().getUserId();
                        IMediaModel activeUserVMSpecific = baiJiaYunExtract.getVideoMediaById(userID, playerVideoModel);
                        if (activeUserVM.isVideoOn() && !playerVideoModel.contains(activeUserVMSpecific)) {//如果视频打开并且没有添加到数组进行的操作
                            playerVideoModel.add(activeUserVM);
                        } else if (!activeUserVM.isVideoOn() && playerVideoModel.contains(activeUserVMSpecific)) {//如果视频关闭并且添加到数组了
                            playerVideoModel.remove(activeUserVMSpecific);
                            if (userID.equals(currentPlayingVideoUserId)) {
                                currentPlayingVideoUserId = null;
                            }
                        }
                        remoteVideoAdapter.setDataList(playerVideoModel);
                        remoteVideoAdapter.notifyDataSetChanged();
                        Log.e("TAG", "发言人音视频状态改变=" + playerVideoModel.size());
                    }
                });

        subscriptionOfMediaNew = liveRoom.getSpeakQueueVM().getObservableOfMediaNew().observeOn(AndroidSchedulers.mainThread())//主线程进行操作
                .subscribe(new Action1<IMediaModel>() {
                    @Override
                    public void call(IMediaModel activeUserVM) {
                        // A new speaker is appended only when video or audio is on; media that has
                        // both off is dropped.
                        if (activeUserVM.isVideoOn() || activeUserVM.isAudioOn()) {
                            Log.e("TAG", "新的发言=" + playerVideoModel.size() + "==" + activeUserVM.isVideoOn() + "==" + activeUserVM.isAudioOn());
                            playerVideoModel.add(activeUserVM);
                            remoteVideoAdapter.setDataList(playerVideoModel);
                            // The item was already appended, so its index is size() - 1.
                            remoteVideoAdapter.notifyItemInserted(playerVideoModel.size() - 1);
                        }
                    }
                });
        liveRoom.getSpeakQueueVM().getObservableOfSpeakResponse().subscribeOn(AndroidSchedulers.mainThread()).subscribe(new LPErrorPrintSubscriber<IMediaControlModel>() {
            @Override
            public void call(IMediaControlModel mediaControlModel) {
                // Responses about other users are ignored; only a response to this user's own
                // request changes the speaking state.
                if (!mediaControlModel.getUser().getUserId().equals(liveRoom.getCurrentUser().getUserId())) {
                    return;
                }
                /**
                 * 如果老师同意了你的发言就是isSpeakingAllowed
                 */
                if (mediaControlModel.isApplyAgreed()) {//老师同意了发言
                    Log.e("TAG", "老师同意了你的发言");
                    isSpeakingAllowed = true;
                    // On agreement, the raise-hand bar is swapped for the bottom control bar.
                    rlNoRaiseAnds.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.VISIBLE);
                } else {
                    Log.e("TAG", "老师拒绝了你的发言");
                    isSpeakingAllowed = false;
                }

            }
        });


        /**
         * 拒绝，把枪删除
         */
        liveRoom.getSpeakQueueVM().getObservableOfMediaControl().
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new LPErrorPrintSubscriber<IMediaControlModel>() {
                    @Override
                    public void call(IMediaControlModel mediaControlModel) {
                        // A control event that is not agreed resets the speaking state and both
                        // device flags, restores the raise-hand bar and turns the camera off
                        // through closeSpeak.
                        if (!mediaControlModel.isApplyAgreed()) {
                            isSpeakingAllowed = false;
                            //这里分别存储这个结果是否打开，默认为false
                            videoItemState = false;
                            audioItemState = false;
                            rlNoRaiseAnds.setVisibility(View.VISIBLE);
                            rlBottom.setVisibility(View.GONE);
                            closeSpeak();//关闭视频和语音
                        }
                    }
                });
        /**
         * 抢答关闭发言
         */
        subscriptionOfMediaClose = liveRoom.getSpeakQueueVM()
                .getObservableOfMediaClose()
                .observeOn(AndroidSchedulers.mainThread())//主线程进行操作
                .subscribe(new PrintErrorSubscriber<IMediaModel>() {
                    @Override
                    public void call(IMediaModel userModel) {
                        // The removal is announced at the index found before removeSpecificRemote
                        // takes the model out of the shared list.
                        remoteVideoAdapter.notifyItemRemoved(baiJiaYunExtract.getSpecificPosition(userModel,playerVideoModel)); //触发动画用
                        baiJiaYunExtract.removeSpecificRemote(userModel, playerVideoModel);//在数组比较删除
                        remoteVideoAdapter.setDataList(playerVideoModel);
                    }
                });

        //点名回调，每隔1秒count减1，当count递减到0时自动取消点名
        liveRoom.setOnRollCallListener(new OnPhoneRollCallListener() {
            @Override
            public void onRollCall(int count, RollCall rollCall) {
                // count is passed on as the number of seconds for the dialog's countdown.
                RollCallDiaLog(count, rollCall);//点名弹出框
            }

            @Override
            public void onRollCallTimeOut() {
                // Dismisses the dialog created by the most recent roll call.
                dialog.dismiss();
            }
        });
        // Registers the class-level observers once the speak-queue subscriptions are in place.
        onFunction();//老师的功能实现了
    }


    /**
     * 浮窗摄像头
     */
    private void glCameraAndPPT() {
        // The camera preview surface is drawn above the other surfaces. It is shared by the
        // recorder as its preview and by the adapter, which places it among the tiles.
        glCamera = new CameraGLSurfaceView(this);
        glCamera.setZOrderMediaOverlay(true);
        recorder = liveRoom.getRecorder();//创建视频文件，或者音频文件
        recorder.setPreview(glCamera);
        remoteVideoAdapter.setGlCamera(glCamera);
        // The room listener built in LiveRoomListener takes effect only from here.
        liveRoom.setOnLiveRoomListener(onLiveRoomListener);
        recorder.setCaptureVideoDefinition(LPConstants.LPResolutionType.LOW);//低分辨率
        lppptFragment = new LPPPTFragment();
        lppptFragment.setLiveRoom(liveRoom);
        // Disables animated PPT playback in the fragment.
        lppptFragment.setAnimPPTEnable(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.live_bjy_ppt, lppptFragment);
        // commitAllowingStateLoss lets this run from the launch callback even after the activity's
        // state has been saved, where a plain commit would throw IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 弹出一个点名页面
     *
     * @param i
     * @param rollCall
     */
    private void RollCallDiaLog(int i, final OnPhoneRollCallListener.RollCall rollCall) {
        // A new dialog is built for each roll call and replaces the field, so the timeout and
        // answer handlers act on the latest one.
        dialog = new Dialog(this, R.style.my_dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.view_countdowntimer, null);
        text_answer = layout.findViewById(R.id.text_answer);
        texttime = layout.findViewById(R.id.texttime);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        //传递两个值，一开始是多少秒，一个是每隔多少秒
        RollCallTimeCountUtil rollCallTimeCountUtil = new RollCallTimeCountUtil(this, (i + 1) * 1000, 1000, texttime);
        rollCallTimeCountUtil.start();
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.select_anim);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width is the full screen width, and the height is the layout's size measured with
        // unconstrained (0, 0) specs.
        wl.width = getResources().getDisplayMetrics().widthPixels;
        layout.measure(0, 0);
        wl.height = layout.getMeasuredHeight();
        wl.alpha = 9f;
        window.setAttributes(wl);
        dialog.show();
        text_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Answers the roll call through the SDK callback, then closes the dialog.
                rollCall.call();
                dialog.dismiss();
            }
        });
    }

    /**
     * 关闭摄像头
     */
    private void closeSpeak() {
        // videoItemState is set true and then flipped at the end, so it ends false and the next
        // camera tap turns the camera on again.
        ivCamera.setImageResource(R.drawable.camera_close);//摄像头
        videoItemState = true;
        if (recorder.isVideoAttached()) {
            recorder.detachVideo();
        }
        Log.e("TAG", "关闭摄像头=" + playerVideoModel.size());
        // Set false here and true when the camera opens; the first tile is then re-bound with that
        // setting.
        remoteVideoAdapter.setZiDingYi(false);
        remoteVideoAdapter.setDataList(playerVideoModel);
        remoteVideoAdapter.notifyItemChanged(0);
        videoItemState = !videoItemState;
    }

    /**
     * 老师的一些功能
     */
    private void onFunction() {
        // The user-count, user-in, user-out and announcement observers below only write to the
        // log.
        liveRoom.getObservableOfUserNumberChange().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                Log.e("TAG", "这个房间有多少人=" + integer);
            }
        });
        //观察课程中用户进入事件
        liveRoom.getObservableOfUserIn().observeOn(AndroidSchedulers.mainThread()).subscribe(new LPBackPressureBufferedSubscriber<IUserInModel>() {
            @Override
            public void call(IUserInModel userIn) {
                Log.e("TAG", "有人进入了==" + userIn.getUser().getName());
                userIn.getUser();

            }
        });
        //观察课程中用户退出事件
        liveRoom.getObservableOfUserOut().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Log.e("TAG", "有人退出了==" + s);
            }
        });
        liveRoom.getObservableOfAnnouncementChange().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<IAnnouncementModel>() {
            @Override
            public void call(IAnnouncementModel iAnnouncementModel) {
                Log.e("TAG", "公告的天下你不懂==" + iAnnouncementModel.getContent() + "==" + iAnnouncementModel.getLink());
            }
        });
        // The class start and end observers below show a toast on each event.
        liveRoom.requestClassStart();
        liveRoom.requestClassEnd();
        liveRoom.getObservableOfClassStart()
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Log.e("TAG", "监听上课事件=" + aVoid);
                        Utils.setToast(BaiJiaYunLiveActivity.this, "同学们，要上课啦");
                    }
                });
        liveRoom.getObservableOfClassEnd()
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Log.e("TAG", "监听下课事件=" + aVoid);
                        Utils.setToast(BaiJiaYunLiveActivity.this, "下课了，老师不在教室");
                    }
                });
        // 在直播或回放页面时接收到此通知，需要立即停止播发并退出，不可再回到此界面
        liveRoom.getObservableOfLoginConflict()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ILoginConflictModel>() {
                    @Override
                    public void call(ILoginConflictModel loginConflictModel) {
                        // Logging in elsewhere closes this screen, naming the end type of the
                        // other login.
                        Toast.makeText(BaiJiaYunLiveActivity.this, "您的账号在" + loginConflictModel.getConflictEndType().name() + "端登录", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });

    }


    //百家云直播的点击事件
    @OnClick({R.id.iv_paintbrush, R.id.iv_camera, R.id.iv_mike, R.id.iv_people, R.id.iv_chat, R.id.tv_button, R.id.rl_Progress, R.id.iv_back, R.id.iv_muen_more, R.id.bjy_full, R.id.bjy_remove_paint})
    public void onViewClicked(View view) {
        /**
         * 原理就是传过去一个全局变量，0竖屏，1横屏，重新加载title
         */
        switch (view.getId()) {
            // Shows the people dialog, whose content the latest online-user update has filled.
            case R.id.iv_people:
                dialogPeople.show();
                break;
            // First tap (isboolean true): runs a 100-step countdown and, for a student not yet
            // allowed to speak, sends a speak application. Second tap: sets the step count to 0
            // and cancels the application directly.
            case R.id.rl_Progress:
                if (isboolean) {
                    currentProgress = 100;
                    isboolean = false;
                    new Thread(runnable).start();
                    if (liveRoom.getCurrentUser().getType() == LPConstants.LPUserType.Student) {
                        if (!isSpeakingAllowed) {
                            Log.e("TAG", "liveRoom.isLiveRoom()==" + liveRoom.isLiveRoom());
                            {
                                liveRoom.getSpeakQueueVM().requestSpeakApply(new OnSpeakApplyCountDownListener() {
                                    @Override
                                    public void onTimeCountDown(int i, int i1) {
                                        //老师代码

                                    }

                                    @Override
                                    public void onTimeOut() {
                                        //老师代码
                                    }
                                });
                            }
                        }
                    }
                } else {
                    currentProgress = 0;
                    isboolean = true;
                    new Thread(runnable).start();
                    // Net effect for a student: the application is cancelled and isSpeakingAllowed
                    // ends false.
                    isSpeakingAllowed = true;
                    if (liveRoom.getCurrentUser().getType() == LPConstants.LPUserType.Student) {
                        if (isSpeakingAllowed) {
                            liveRoom.getSpeakQueueVM().cancelSpeakApply();
                            isSpeakingAllowed = false;
                        }
                    }
                }
                break;
            case R.id.tv_button://进入输入框,不举手
                State_RaiseHands = "NoRaiseHands";
                baiJiaYunExtract.onFocusChange(true, etLiveComments, State_RaiseHands, rlNoRaiseAnds, rlBottom, viewLive, rlLiveComment);
                break;
            case R.id.iv_chat://进入输入框,举手
                State_RaiseHands = "RaiseHands";
                baiJiaYunExtract.onFocusChange(true, etLiveComments, State_RaiseHands, rlNoRaiseAnds, rlBottom, viewLive, rlLiveComment);
                break;
            case R.id.iv_muen_more:
                // Opens the settings dialog built by SetDiaLogUtils.
                SetDiaLogUtils setDiaLogUtils = new SetDiaLogUtils();
                setDiaLogUtils.diadlog(this);
                break;
            case R.id.iv_paintbrush:
                // Switches the pen icon and the erase button between the pen-on and pen-off
                // states, then flips the fragment's canvas mode.
                if (isPendBoolean) {
                    ivPaintBrush.setImageResource(R.drawable.live_ic_lightpen);
                    bjyRemovePaint.setVisibility(View.VISIBLE);
                    isPendBoolean = false;
                } else {
                    isPendBoolean = true;
                    ivPaintBrush.setImageResource(R.drawable.pend_close);
                    bjyRemovePaint.setVisibility(View.GONE);
                }
                lppptFragment.changePPTCanvasMode();
                break;
            case R.id.iv_camera:
                // Turning the camera on starts publishing if it has not started, attaches video,
                // and re-binds the first tile in its camera-on state; turning it off goes through
                // closeSpeak.
                if (!videoItemState) {
                    ivCamera.setImageResource(R.drawable.camera);
                    if (!recorder.isPublishing()) {
                        recorder.publish();
                    }
                    Log.e("TAG", "recorder");
                    if (!recorder.isVideoAttached()) {
                        recorder.attachVideo();
                    }
                    Log.e("TAG", "开摄像头=" + playerVideoModel.size());
                    remoteVideoAdapter.setZiDingYi(true);
                    remoteVideoAdapter.setDataList(playerVideoModel);
                    remoteVideoAdapter.notifyItemChanged(0);
                    videoItemState = !videoItemState;
                } else {
                    closeSpeak();
                }
                break;
            case R.id.iv_mike:
                // Turning the mike on starts publishing if needed and attaches audio; turning it
                // off detaches audio but keeps publishing. The flag flips after either branch.
                if (!audioItemState) {
                    ivMike.setImageResource(R.drawable.mike);
                    if (!recorder.isPublishing()) {
                        recorder.publish();
                    }
                    if (!recorder.isAudioAttached()) {
                        recorder.attachAudio();
                    }
                } else {
                    ivMike.setImageResource(R.drawable.mike_close);
                    if (recorder.isAudioAttached()) {
                        recorder.detachAudio();
                    }
                }
                audioItemState = !audioItemState;
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.bjy_full:
                /**
                 * 这里进行全屏判断
                 */
                if (screenOrientation == 0) {
                    setScreenOrientation(1);
                } else if (screenOrientation == 1) {
                    setScreenOrientation(0);
                }
                break;
            case R.id.bjy_remove_paint:
                // Clears every shape drawn on the PPT canvas.
                lppptFragment.eraseAllShape();
                break;
        }
    }

    /**
     * 设置屏幕旋转
     */
    private void setScreenOrientation(int orientation) {
        // Portrait restores the title and the fixed-ratio player, but leaves liveBjyPpt with the
        // match-parent parameters set for landscape. Landscape hides the title and stretches
        // liveBjyPpt to all four edges.
        screenOrientation = orientation;
        if (screenOrientation == 0) {
            title_hide.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
            setPlayViewSize(0);//显示
        } else if (screenOrientation == 1) {
            title_hide.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            liveBjyPpt.setLayoutParams(layoutParams);
            setPlayViewSize(1);//显示
        }
    }


    /**
     * 百家云直播视频长宽比例
     */
    private void setPlayViewSize(int orientation) {
        // Portrait height is width / 6 * 4, divided first in integers: a width of 1080 gives 180 *
        // 4 = 720, and 1081 also gives 720. Landscape fills the window.
        ViewGroup.LayoutParams params = playBjyLayout.getLayoutParams();
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);//这样可以获取屏幕分辨率
        if (screenWidth == 0) {
            screenWidth = displayMetrics.widthPixels;
        }
        if (orientation == 0) {
            params.width = screenWidth;
            params.height = params.width / 6 * 4;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                View decorView = getWindow().getDecorView();
                // Clearing the flags brings the status and navigation bars back in portrait.
                decorView.setSystemUiVisibility(0);
            }
        } else if (orientation == 1) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                View decorView = getWindow().getDecorView();
                // Immersive sticky mode hides the status and navigation bars while the layout
                // keeps a stable size in landscape.
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
            }
        }
        playBjyLayout.setLayoutParams(params);
    }


    /**
     * Runs on a worker thread started by the progress ring. It fills the ring to 100, then removes
     * one step every 100 ms for currentProgress steps, about 10 s for 100 steps, and requests
     * redraws with postInvalidate.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            rpHomeProgerss.setProgress(100);
            rpHomeProgerss.setMax(100);
            // The loop rereads currentProgress on every pass, so its bound follows the field's
            // current value.
            for (int i = 0; i < currentProgress; i++) {
                rpHomeProgerss.setProgress(rpHomeProgerss.getProgress() - 1);
                SystemClock.sleep(100);
                rpHomeProgerss.postInvalidate();
            }
            // Reaching 0 means the countdown ran to its end: the student's application is
            // cancelled, isboolean is reset so the next tap starts again, and the ring is
            // refilled.
            if (rpHomeProgerss.getProgress() == 0) {
                isSpeakingAllowed = true;
                currentProgress = 0;
                isboolean = true;
                Log.e("TAG", "我先知道那是空指针=" + isSpeakingAllowed);
                if (liveRoom.getCurrentUser().getType() == LPConstants.LPUserType.Student) {
                    if (isSpeakingAllowed) {
                        liveRoom.getSpeakQueueVM().cancelSpeakApply();
                        isSpeakingAllowed = false;
                    }
                }
                rpHomeProgerss.setProgress(100);
                rpHomeProgerss.setMax(100);
            }
        }
    };


    /**
     * 更新直播聊天列表
     *
     * @param log
     */
    void refreshLogView(String log) {
        // The entry is inserted at the top, a new adapter is set, and the list scrolls by adapter
        // count. Once the list reaches 15 entries the oldest is dropped: 14 entries plus a new one
        // gives 15, and removing index 14 leaves 14.
        LiveMessageEntity liveMessageEntity = new Gson().fromJson(log, LiveMessageEntity.class);
        arrayList.add(0, liveMessageEntity);
        liveCommentsAdapter = new LiveCommentsAdapter(this, arrayList);
        bjyLiveComments.setAdapter(liveCommentsAdapter);
        bjyLiveComments.setSelection(liveCommentsAdapter.getCount());
        if (arrayList.size() == 15) {
            arrayList.remove(14);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While publishing with video, detaching and reattaching restarts camera capture on return
        // to the screen.
        if (recorder != null && recorder.isPublishing() && recorder.isVideoAttached()) {
            recorder.detachVideo();
            recorder.attachVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the four stored speak-queue subscriptions before leaving the room.
        baiJiaYunExtract.unSubscribeSubscription(subscriptionOfActiveUser);//观察者返回实例化，防止多次注册
        baiJiaYunExtract.unSubscribeSubscription(subscriptionOfMediaNew);
        baiJiaYunExtract.unSubscribeSubscription(subscriptionOfMediaChange);
        baiJiaYunExtract.unSubscribeSubscription(subscriptionOfMediaClose);
        // Only a teacher ends the class on exit; a student just quits.
        if (liveRoom != null && liveRoom.getCurrentUser() != null && liveRoom.getCurrentUser().getType() == LPConstants.LPUserType.Teacher) {
            liveRoom.requestClassEnd();
        }
        // liveRoom is null only if enterRoom never assigned it, so quitRoom runs whenever a room
        // was obtained.
        if (liveRoom != null) {
            liveRoom.quitRoom();//退出房间
        }
    }

    /**
     * 这里隐藏 现实title
     */
    private void showTitle() {
        // Sets up the portrait title and starts with the raise-hand bar visible.
        title_hide = findViewById(R.id.live_title);//会议界面
        rlNoRaiseAnds.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("直播课程");
    }

    /**
     * Accessors required by MultiVideoRouterListener; the full-view callback reads the room
     * through getLiveRoom.
     */
    @Override
    public void setLiveRoom(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    @Override
    public LiveRoom getLiveRoom() {
        return liveRoom;
    }
}
