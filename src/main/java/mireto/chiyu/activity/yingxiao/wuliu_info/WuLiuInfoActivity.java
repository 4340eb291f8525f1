/*
 * In onCreate, reads one exchange record from the intent and fills the title, goods name, order
 * number, waybill number, time and image from it. Only the back button takes input.
 */
package mireto.chiyu.activity.yingxiao.wuliu_info;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import mireto.chiyu.R;
import mireto.chiyu.entity.ExChangeRecordEntity;

/**
 * Logistics of one points-mall exchange: the goods, the order number, the waybill number and the
 * time, all from the record passed as "recordPublishGoodComment".
 */
public class WuLiuInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuliu_info);
        // The record has to be put into the intent as a Serializable under this key; every field
        // set below reads from it.
        ExChangeRecordEntity.EntityBean.RecordBean record =
                (ExChangeRecordEntity.EntityBean.RecordBean) getIntent().getSerializableExtra("recordPublishGoodComment");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("物流信息");
        ((TextView) findViewById(R.id.good_name)).setText(record.getCourseName());
        ((TextView) findViewById(R.id.order_number)).setText("订单号：" + record.getOrderNo());
        ((TextView) findViewById(R.id.goods_number)).setText("运单号：" + record.getWaybillNumber());
        ((TextView) findViewById(R.id.time)).setText(record.getPayTime());
        // The logo is a path appended to a fixed host. The image is loaded only when that path is
        // non-null and non-empty; otherwise the ImageView is left untouched.
        if (null != record.getCourseLogo() && !record.getCourseLogo().isEmpty()) {
            Glide.with(this).load("https://www.course-site.example" + record.getCourseLogo())
                    .into((ImageView) findViewById(R.id.goods_img));
        }
    }
}
