package mireto.chiyu.activity.mepage.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import mireto.chiyu.R;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends MVPBaseActivity<AboutContract.View, AboutPresenter> implements AboutContract.View {

    ImageView ivBack;
    TextView tvTitle;
    ImageView ivAbout;
    TextView tvVersion;
    TextView tvAboutContent;
    TextView tvAboutCopyright;

    TextView aboutName;
    TextView tvAboutName;
    private String logo;
    private String copyright;
    private String description;
    private String icpFiling;
    private String company;
    private String version;
    @Override
    protected void initData() {
        // This must run before getNetData, which uses the interface that Frist creates.
        mPresenter.Frist();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("关于我们");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPresenter.getNetData();
    }

    @Override
    public void responseData(String json) {
        try {

            // Every key read below must exist. A missing key throws JSONException before any view
            // is changed, so the page keeps what it showed before and the trace is only printed.
            JSONObject jsonObject = new JSONObject(json);
            JSONObject entity = jsonObject.getJSONObject("entity");
            logo=entity.getString("logo");
            copyright=entity.getString("copyright");
            description=entity.getString("description");
            icpFiling=entity.getString("IcpFiling");
            company=entity.getString("company");
            // logo holds a path, and it is appended to a fixed site host to form the image
            // address.
            Glide.with(this).load("https://www.school.example"+logo).into(ivAbout);
            aboutName.setText(company);
            tvAboutContent.setText("   "+description);
            tvAboutName.setText(copyright);
            tvAboutCopyright.setText(icpFiling);
            // The version comes from the installed app, not from the response.
            tvVersion.setText("v "+ Utils.getVersionName(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }
}
