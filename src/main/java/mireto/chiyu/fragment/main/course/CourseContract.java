/*
 * Declares what the course list screen and its presenter may call on each other. The presenter
 * loads course pages through Frist and getDataNet and builds the filter menu with choiceMenu. The
 * view gets results through onError or onResponse. It gets each filter choice through callbacks
 * that CourseFragment uses only to store a value. It is told to refetch through allMenu,
 * lossLayout, onBtnDetermine or onNetOrderData.
 */
package mireto.chiyu.fragment.main.course;

import android.content.Context;

import java.util.List;

import mireto.chiyu.entity.CourseEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;
import mireto.chiyu.view.DropDownMenu;

public class CourseContract {
    interface View extends BaseView {

        //请求失败
        void onError(String msg);

        //服务器数据
        void onResponse(CourseEntity response);

        void allMenu();

        /**
         * position indexes into subjectListBean, and the view reads the chosen subject's id from
         * that entry.
         */
        void lossLayout(int position, List<CourseEntity.EntityBean.ParentSubjectListBean.SubjectListBean> subjectListBean);

        void onMemberTypeId(int memberTypeId);

        void onIsFree(String isFree);

        void onIsBargainIng(String isBargainIng);

        void onQueryAudition(boolean queryAudition);

        void onIsLiveing(boolean isLiveing);

        void onQueryNotStarted(boolean queryNotStarted);

        void onTeacherId(int teacherId);

        void onSellType(String sellType);

        void onBtnDetermine();

        void onOrder(String order);

        void onNetOrderData();
    }

    interface Presenter extends BasePresenter<View> {
        //首次数据网络
        void Frist();

        //上拉下拉数据网络
        void getDataNet(String currentPage, String isBargainIng, String isFree, String order, boolean queryAudition, boolean isLiveing,
                        boolean queryNotStarted, int subjectId, String sellType, int memberTypeId, String courseName, int teacherId);

        //选择菜单
        void choiceMenu(Context context, DropDownMenu dropDownMenu, android.view.View contentView, List<CourseEntity.EntityBean.ParentSubjectListBean> parentSubjectList,
                        List<CourseEntity.EntityBean.MemberTypeListBean> memberTypeList, List<CourseEntity.EntityBean.TeacherListBean> teacherList);
    }
}
