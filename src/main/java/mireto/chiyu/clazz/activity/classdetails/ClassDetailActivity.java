/*
 * Shows one class's detail screen and routes its purchase and bargain actions. initData registers
 * with EventBus, has the presenter build its endpoint, then asks it to fetch the class named by
 * the "classId" intent extra. showData fills the header and, depending on whether the user has
 * joined the class, builds either two in-class pages (study and break) or one outside page, and
 * picks the buy button's mode. onViewClicked reads that mode to buy directly, open a bargain
 * dialog through ExtractCourseDetails, or send a logged-out user to login; bargain callbacks
 * refetch and share, and a "buyClass" event closes the screen a second later.
 */
package mireto.chiyu.clazz.activity.classdetails;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.buynowtwo.CourseBuyActivity;
import mireto.chiyu.activity.extract.BargainInterface;
import mireto.chiyu.activity.extract.ExtractCourseDetails;
import mireto.chiyu.activity.mepage.loginpage.LoginPageActivity;
import mireto.chiyu.adapter.FragmentViewPageAdapder;
import mireto.chiyu.clazz.activity.classsign.ClassSignActivity;
import mireto.chiyu.clazz.entity.ClassDetailEntity;
import mireto.chiyu.clazz.fragment.class_container.ClassContainerFragment;
import mireto.chiyu.entity.BargainingEntity;
import mireto.chiyu.entity.BuyDataCourseAndClassEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.test.view.SoftKeyBoardListener;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.GlobalUtils;
import mireto.chiyu.utils.ShareUtil;
import mireto.chiyu.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级详情页面
 */

