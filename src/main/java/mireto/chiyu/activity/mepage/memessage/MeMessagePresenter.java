/*
 * Handles the personal message screen's network work and its delete confirmation popup for a view
 * that implements MeMessageContract.View. Frist builds the Retrofit service, which getNetData and
 * the delete request both dereference, so it has to run first. getNetData requests one page of
 * messages and hands the entity or the error text to the view. popupWindow shows a confirm dialog
 * whose confirm button sends the delete request, and a successful reply makes the view drop the
 * row at the given position. Both request subscriptions are kept in fields so detachView can
 * cancel whichever is still running.
 */
package mireto.chiyu.activity.mepage.memessage;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;

import mireto.chiyu.R;
import mireto.chiyu.entity.MeMessageEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.PopupWindowUtils;
import mireto.chiyu.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MeMessagePresenter extends BasePresenterImpl<MeMessageContract.View> implements MeMessageContract.Presenter {
    private Subscription getNetDataSubscription;
    private Subscription getNetRemoveSubscription;
    MeMessageInterface meMessageInterface;
    /**
     * Shared between popupWindow, the button listeners and the delete callbacks, so the callbacks
     * dismiss whichever popup was shown last.
     */
    private PopupWindow popupWindow;

    @Override
    public void Frist() {
        // Without this call meMessageInterface stays null and either request method fails on its
        // first use of it.
        meMessageInterface= RetrofitManager.getInstace().create(MeMessageInterface.class);

    }

    @Override
    public void getNetData(MeMessageActivity meMessageActivity, String currentPage) {
        HashMap<String,String> mapAll=new HashMap<>();
        mapAll.put("token", Constants.getToken());
        mapAll.put("tokenTime", Constants.getTime());
        mapAll.put("userId",String.valueOf(Constants.ID));
        // Page size is fixed at 10 here whatever the caller shows, so paging on the view side has
        // to assume 10 rows per page.
        mapAll.put("pageSize",String.valueOf(10));
        mapAll.put("currentPage",String.valueOf(currentPage));

        // The reference is overwritten on each call, so detachView can cancel only the latest page
        // request.
        getNetDataSubscription=observe(meMessageInterface.getNetData(mapAll)).subscribe(new Observer<MeMessageEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only the localized message reaches the view, not the exception itself.
                mView.onError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(MeMessageEntity meMessageEntity) {
                mView.onResponse(meMessageEntity);
            }
        });
    }

    @Override
    public void popupWindow(MeMessageActivity meMessageActivity, int id,int position) {
        View view= LayoutInflater.from(meMessageActivity).inflate(R.layout.exit_login_papawin, null);
        // The last argument makes the popup focusable, so it takes touch and key input while
        // shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置视图
        popupWindow.setContentView(view);
        //设置弹出窗体的宽和高,获取popupwindow焦点并屏幕变暗
        PopupWindowUtils popupWindowUtils=new PopupWindowUtils();
        popupWindowUtils.popupWindow(meMessageActivity,popupWindow,true);
//初始化控件
        popupInItView(view,id,position);
//以什么方式从什么位置显示
        View rootview = LayoutInflater.from(meMessageActivity).inflate(R.layout.activity_hide_image, null);
        // The popup is centred on screen with no offset.
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

    }
    //初始化控件
    private void popupInItView(View popuView,int id,int position) {
        // A generic two-button dialog layout is reused, and its title and prompt are overwritten
        // here with the delete wording.
        TextView tv_title_paper=(TextView)popuView.findViewById(R.id.tv_tilte_papa);
        TextView tv_prompt=(TextView)popuView.findViewById(R.id.tv_prompt);
        tv_title_paper.setText("删除消息");
        tv_prompt.setText("确定删除");
        Button bt_login_cancel=popuView.findViewById(R.id.bt_login_cancel);
        Button bt_login_determine=popuView.findViewById(R.id.bt_login_determine);
        bt_login_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        bt_login_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm doesn't dismiss the popup itself; both the error and the success
                // callbacks of the request close it.
                getNetRemove(id,position);
            }
        });

    }
    private void getNetRemove(int id,int position) {
        Log.i("TAG", "MeMessageActivity=删除个人信息=getNetRemove: " + "https://www.school.example/webapp/delLetterInbox"+"?&userId="+ Constants.ID+"&id="+id);
        HashMap<String, String> mapClatalog = new HashMap<>();
        mapClatalog.put("token", Constants.getToken());
        mapClatalog.put("tokenTime", Constants.getTime());
        mapClatalog.put("userId",String.valueOf(Constants.ID));
        mapClatalog.put("id",String.valueOf(id));

        // The reply is typed as a plain Object, so onNext turns it back into JSON text before
        // reading fields from it.
        getNetRemoveSubscription = observe(meMessageInterface.getNetRemove(mapClatalog)).subscribe(new Observer<Object>() {
            @Override
            public void onError(Throwable e) {
                popupWindow.dismiss();
                Utils.setToast("删除失败");
            }

            @Override
            public void onNext(Object object) {
                // For a reply that serialises to {"success":true,"message":"ok"}, the view gets
                // onResposnRemove(position) and "ok" is toasted; with success false only the toast
                // shows; a missing key throws JSONException, which is only printed.
                String object1=new Gson().toJson(object);
                Log.e("TAG", "onResponse: 666="+object1 );
                // Dismissed before parsing, so the popup closes even when the reply can't be read.
                popupWindow.dismiss();
                try {
                    JSONObject jsonObject=new JSONObject(object1);
                    String message=jsonObject.getString("message");
                    boolean success=jsonObject.getBoolean("success");
                    if (success){
                        mView.onResposnRemove(position);
                    }
                    Utils.setToast(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCompleted() {

            }
        });

    }


    @Override
    public void detachView() {
        super.detachView();
        // The null check covers a detach before any page was ever requested.
        if (getNetDataSubscription!=null&&!getNetDataSubscription.isUnsubscribed()){
            getNetDataSubscription.unsubscribe();
        }
        if (getNetRemoveSubscription!=null&&!getNetRemoveSubscription.isUnsubscribed()){
            getNetRemoveSubscription.unsubscribe();
        }
    }

    private interface MeMessageInterface {
        //网络数据
        @POST("/webapp/letter")
        Observable<MeMessageEntity> getNetData(@QueryMap HashMap<String,String> map);
        //删除信息
        @POST("/webapp/delLetterInbox")
        Observable<Object> getNetRemove(@QueryMap HashMap<String, String> mapClatalog);
    }
}
