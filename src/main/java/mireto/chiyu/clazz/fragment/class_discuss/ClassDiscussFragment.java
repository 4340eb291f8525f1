/*
 * Runs a course chat room: it loads the existing messages into a RecyclerView and appends new ones
 * pushed over a socket.io connection. initView creates the presenter's API, requests the whole
 * list and sets up the adapter. fistDataRespsone fills the adapter and asks the presenter for the
 * socket prefix; the presenter then fetches the socket address and calls connectSocket.
 * connectSocket opens a fresh socket that listens on an event named after the class and prefix,
 * and onDestroy closes it. Messages are sent through onViewClicked to the presenter, whose reply
 * arrives in sendMsgSuccess.
 */
package mireto.chiyu.clazz.fragment.class_discuss;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import mireto.chiyu.R;
import mireto.chiyu.clazz.adapter.ClassDiscussAdapter;
import mireto.chiyu.clazz.entity.ClassDiscussListEntity;
import mireto.chiyu.test.base.BaseLazyFragment;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassDiscussFragment extends BaseLazyFragment<ClassDiscussContract.View, ClassDiscussPresenter> implements ClassDiscussContract.View {
    @BindView(R.id.rv_discuss_list)
    RecyclerView rvDiscussList;
    @BindView(R.id.bt_send_msg)
    Button btSendMsg;
    @BindView(R.id.et_send_msg)
    EditText etSendMsg;
    @BindView(R.id.erl_discuss_list)
    EasyRefreshLayout erlDiscussList;
    private List<ClassDiscussListEntity.EntityBean.ChatListBean> chatList;
    private ClassDiscussAdapter discussAdapter;
    private int currentPage = 1; //当前页码
    private int totalPager;
    private int classId;
    /**
     * The single open connection: connectSocket replaces it and disconnectSockect closes it.
     */
    private Socket socket;
    private String etSendMsgSt;
    private List<ClassDiscussListEntity.EntityBean.ChatListBean> meChatListTwo;
    private final int STATE_NORMAL = 1;
    private final int STATE_REFRESH = 2;
    private final int STATE_LOADMORE = 3;
    private int state = STATE_NORMAL;

    @Override
    protected void lazyLoad() {

    }


    @Override
    protected void initView() {
        // This must run before fistData, because it creates the Retrofit interface that the
        // request uses.
        mPresenter.fist();
        classId = getArguments().getInt("classId", 0);

        // A missing classId argument defaults to 0; the toast warns the user, but the request
        // below still goes out with otherId 0.
        if (classId == 0) {
            Toast.makeText(getContext(), "课程ID为0请您从新进入。。。", Toast.LENGTH_SHORT).show();
        }
        // Asks for all messages in one page: pageSize is Integer.MAX_VALUE (2147483647) and the
        // page is 1. Type 13 is the same type that addComment posts with.
        mPresenter.fistData(String.valueOf(Constants.ID), String.valueOf(classId), String.valueOf(13), String.valueOf(Integer.MAX_VALUE), String.valueOf(currentPage));
        chatList = new ArrayList<>();
        rvDiscussList.setLayoutManager(new LinearLayoutManager(getContext()));
        discussAdapter = new ClassDiscussAdapter(chatList, getContext());
        rvDiscussList.setAdapter(discussAdapter);
        // With load-more off and pull-to-refresh disabled below, the list changes after the first
        // load only through socket messages.
        erlDiscussList.setLoadMoreModel(LoadModel.NONE);
        // 禁用下拉刷新
        erlDiscussList.setEnablePullToRefresh(false);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_discuss;
    }

    @Override
    public void fistDataRespsone(ClassDiscussListEntity classChatList) {
        // The server list replaces the adapter's data, and the view jumps to the last entry, so
        // the chat opens at its end.
        chatList = classChatList.getEntity().getChatList();
        totalPager = classChatList.getEntity().getPage().getTotalPageSize();
        discussAdapter.replaceData(chatList);
        rvDiscussList.scrollToPosition(discussAdapter.getItemCount() - 1);

        /* 获取服务器的socketprefix（聊天室用到的参数）*/
        mPresenter.getMemfix();
    }

    @Override
    public void errorFistData(String error) {
    }

    @Override
    public void connectSocket(String socketAddrs, String prefix) {
        Log.e("TAG", "connectSocket: =====" + socketAddrs + "===" + prefix);
        disconnectSockect();//先断开以前的链接，后进行下面的链接
        IO.Options opts = new IO.Options();
        // forceNew makes socket.io open a separate connection rather than reuse a cached manager
        // for the same address.
        opts.forceNew = true;
        try {
            // If the address is malformed, the method returns without registering a listener.
            socket = IO.socket(socketAddrs, opts);
            socket.connect();
        } catch (URISyntaxException e) {
            Log.e("TAG", "socket链接错误:" + e.getMessage());
            e.printStackTrace();
            return;
        }
        socket.on("class_comment_" + classId + prefix, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Each payload is read as a JSON string with content, picImg, showName and userId.
                // A missing key raises JSONException, which is logged, and the message is dropped.
                if (args.length > 0) {
                    String result = (String) args[0];
                    Log.e("TAG", "call: ===" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String content = jsonObject.getString("content");
                        String picImg = jsonObject.getString("picImg");
                        String showName = jsonObject.getString("showName");
                        int userId = jsonObject.getInt("userId");
                        // The listener runs on the socket's own thread. When the fragment is no
                        // longer attached, getActivity() is null and the message is dropped.
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        // Changes to the adapter and the RecyclerView are posted to the main
                        // thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ClassDiscussListEntity.EntityBean.ChatListBean meChatList = new ClassDiscussListEntity.EntityBean.ChatListBean();
                                // The new message is wrapped in a one-element list and appended
                                // after the current last item, and the list then scrolls to it.
                                meChatListTwo = new ArrayList<>();
                                meChatList.setUserId(userId);
                                meChatList.setContent(content);
                                meChatList.setUserName(showName);
                                meChatList.setPicImg(picImg);
                                meChatListTwo.add(meChatList);
                                discussAdapter.addData(discussAdapter.getData().size(), meChatListTwo);
                                discussAdapter.notifyDataSetChanged();
                                rvDiscussList.scrollToPosition(discussAdapter.getData().size() - 1);
                            }
                        });
                    } catch (JSONException e) {
                        Log.e("TAG", "socket返回数据错误：" + e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                }
            }
        });
        socket.connect();
    }


    /**
     * This runs before each new connection and from onDestroy, so at most one socket keeps
     * listeners for this fragment.
     */
    private void disconnectSockect() {
        // The socket is closed and its listeners removed, whether connected or still connecting.
        if (socket != null) {
            socket.off();
            socket.close();//此时断开链接
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the socket would outlive the fragment and its listener would keep posting
        // to this fragment's adapter.
        disconnectSockect();
    }


    @Override
    public void sendMsgSuccess(String response, String user_name, String user_icon) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("message");
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                etSendMsg.setText("");
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.bt_send_msg)
    public void onViewClicked() {
        if (Utils.isFastClick()) {
            etSendMsgSt = etSendMsg.getText().toString();
            if (etSendMsgSt.trim().equals("")) {
                Utils.setToast("不可以发送空文本哦~");
            } else {
                mPresenter.addComment(etSendMsgSt, String.valueOf(classId), getContext());
                //发送过后收回键盘
                Utils.hideSoftInput(getActivity());
            }
        }
    }
}
