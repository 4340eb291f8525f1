/*
 * Shows a bottom-anchored dialog with three linked, non-cyclic wheels for picking a province, city
 * and area from a nested list of entities. setWheelLocationDate fills the province wheel, then
 * setListCity and setListArea cascade the first city and area lists down. The selection listeners
 * repeat that cascade whenever the province or city wheel changes. The shared field list holds the
 * last non-empty data and is read by the listeners and by onClick, so data must be set before
 * either of them runs. Confirming reads the current wheel positions, reports names and ids to the
 * registered listener and closes the dialog.
 */
package mireto.chiyu.activity.address.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.address.entity.WheelLocationEntity;

public class MyWheelLocationDialog implements View.OnClickListener {

    private static final String TAG = "MyWheelDialog";

    private Context mContext;
    private Dialog dialog;
    private View mRootView;

    //行政地址数据
    private List<WheelLocationEntity.EntityBean> list;

    /**
     * Name lists backing the three wheel adapters; each is rebuilt as a new list whenever its
     * level is refilled, and index i in each matches index i of the entity list it was built from.
     */
    private List<String> listProvince;//省
    private List<String> listCity;//市
    private List<String> listArea;//区

    private TextView wheelBackTv;// 取消
    private TextView wheelSureTv;// 确定

    // 滑轮
    private WheelView wheelLocationProvince;
    private WheelView wheelLocationCity;
    private WheelView wheelLocationArea;

    /**
     * Receives the confirmed selection; it may stay null, and then confirming only closes the
     * dialog.
     */
    private OnDialogWheelLocationListener dialogWheelLocationListener;

    /**
     * Builds the whole dialog up front, so the context must be able to host a Dialog; nothing is
     * shown until data arrives through setWheelLocationDate.
     */
    public MyWheelLocationDialog(Context context) {
        this.mContext = context;
        initView();
    }

    private void initView() {
        dialog = new Dialog(mContext, R.style.LocatonDialogStyle);
        mRootView = dialog.getLayoutInflater().inflate(R.layout.dialog_location_wheel, null);

        // 取消、确定
        wheelBackTv = (TextView) mRootView.findViewById(R.id.wheel_back_tv);
        wheelSureTv = (TextView) mRootView.findViewById(R.id.wheel_sure_tv);

        // 滑轮
        wheelLocationProvince = (WheelView) mRootView.findViewById(R.id.wheel_location_province);
        wheelLocationCity = (WheelView) mRootView.findViewById(R.id.wheel_location_city);
        wheelLocationArea = (WheelView) mRootView.findViewById(R.id.wheel_location_Area);

        //禁止循环滚动
        wheelLocationProvince.setCyclic(false);
        wheelLocationCity.setCyclic(false);
        wheelLocationArea.setCyclic(false);

        // 设置分割线样式
        wheelLocationProvince.setDividerType(WheelView.DividerType.WRAP);
        wheelLocationCity.setDividerType(WheelView.DividerType.WRAP);
        wheelLocationArea.setDividerType(WheelView.DividerType.WRAP);

        // 取消、确定
        wheelBackTv.setOnClickListener(this);
        wheelSureTv.setOnClickListener(this);

        //监听
        setListener();

        // Must come after the inflation above, because it installs mRootView as the dialog content
        // before sizing the window.
        setLayoutParams();

    }


