/*
 * Lets the user create a new delivery address or edit one passed in the intent. initData picks the
 * mode and fills the form. The first tap on the area field requests the city list, which
 * dataAddressList turns into a province-city-area tree for the wheel dialog; the wheel's pick
 * fills locatoins. The save button sends add or edit depending on the toolbar title. reseponseData
 * then posts a refresh event and closes the screen.
 */
package mireto.chiyu.activity.address.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.address.AddressContract;
import mireto.chiyu.activity.address.dialog.MyWheelLocationDialog;
import mireto.chiyu.activity.address.entity.AddressEntity;
import mireto.chiyu.activity.address.entity.AddressListEntity;
import mireto.chiyu.activity.address.entity.ReceiveAddreEntity;
import mireto.chiyu.activity.address.entity.WheelLocationEntity;
import mireto.chiyu.activity.address.presenter.AddressPresenter;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.DialogUtil;
import mireto.chiyu.utils.EventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class InputReceiveAddressActivity extends MVPBaseActivity<AddressContract.View, AddressPresenter> implements AddressContract.View, MyWheelLocationDialog.OnDialogWheelLocationListener {
    Toolbar toolbar;
    private MyWheelLocationDialog myWheelLocationDialog;
    EditText mNameView;
    EditText mPhoneView;
    TextView mAreaView;
    EditText mDetailView;
    private ReceiveAddreEntity mReceiveAddreEntity;
    /**
     * Extra key for the entity being edited. ReceiptAddressActivity uses the same literal when
     * returning a picked address.
     */
    private static final String ADDRESS_EXTRA="address_extra";
    /**
     * Holds province, city and county for the request. When editing, these come from the passed
     * entity; once the wheel is picked, they are the ids the wheel reports, as strings.
     */
    private String[] locatoins=new String[3];
    public static void startCalling(Context context){
        context.startActivity(new Intent(context, InputReceiveAddressActivity.class));
    }
    /**
     * Opens the form in edit mode; the entity goes in as a Serializable extra and is read back in
     * initData.
     */
    public static void startCalling(Context context, ReceiveAddreEntity receiveAddreEntity){
        Intent intent=new Intent(context, InputReceiveAddressActivity.class);
        intent.putExtra(ADDRESS_EXTRA,receiveAddreEntity);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_receipt_address;
    }
    /**
     * Becomes true once dataAddressList has filled the wheel, so later area taps open the dialog
     * without another request.
     */
    private boolean isLocation=false;
    @Override
    public void initData() {
        mPresenter.setAnInterface();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        myWheelLocationDialog=new MyWheelLocationDialog(this);
        // A missing extra means new-address mode. The title set below is what onAddress later
        // compares to choose between add and edit.
        mReceiveAddreEntity=(ReceiveAddreEntity)getIntent().getSerializableExtra(ADDRESS_EXTRA);
        if (mReceiveAddreEntity!=null){
            toolbar.setTitle("修改收货地址");
            fillData(mReceiveAddreEntity);
        }else {
            toolbar.setTitle("新建收货地址");
        }
        myWheelLocationDialog.setDialogWheelLocationListener(this);
    }

    /**
     * Splits the stored address on single spaces: every piece but the last goes to the area text,
     * each followed by a space, and the last becomes the detail. For "A B C D" the area shows "A B
     * C " and the detail "D"; an address with no space leaves the area empty. Province, city and
     * county are copied so that a save without the wheel keeps the old values.
     */
    private void fillData(ReceiveAddreEntity receiveAddreEntity) {
        mNameView.setText(receiveAddreEntity.getName());
        mPhoneView.setText(receiveAddreEntity.getPhone());
        String[]  strings=receiveAddreEntity.getAddress().split(" ");
        String str="";
        for (int i=0;i<strings.length-1;i++){
            str+=strings[i]+" ";
        }
        mAreaView.setText(str);
        mDetailView.setText(strings[strings.length-1]);
        locatoins[0]=receiveAddreEntity.getProvince();
        locatoins[1]=receiveAddreEntity.getCity();
        locatoins[2]=receiveAddreEntity.getCounty();
    }

    public void onAddress(View v){
        switch (v.getId()){
            case R.id.tv_area:
                // The first tap only requests the city list; the dialog is not shown from here
                // until isLocation is set.
                if (isLocation){
                    myWheelLocationDialog.show();
                }else {
                    mPresenter.getCityListData();
                }
            break;
            case R.id.tv_newaddress:
                // The mode is read back from the title set in initData, and any other title shows
                // a toast instead of saving. In new mode the locatoins entries stay null until the
                // wheel is used.
                if(TextUtils.equals(toolbar.getTitle(),"新建收货地址")){
                    mPresenter.addAddressData(locatoins[0],locatoins[1],locatoins[2],
                            mDetailView.getText().toString().trim(),
                            mPhoneView.getText().toString().trim(),
                            mNameView.getText().toString().trim());
                }else if (TextUtils.equals(toolbar.getTitle(),"修改收货地址"))
                {
                    // mReceiveAddreEntity is non-null here because the edit title is only set when
                    // the extra was present.
                    mPresenter.editAddressData(String.valueOf(mReceiveAddreEntity.getId()),
                            locatoins[0],
                            locatoins[1],
                            locatoins[2],
                            mDetailView.getText().toString().trim(),
                            mPhoneView.getText().toString().trim(),
                            mNameView.getText().toString().trim());
                }else {
                    ToastUtil.showShort("数据异常");
                }
                break;
        }

    }

    @Override
    public void showLoading() {
        DialogUtil.showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        DialogUtil.cancelLoadingDialog();

    }

    /**
     * Rebuilds the flat list into a tree, relying on each province being followed by its cities
     * and each city by its areas. k is the index of the current city within the current province:
     * level 1 starts a province and resets k to -1, level 2 adds a city and advances k, and level
     * 3 goes into city k. For levels 1,2,3,3,2,3 the province gets city 0 with two areas and city
     * 1 with one.
     */
    @Override
    public void dataAddressList(List<AddressListEntity.EntityBean.AddressListBean> addressList) {
        isLocation=true;
        WheelLocationEntity.EntityBean entityBean=null;
        WheelLocationEntity.EntityBean.CityBean cityBean=null;
        WheelLocationEntity.EntityBean.CityBean.AreaBean areaBean=null;
        int k=-1;
        List<WheelLocationEntity.EntityBean> cityLists=new ArrayList<>();
        for (int i=0;i<addressList.size();i++){
            AddressListEntity.EntityBean.AddressListBean addressListBean= addressList.get(i);
            if (addressListBean.getArealevel()==1){
                entityBean=new WheelLocationEntity.EntityBean();
                entityBean.setId(addressListBean.getId());
                entityBean.setName(addressListBean.getName());
                entityBean.setCity(new ArrayList<WheelLocationEntity.EntityBean.CityBean>());
                cityLists.add(entityBean);
                k=-1;
            }else if (addressListBean.getArealevel()==2){
                cityBean=new WheelLocationEntity.EntityBean.CityBean();
                cityBean.setId(addressListBean.getId());
                cityBean.setName(addressListBean.getName());
                cityBean.setArea(new ArrayList<WheelLocationEntity.EntityBean.CityBean.AreaBean>());
                entityBean.getCity().add(cityBean);
                k=k+1;
            }else if (addressListBean.getArealevel()==3){
                areaBean=new WheelLocationEntity.EntityBean.CityBean.AreaBean();
                areaBean.setId(addressListBean.getId());
                areaBean.setName(addressListBean.getName());
                entityBean.getCity().get(k).getArea().add(areaBean);
            }
        }
        myWheelLocationDialog.setWheelLocationDate(cityLists);
    }

    @Override
    public void reseponseData(AddressEntity addressEntity, int type) {
        switch (type){
            case 1:
                EventBus.getDefault().post(new MessageEvent("刷新地址","addressAdd"));
                break;
            case 2:
                EventBus.getDefault().post(new MessageEvent("刷新地址","addressEdit"));
                break;
        }
        finish();
    }

    /**
     * The wheel reports three ids in order (province, city, area); they are stored as the location
     * values.
     */
    @Override
    public void onDialogWheelLocation(String str, int... postion) {
        mAreaView.setText(str);
        // Ids become strings by concatenation (3 becomes "3"), matching the string parameters of
        // addAddressData and editAddressData.
        locatoins[0]=postion[0]+"";
        locatoins[1]=postion[1]+"";
        locatoins[2]=postion[2]+"";
        myWheelLocationDialog.dismiss();
    }
}
