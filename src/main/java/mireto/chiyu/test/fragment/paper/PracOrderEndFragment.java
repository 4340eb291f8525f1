/*
 * Shows the question numbers of a practice paper as items in a flow layout. On lazy load it reads
 * paperId and state from the arguments and requests the paper's order data for the user in
 * Constants.ID on an IO thread. Back on the main thread it either shows the server's message as a
 * toast or flattens the numbers into a list. That list, the user's questions string and state go
 * to a new adapter on rv_content, which initView must already have given its layout manager.
 */
package mireto.chiyu.test.fragment.paper;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.test.adapter.PracOrderEndAdapter;
import mireto.chiyu.test.base.BaseLazyFragment;
import mireto.chiyu.test.entity.PracOrderEntity;
import mireto.chiyu.test.view.SpaceItemDecoration;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.FlowLayoutManager;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PracOrderEndFragment extends BaseLazyFragment {

    /**
     * Not assigned in this class; it must be set before initView runs.
     */
    RecyclerView rv_content;

    /**
     * Reused across loads and cleared at the start of each parse, so a second response replaces
     * the numbers instead of appending to them.
     */
    private ArrayList<String> mNumber = new ArrayList<>();
    private String state;

    @Override
    protected void initView() {
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager(mContext,true);
        rv_content.addItemDecoration(new SpaceItemDecoration(mContext));

        rv_content.setLayoutManager(flowLayoutManager);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_prac_order_end;
    }



    @Override
    protected void lazyLoad() {
        // The arguments must exist and carry paperId and state before the first lazy load.
        Bundle arguments = getArguments();
        String paperId = arguments.getString("paperId");
        state = arguments.getString("state");

        // A new client is created on every lazy load.
        PracOrderEndInterface inter = RetrofitManager.getInstace().create(PracOrderEndInterface.class);
        inter.getOrderProblem(paperId,Constants.ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: ====顺序做题获取题数失败"+e.getMessage() );
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The whole body is read into one string, which is parsed twice: here
                            // for success and message, and again by Gson in parseData.
                            String string = new String(responseBody.bytes());
                            JSONObject jsonObject = new JSONObject(string);
                            // message is read before success is checked, so a response without
                            // "message" throws here and only reaches the catch below, even when
                            // success is true.
                            String message = jsonObject.getString("message");
                            if (jsonObject.getBoolean("success")) {
                                parseData(string);
                            }else {
                                Utils.setToast(message);
                            }

                        } catch (Exception e) {
                            // Any failure in reading or parsing is only printed, and the list and
                            // adapter stay as they were.
                            e.printStackTrace();
                        }
                    }
                });


    }

    private void parseData(String responseBody) {
        // Cleared before parsing; if Gson then fails, the list stays empty.
        mNumber.clear();
        PracOrderEntity practiceBean = new Gson().fromJson(responseBody, PracOrderEntity.class);
        String userQUestions = practiceBean.getEntity().getUserQUestions();
        List<PracOrderEntity.EntityBean.TitleNumberBean> titleNumber = practiceBean.getEntity().getTitleNumber();
        // Flattens the groups in order, e.g. groups [1, 2] and [3] give "1", "2", "3".
        for (int i = 0; i <titleNumber.size(); i++) {
            List<Integer> number = titleNumber.get(i).getNumber();
            for (int j = 0; j <number.size(); j++) {
                Integer number1 = number.get(j);
                mNumber.add(""+number1);
            }
        }
        // A fresh adapter replaces the previous one on every successful load.
        PracOrderEndAdapter adapter = new PracOrderEndAdapter(getContext(), mNumber,userQUestions,state);
        rv_content.setAdapter(adapter);
    }

    private interface PracOrderEndInterface {
        /**
         * userId is sent as an int, so Constants.ID must be numeric.
         */
        @GET("/webapp/practiceQuestion/orderProblem")
        Observable<ResponseBody> getOrderProblem(@Query("paperId") String paperId,
                                                 @Query("userId") int userId);
    }

}