    /**
     * 行政地址监听
     */
    private void setListener() {
        // Reads the wheel's current item rather than the callback index, then rebuilds the city
        // wheel, which in turn rebuilds the area wheel; this depends on list having been assigned
        // by setWheelLocationDate.
        wheelLocationProvince.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                //联动：省变化市也变化
                WheelLocationEntity.EntityBean entityBean = list.get(wheelLocationProvince.getCurrentItem());
                setListCity(entityBean);
            }
        });

        wheelLocationCity.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The city list comes from the currently selected province, and setListArea then
                // takes the area list of the city at the city wheel's current position.
                WheelLocationEntity.EntityBean entityBean = list.get(wheelLocationProvince.getCurrentItem());

                //联动：市变化区也变化
                setListArea(entityBean.getCity());
            }
        });
    }


    // 设置地址数据
    public void setWheelLocationDate(List<WheelLocationEntity.EntityBean> datalist) {
        // Null or empty input clears all three wheels and returns before list is assigned, so list
        // keeps any earlier data and show is not called.
        if (datalist == null || datalist.size() == 0) {
            // 省
            wheelLocationProvince.setAdapter(new ArrayWheelAdapter(new ArrayList<String>()));
            // 市
            wheelLocationCity.setAdapter(new ArrayWheelAdapter(new ArrayList<String>()));
            // 县/区
            wheelLocationArea.setAdapter(new ArrayWheelAdapter(new ArrayList<String>()));
            return;
        }
        list = datalist;

        /* 省 */
        listProvince = new ArrayList<>();
        for (WheelLocationEntity.EntityBean entityBean : datalist) {
            listProvince.add(entityBean.getName());
        }
        wheelLocationProvince.setAdapter(new ArrayWheelAdapter(listProvince));

        // 设置市区
        WheelLocationEntity.EntityBean entityBean = datalist.get(wheelLocationProvince.getCurrentItem());
        setListCity(entityBean);
        // Shows the dialog as soon as data is loaded; show skips the call when the dialog is
        // already visible.
        show();
    }


    /**
     * 设置市级
     *
     * @param entityBean
     */
    private void setListCity(WheelLocationEntity.EntityBean entityBean) {
        List<WheelLocationEntity.EntityBean.CityBean> list = entityBean.getCity();
        // A province with no cities empties both lower wheels, since there is no city to take
        // areas from.
        if (list == null || list.size() == 0) {
            wheelLocationCity.setAdapter(new ArrayWheelAdapter(new ArrayList<String>()));
            wheelLocationArea.setAdapter(new ArrayWheelAdapter(new ArrayList<String>()));
            return;
        }

        // Resets the city wheel to the first entry before swapping its adapter, so the index
        // setListArea reads is valid for the new province; after scrolling to city 5, a switch to
        // a province with three cities would otherwise read past the end of its list.
        if (wheelLocationCity.getCurrentItem() != 0) {
            wheelLocationCity.setCurrentItem(0);
        }
        listCity = new ArrayList<>();
        for (WheelLocationEntity.EntityBean.CityBean data : list) {
            listCity.add(data.getName());
        }
        wheelLocationCity.setAdapter(new ArrayWheelAdapter(listCity));

        //默认选中第一条数据
        setListArea(list);
    }

    /**
     * 设置区级
     *
     * @param list
     */
    private void setListArea(List<WheelLocationEntity.EntityBean.CityBean> list) {
        // Reads the city at the city wheel's current position, which the caller has either reset
        // to 0 or taken from the wheel bound to this same list.
        if (list.size() == 0) return;
        List<WheelLocationEntity.EntityBean.CityBean.AreaBean> datas = list.get(wheelLocationCity.getCurrentItem()).getArea();

        if (datas == null || datas.size() == 0) {
            wheelLocationArea.setAdapter(new ArrayWheelAdapter(new ArrayList<String>()));
            return;
        }

        // Same reset as for cities: position 0 keeps the area wheel inside the new, possibly
        // shorter list.
        if (wheelLocationArea.getCurrentItem() != 0) {
            wheelLocationArea.setCurrentItem(0);
        }
        listArea = new ArrayList<>();
        for ( WheelLocationEntity.EntityBean.CityBean.AreaBean data : datas) {
            listArea.add(data.getName());
        }
        wheelLocationArea.setAdapter(new ArrayWheelAdapter(listArea));
    }


    // 设置自定义dialog 大小和底部弹出
    private void setLayoutParams() {
        // Outside touches do not close the dialog but the back key does; full width, content
        // height and bottom gravity place it across the bottom of the screen.
        dialog.setContentView(mRootView);
        dialog.setCanceledOnTouchOutside(false);// 点击外部不消失
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View view) {
        // The confirm case has no break of its own, so after notifying the listener it falls
        // through to the cancel case and dismisses; the inner breaks leave the switch early, so
        // the dialog stays open in those branches.
        switch (view.getId()) {
            case R.id.wheel_sure_tv:
                if (dialogWheelLocationListener != null) {
                    // Names are joined with spaces and ids are passed in province, city, area
                    // order, with 0 for any level that has no data; a province without cities
                    // yields its name plus two spaces and ids (idProvince, 0, 0).
                    WheelLocationEntity.EntityBean selectProvince = list.get(wheelLocationProvince.getCurrentItem());
                    if (selectProvince == null) {
                        dialogWheelLocationListener.onDialogWheelLocation("" + " " + "" + " " + "", 0, 0, 0);
                        break;
                    }
                    // 省
                    int idProvince = selectProvince.getId();
                    String nameProvince = selectProvince.getName();

                    //市
                    List<WheelLocationEntity.EntityBean.CityBean> listCity = list.get(wheelLocationProvince.getCurrentItem()).getCity();
                    if (listCity == null || listCity.size() == 0) {
                        dialogWheelLocationListener.onDialogWheelLocation(nameProvince + "  ", idProvince, 0, 0);
                        break;
                    }
                    WheelLocationEntity.EntityBean.CityBean selectCity = listCity.get(wheelLocationCity.getCurrentItem());
                    int idCity = selectCity.getId();
                    String nameCity = selectCity.getName();

                    //区
                    List<WheelLocationEntity.EntityBean.CityBean.AreaBean> listArea = selectCity.getArea();
                    if (listArea == null || listArea.size() == 0) {
                        dialogWheelLocationListener.onDialogWheelLocation(nameProvince + " " + nameCity + " ", idProvince, idCity, 0);
                        break;
                    }

                    WheelLocationEntity.EntityBean.CityBean.AreaBean selectArea = listArea.get(wheelLocationArea.getCurrentItem());
                    int idArea = selectArea.getId();
                    String nameArea = selectArea.getName();

                    dialogWheelLocationListener.onDialogWheelLocation(nameProvince + " " + nameCity + " " + nameArea, idProvince, idCity, idArea);
                }
            case R.id.wheel_back_tv:
                dismiss();
                break;

        }
    }


    /**
     * Dialog显示
     */
    public void show() {
        // Shows only when data has been loaded and the dialog is not already visible, so repeated
        // calls have no extra effect.
        if (list != null && list.size() != 0 && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Dialog消失
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setDialogWheelLocationListener(OnDialogWheelLocationListener listener) {
        this.dialogWheelLocationListener = listener;
    }

    /**
     * Callback for a confirmed pick; ids arrive as a varargs array of three ints in province,
     * city, area order.
     */
    public interface OnDialogWheelLocationListener {
        void onDialogWheelLocation(String Location, int... ids);
    }


}
