/*
 * onCreate reads the extras, shows the class name as the title, and wires back to finish and
 * submit to addEvaluate. addEvaluate builds the request parameters from the stored token values,
 * the user id, the class id, the text and the doubled rating. It posts them on the io scheduler
 * and handles the answer on the main thread. The reply, parsed as a plain Object, is turned back
 * into JSON so its message can be shown and its success flag can decide whether the screen closes.
 */
package mireto.chiyu.clazz.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;

import mireto.chiyu.R;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Writes an evaluation of a class (extras "otherId" = class id, "className"): a star rating and a
 * text, sent as a comment of type 11. The evaluation list reloads when it is shown again.
 */
public class EvaluateActivity extends AppCompatActivity {
    private int otherId;
    private RatingBar ratingbar;
    private EditText etEvaluate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        // Without the extra, otherId is 0, and that 0 is sent as the class id.
        otherId = getIntent().getIntExtra("otherId", 0);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra("className"));
        ratingbar = findViewById(R.id.ratingbar);
        etEvaluate = findViewById(R.id.et_evaluate);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addEvaluate();
            }
        });
    }

    private void addEvaluate() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("otherId", String.valueOf(otherId));
        // An empty text is sent as it is; nothing here checks it before the request.
        map.put("content", etEvaluate.getText().toString());
        map.put("type", "11");
        // The list shows the score halved as stars, so the stars are sent doubled.
        map.put("commentScore", String.valueOf((int) (ratingbar.getRating() * 2)));
        // @QueryMap puts every parameter into the URL query string, even though the method is
        // POST.
        RetrofitManager.getInstace().create(EvaluateInterface.class).addEvaluate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the screen stays open with the input kept, so
                        // the user can submit again.
                        Log.e("TAG", "onError: 班级评价发布失败" + e.toString());
                    }

                    @Override
                    public void onNext(Object o) {
                        try {
                            // Gson turns the Object back into JSON text so org.json can read
                            // fields by name; a missing message or success key throws
                            // JSONException, which is printed and leaves the screen open.
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(o));
                            Utils.setToast(jsonObject.getString("message"));
                            if (jsonObject.getBoolean("success")) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private interface EvaluateInterface {
        @POST("/webapp/app/addcomment")
        Observable<Object> addEvaluate(@QueryMap HashMap<String, String> map);
    }
}