public class ClassDetailActivity extends MVPBaseActivity<ClassDetailContract.View,ClassDetailPresenter>
        implements ClassDetailContract.View,ViewPager.OnPageChangeListener,BargainInterface, ClassContainerFragment.ShowOrHide{

    /**
     * These view fields are package-private so ClassDetailActivity_ViewBinding can assign them,
     * and they stay null until that binding has run.
     */
    TextView tvBack;
    TextView tvTitle;
    TextView tvTime;
    TextView tvSignNum;
    TextView tvEvaluateNum;
    TextView tvStudentNum;
    LinearLayout llInfo;
    LinearLayout llHeader;
    TextView tvPrice;
    TextView tvOriginalPrice;
    TextView tvConsulting;
    Button btnBuy;
    RelativeLayout rlBottomOut;
    LinearLayout llBottomIn;
    ViewPager vpContainer;
    ImageView ivClassSign;
    TextView tvStudy;
    TextView tvClassBreak;

    /**
     * Read from the "classId" intent extra, 0 when the extra is missing; it is reused for
     * refetches and passed on to ClassSignActivity.
     */
    private int classId;//班级id
    private ProgressDialog progressDialog;
    private ClassDetailEntity classDetailEntity;
    private ExtractCourseDetails extractCourseDetails;//点击功能类
    private String courseName;//课程名称

    /**
     * Button modes for a user not yet in the class: plain purchase, start a bargain, or view an
     * existing bargain. state starts as STATE_BUY and only the not-joined branch of showData
     * changes it.
     */
    private static final int STATE_BUY = 1;//未参加 未砍价活动
    private static final int STATE_BARGAIN = 2;//未参加 参加砍价活动
    private static final int STATE_CHECK_BARGAIN = 3;//参加过 发布砍价
    private int state = STATE_BUY;
    /**
     * Last value the container fragment reported through isShow; 0 hides the in-class bottom bar
     * on the break page, and it stays 0 until a report arrives.
     */
    private int bottomShow;//底部布局显示隐藏

    @Override
    protected void initData() {
        //注册eventbus
        EventBus.getDefault().register(this);
        // first() must run before getNetData, because it creates the Retrofit proxy that
        // getNetData calls.
        mPresenter.first();
        classId = getIntent().getIntExtra("classId",0);
        // Created before the fetch because getNetData immediately calls showProgressDialog on this
        // view.
        progressDialog = new ProgressDialog(this);
        extractCourseDetails = new ExtractCourseDetails();
        mPresenter.getNetData(classId);
        // Hides the in-class bottom bar while the soft keyboard is open and sets it visible again
        // when the keyboard closes.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                llBottomIn.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                llBottomIn.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_detail;
    }

    @Override
    public void showData(ClassDetailEntity classDetailEntity) {
        // Kept so onViewClicked, buyFunction and successBargaining can read the most recently
        // loaded entity.
        this.classDetailEntity = classDetailEntity;

        Log.e("TAG", "showData: "+classDetailEntity.isSuccess() );


        //请求是否成功
        if (classDetailEntity.isSuccess()){

            ClassDetailEntity.EntityBean.CourseBean course = classDetailEntity.getEntity().getCourse();

            //名称
            courseName = course.getCourseName();
            tvTitle.setText(courseName);
            //时间
            tvTime.setText(Utils.timeToShort(course.getLiveBeginTime())+"~"+Utils.timeToShort(course.getLiveEndTime()));
            //签到数
            tvSignNum.setText(course.getClockNum()+"");
            //评价
            tvEvaluateNum.setText(course.getCommentNum()+"");
            //人数
            tvStudentNum.setText(course.getCourseNum()+"");

            // isIsok marks a user already in the class: they get the sign button, the in-class
            // bottom bar and two pages, while others get the price bar and a single page.
            if (classDetailEntity.getEntity().isIsok()){
                //已入学班级
                //设置签到按钮
                ivClassSign.setVisibility(View.VISIBLE);
                rlBottomOut.setVisibility(View.GONE);
                llBottomIn.setVisibility(View.VISIBLE);

                // Both fragments get the same entity and differ only by the "type" argument; index
                // 0 is in_study and 1 is in_break, matching setCurrentItem in onViewClicked and
                // the cases in onPageSelected.
                List<Fragment> list = new ArrayList<>();
                //学习中
                ClassContainerFragment containerFragment = new ClassContainerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type","in_study");
                bundle.putSerializable("classDetailEntity",classDetailEntity);
                containerFragment.setArguments(bundle);
                list.add(0,containerFragment);
                //课间
                ClassContainerFragment containerFragment1 = new ClassContainerFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("type","in_break");
                bundle1.putSerializable("classDetailEntity",classDetailEntity);
                containerFragment1.setArguments(bundle1);
                list.add(1,containerFragment1);

                //预加载
                vpContainer.setOffscreenPageLimit(2);
                vpContainer.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(),list,null));
            } else {
                //未入学班级
                rlBottomOut.setVisibility(View.VISIBLE);
                llBottomIn.setVisibility(View.GONE);
                ivClassSign.setVisibility(View.GONE);
                //原价、现价
                tvPrice.setText("¥"+course.getCurrentPrice());
                tvOriginalPrice.setText("原价："+course.getSourcePrice());
                //设置划线
                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                //设置按钮文字
                if (classDetailEntity.getEntity().getBargainActivityDto()!=null){
                    //存在砍价活动
                    if (classDetailEntity.getEntity().getBargainPublishDto()!=null){
                        //参加过砍价活动，仅发布砍价
                        state = STATE_CHECK_BARGAIN;
                        btnBuy.setText("查看我的砍价");
                    }else {
                        //未参加过砍价
                        state = STATE_BARGAIN;
                        btnBuy.setText("我要砍价");
                    }
                }else {
                    //不存在砍价活动
                    state = STATE_BUY;
                    btnBuy.setText("立即购买");
                }

                List<Fragment> list = new ArrayList<>();
                ClassContainerFragment containerFragment = new ClassContainerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type","out");
                bundle.putSerializable("classDetailEntity",classDetailEntity);
                containerFragment.setArguments(bundle);
                list.add(containerFragment);
                //预加载
                vpContainer.setOffscreenPageLimit(1);
                vpContainer.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(),list,null));
            }

        } else {
            //请求失败
            Toast.makeText(this,classDetailEntity.getMessage(),Toast.LENGTH_SHORT).show();
            // Returning here skips adding the page-change listener, so a failed load leaves the
            // pager without it.
            return;
        }
        // Reached only after a successful load, once the adapter is in place.
        vpContainer.addOnPageChangeListener(this);
    }

    /**
     * Bound to six views by ClassDetailActivity_ViewBinding; what the buy button does depends on
     * the state that showData chose.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_consulting://联系客服
                GlobalUtils.startAdvisory(this);
                break;
            case R.id.btn_buy://bt按钮

                //检查是否登录
                if (Constants.ID==0){
                    startActivity(new Intent(this, LoginPageActivity.class));
                    return;
                }

                switch (state) {
                    case STATE_BUY://立即购买
                        // Direct purchase passes driedCheck 0 and a bargain sum of 0.00.
                        buyFunction(0,0.00);
                        break;
                    case STATE_BARGAIN://我要砍价
                        // The progress dialog opened here is closed by the BargainInterface
                        // callbacks successBargaining and cancelDialog, which both call
                        // exitProgressDialog.
                        showProgressDialog();//开启弹窗

                        // Re-checks showData's conditions; a first bargain passes the activity id
                        // with mode "firstBargaining".
                        if (classDetailEntity.getEntity().getBargainActivityDto()!=null){
                            if (classDetailEntity.getEntity().getBargainPublishDto()==null){
                                int activityId = classDetailEntity.getEntity().getBargainActivityDto().getId();
                                extractCourseDetails.bargainingDialog("firstBargaining",this,activityId,
                                        classDetailEntity.getEntity().getBargainActivityDto());
                            }
                        }

                        break;
                    case STATE_CHECK_BARGAIN://查看我的砍价
                        showProgressDialog();//开启弹窗

                        if (classDetailEntity.getEntity().getBargainActivityDto()!=null){
                            if (classDetailEntity.getEntity().getBargainPublishDto()!=null){
                                // Viewing an existing bargain passes the publish id rather than
                                // the activity id, with mode "bargaining".
                                int publishId = classDetailEntity.getEntity().getBargainPublishDto().getId();
                                extractCourseDetails.bargainingDialog("bargaining",this,publishId,
                                        classDetailEntity.getEntity().getBargainActivityDto());
                            }
                        }
                        break;
                    default:
                        break;
                }

                break;
            case R.id.iv_class_sign://签到
                Intent intent = new Intent(this, ClassSignActivity.class);
                intent.putExtra("classId",classId);
                startActivity(intent);
                break;
            case R.id.tv_study://学习中
                // Index 0 is the in_study page and 1 the in_break page set up in showData.
                vpContainer.setCurrentItem(0);
                break;
            case R.id.tv_class_break://课间
                vpContainer.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Recolours the two tabs so the selected one shows white text on color_53. The in-class bottom
     * bar is always shown on the study page, but on the break page only when bottomShow is
     * non-zero; for example, after isShow(0), swiping to page 1 hides it and swiping back to page
     * 0 shows it again.
     */
    @Override
    public void onPageSelected(int i) {
        switch (i){
            case 0:
                tvStudy.setTextColor(getResources().getColor(R.color.White));
                tvStudy.setBackgroundColor(getResources().getColor(R.color.color_53));

                tvClassBreak.setTextColor(getResources().getColor(R.color.color_53));
                tvClassBreak.setBackgroundColor(getResources().getColor(R.color.White));

                llBottomIn.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvStudy.setTextColor(getResources().getColor(R.color.color_53));
                tvStudy.setBackgroundColor(getResources().getColor(R.color.White));

                tvClassBreak.setTextColor(getResources().getColor(R.color.White));
                tvClassBreak.setBackgroundColor(getResources().getColor(R.color.color_53));

                if (bottomShow==0){
                    llBottomIn.setVisibility(View.GONE);
                }else {
                    llBottomIn.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Refetching lets showData see the new publish record and switch the button to
     * STATE_CHECK_BARGAIN. Sharing runs only when SrcBean and the course are non-null, and the
     * course logo path is appended to a fixed host prefix.
     */
    @Override
    public void successBargaining(BargainingEntity.EntityBean SrcBean) {
        //关闭弹窗
        exitProgressDialog();

        //刷新数据
        mPresenter.getNetData(classId);

        //分享
        if (SrcBean!=null&&classDetailEntity.getEntity().getCourse()!=null){
            ShareUtil.getShareInstance(this)
                    .setTitle(classDetailEntity.getEntity().getCourse().getCourseName())
                    .setContent(SrcBean.getShareInfo())
                    .setLogoUrl("https://www.edu-portal.example"+classDetailEntity.getEntity().getCourse().getLogo())
                    .setUrl(SrcBean.getBargainShareUrl())
                    .build();
        }

    }

    @Override
    public void cancelDialog() {
        exitProgressDialog();
    }

    /**
     * Packs the current course into a CLASS_BUY purchase bean and opens CourseBuyActivity with it
     * under the "BuyBean" extra. STATE_BUY calls it directly with (0, 0.00); as a BargainInterface
     * method it can also be called with a bargain amount.
     */
    @Override
    public void buyFunction(int driedCheck, double cutPrice) {

        BuyDataCourseAndClassEntity buyDataCourseAndClassEntity = new BuyDataCourseAndClassEntity();
        buyDataCourseAndClassEntity.setType("CLASS_BUY");
        BuyDataCourseAndClassEntity.FirstBuyBean firstBuyBean = new BuyDataCourseAndClassEntity.FirstBuyBean();
        //课程id
        firstBuyBean.setCourseId(classDetailEntity.getEntity().getCourse().getCourseId());
        //课程名称
        firstBuyBean.setCourseName(classDetailEntity.getEntity().getCourse().getCourseName());
        //课程price
        firstBuyBean.setCurrentPrice(classDetailEntity.getEntity().getCourse().getCurrentPrice());
        //图片
        firstBuyBean.setLogo(classDetailEntity.getEntity().getCourse().getLogo());
        //是否干货购买,0是不购买,1是购买,
        firstBuyBean.setBargain(driedCheck);
        //砍价金额，double
        firstBuyBean.setBargainSumMoney(cutPrice);//获取砍价金额
        //课程类型，固定
        firstBuyBean.setTypePay("COURSE");
        //老师名字，多个老师","分割
        if (classDetailEntity.getEntity().getTeacherList()!=null){
            int teacherSize = classDetailEntity.getEntity().getTeacherList().size();
            ArrayList<String> classTeacherName = new ArrayList<>();
            for (int i=0;i<teacherSize;i++){
                if (classDetailEntity.getEntity().getTeacherList().get(i)!=null){
                    classTeacherName.add(classDetailEntity.getEntity().getTeacherList().get(i).getName());
                }
            }
            String teachersName="";
            String teacherNames="";
            for (int i = 0; i < classTeacherName.size(); i++) {
                teacherNames=teacherNames+classTeacherName.get(i)+",";
                //去掉最后一个符号","
                if (i==classTeacherName.size()-1){
                    teacherNames=teacherNames.substring(0,teacherNames.length()-1);
                    teachersName=teacherNames;
                }
            }
            firstBuyBean.setTeacherName(teachersName);
        }

        buyDataCourseAndClassEntity.setFirstBuyBean(firstBuyBean);

        Intent intent = new Intent();
        intent.setClass(this, CourseBuyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BuyBean", buyDataCourseAndClassEntity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * On a "buyClass" event this waits 1000 ms on a separate thread and then finishes the screen;
     * other event types are ignored. If the thread is interrupted, the screen stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBuyFinish(MessageEvent event) {
        if (TextUtils.equals(event.type,"buyClass")){
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(1000);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Callback from ClassContainerFragment.ShowOrHide: it applies the visibility at once and
     * stores the value in bottomShow so onPageSelected can reapply it on the break page.
     */
    @Override
    public void isShow(int show) {
        bottomShow = show;
        if (show==0){
            llBottomIn.setVisibility(View.GONE);
        }else {
            llBottomIn.setVisibility(View.VISIBLE);
        }
    }
}
