/*
 * Builds the online-user panel. The constructor stores the user list, a caller-owned Dialog and
 * the local user id. dialogPeople() inflates a count header and a ListView, attaches a
 * ListViewAdapter over the same list, and sizes the dialog window to full screen width and half
 * screen height at the bottom. It never calls show(), so the caller shows the dialog after
 * dialogPeople(). Each row shows the avatar and name, a teacher badge for Teacher-type users, and
 * a second badge on the row whose user id equals userId.
 */
package mireto.chiyu.baijiayun.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.models.imodels.IUserModel;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.utils.GlideUtils.GlidManageUtils;
import mireto.chiyu.view.CircleImageView;

public class PeopleAdapter {
    private Context context;
    private TextView textViewPeople;
    private ListView listViewPeople;
    private Dialog dialog;
    private List<IUserModel> iUserModels;
    private ListViewAdapter listViewAdapter;
    private String userId;
    private boolean isBoolean=true;
    /**
     * iUserInModerl must not be null, because its size is read on the first line.
     */
    public PeopleAdapter(Context context, Dialog dialog, List<IUserModel> iUserInModerl, String userId) {
        Log.e("TAG", "iUserInModerl===="+iUserInModerl.size());
        this.context = context;
        this.iUserModels = iUserInModerl;
        this.dialog =  dialog;
        this.userId = userId;
    }
    public void dialogPeople(){
        View view = View.inflate(context, R.layout.popu_people, null);
        textViewPeople = (TextView) view.findViewById(R.id.textview_people);
        listViewPeople = (ListView) view.findViewById(R.id.listview_people);
        // The count is read once here, so later changes to the list do not update this header.
        textViewPeople.setText("在线人数("+iUserModels.size()+")");
        // The adapter shares iUserModels by reference instead of taking a copy.
        listViewAdapter = new ListViewAdapter(context,iUserModels, userId);
        listViewPeople.setAdapter(listViewAdapter);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.select_anim);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        params.width = metrics.widthPixels;
        // On a 1080 × 1920 display this gives a 1080 × 960 panel.
        int height = metrics.heightPixels;
        params.height = height /2;//设置dialog高度占屏幕一半
        params.alpha =  9;
        window.setAttributes(params);
    }
    public class ListViewAdapter extends BaseAdapter {
        private Context context;
        private List<IUserModel> iMediaModelAdapter;
        private String userId;

        public ListViewAdapter(Context context, List<IUserModel> iUserModels, String userId) {
            this.context = context;
            this.iMediaModelAdapter = iUserModels;
            this.userId = userId;
        }
        @Override
        public int getCount() {
            Log.e("TAG", "size==="+iMediaModelAdapter.size());
            // No null check here, so the list passed to the constructor must be non-null.
            return iMediaModelAdapter.size();
        }

        @Override
        public Object getItem(int i) {
            return getItemId(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view ==null){
                view = View.inflate(context, R.layout.item_people_listview,null);
                view.setTag(new ViewHolderPeople(view));
            }
            ViewHolderPeople viewHolderPeople = (ViewHolderPeople) view.getTag();
            String avatar = iMediaModelAdapter.get(i).getAvatar();
            GlidManageUtils.GlidUtils(context,avatar ,viewHolderPeople.imageviewPeople);
            viewHolderPeople.tvItemName.setText(iMediaModelAdapter.get(i).getName());
             // Both branches set visibility because a recycled row may still show the badge from
             // its previous user.
             if (iMediaModelAdapter.get(i).getType()== LPConstants.LPUserType.Teacher){
                 viewHolderPeople.textTeacher.setVisibility(View.VISIBLE);
             }else {
                 viewHolderPeople.textTeacher.setVisibility(View.GONE);
             }
            // TextUtils.equals treats two nulls as equal, so a null userId also badges any user
            // whose id is null.
            if (TextUtils.equals(userId, iMediaModelAdapter.get(i).getUserId())){
                viewHolderPeople.textStudent.setVisibility(View.VISIBLE);
            }else {
                viewHolderPeople.textStudent.setVisibility(View.GONE);
            }
            return view;
        }
        /**
         * Its fields are assigned by the generated
         * PeopleAdapter$ListViewAdapter$ViewHolderPeople_ViewBinding through ButterKnife.bind.
         */
        class ViewHolderPeople {
            @BindView(R.id.imageview_people)
            CircleImageView imageviewPeople;
            @BindView(R.id.tv_item_name)
            TextView tvItemName;
            @BindView(R.id.text_teacher)
            TextView textTeacher;
            @BindView(R.id.text_student)
            TextView textStudent;
            ViewHolderPeople(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
