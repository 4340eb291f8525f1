/*
 * Shows a paper's answer card as a grid of numbered cells. initData reads paperId from the
 * arguments, prepares the presenter and requests the card. orderProblemData then builds the grid
 * on success or toasts the server message. setRecyclViewData flattens the grouped question numbers
 * into one ordered list and splits the comma-separated answered ids. It hands both lists to a
 * nested adapter, which labels the cells and highlights the answered ones.
 */
package mireto.chiyu.test.fragment.practiseansewercard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.test.entity.PractiseAnsewerCardEntity;
import mireto.chiyu.test.view.SpaceItemDecoration;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.FlowLayoutManager;

public class PractiseAnsewerCardFragment extends MVPBaseFragment<PractiseAnsewerCardContract.View,PractiseAnsewerCardPresenter> implements PractiseAnsewerCardContract.View {
    RecyclerView rvAnsewerCardNumber;
   private String paperId;
    private PractiseAnsewerCardEntity.EntityBean recyclViewData;

    private List<Integer>number;
    private  List<String> numberQUestions;

    @Override
    public void initData() {
        // The fragment must be created with an arguments bundle. If the paperId key is missing,
        // null is sent as the parameter.
        paperId=getArguments().getString("paperId");
        // Logs the equivalent request URL for tracing only; the actual request is built by the
        // presenter.
        Log.i("TAG","顺序做题答题卡url："+"https://www.exam-site.example/webapp/practiceQuestion/orderProblem?paperId="+paperId
        +"&userId="+Constants.ID);
        // frist must come first because it creates the Retrofit service that orderProblem calls.
        mPresenter.frist();
        mPresenter.orderProblem(paperId);
    }

    @Override
    public void orderProblemData(PractiseAnsewerCardEntity data) {
        if (data.isSuccess()){
            setRecyclViewData(data.getEntity());
        }else{
            Utils.setToast(data.getMessage());
        }
    }

    public void setRecyclViewData(PractiseAnsewerCardEntity.EntityBean recyclViewData) {
        this.recyclViewData = recyclViewData;
        number=new ArrayList<>();
        List<String> list = numberQUestions = new ArrayList<>();
        // The answered questions come as one comma-separated string, so "3,7,12" becomes the
        // entries "3", "7" and "12".
        String[]split=recyclViewData.getUserQUestions().split(",");
        for (int i=0;i<split.length;i++){
            list.add(split[i]);
        }
        // Question numbers arrive grouped by title, and the groups [1,2] and [3] flatten to
        // [1,2,3]. This order fixes each number's position in the grid.
        for (int i = 0; i < recyclViewData.getTitleNumber().size(); i++) {
            for (int j = 0; j < recyclViewData.getTitleNumber().get(i).getNumber().size(); j++) {
                number.add(recyclViewData.getTitleNumber().get(i).getNumber().get(j));
            }
        }

        FlowLayoutManager flowLayoutManager = new FlowLayoutManager(getContext(),true);

        rvAnsewerCardNumber.addItemDecoration(new SpaceItemDecoration(getContext()));
        rvAnsewerCardNumber.setLayoutManager(flowLayoutManager);
        PractiseAnsewerCardAdapter holder = new PractiseAnsewerCardAdapter(getContext(), number, list);
        rvAnsewerCardNumber.setAdapter(holder);
    }
    @Override
    public int getLayoutId() {
        return R.layout.practise_ansewer_card_fragment;
    }
    /**
     * The adapter is static, so it holds no reference to the fragment. It reads the flattened
     * numbers and the answered ids on every bind.
     */
    private static class PractiseAnsewerCardAdapter extends RecyclerView.Adapter<PractiseAnsewerCardAdapter.ViewHolder> {
        private Context mContext;
        private List<Integer> recyclViewData;

        private  List<String> numberQUestions;

        public PractiseAnsewerCardAdapter(Context mContext, List<Integer> list, List<String> list2) {
            this.mContext = mContext;
            this.recyclViewData = list;
            this.numberQUestions = list2;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mContext, R.layout.item_question_number, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Integer i = recyclViewData.get(position);
            // Recycled holders are first reset to the default background, then marked "done" if
            // the question was answered.
            holder.textView.setBackground(holder.defaultBackground);
            // This is a linear scan by string equality. The number 7 is highlighted if "7" is
            // among the answered ids, but "07" would not match.
            for (int j = 0; j < numberQUestions.size(); j++) {

                String s = numberQUestions.get(j);

                if (String.valueOf(i).equals(s)) {
                    holder.textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_qst_number_do));
                }
            }
            // The label is the 1-based position, not the question number, so position 0 always
            // shows "1".
            holder.textView.setText(position + 1 + "");
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list yields an empty grid instead of an exception.
            return recyclViewData == null ? 0 : recyclViewData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            Drawable defaultBackground;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv_qst_number);
                // The original background is captured once per holder so that onBindViewHolder can
                // restore it when the holder is reused.
                defaultBackground = textView.getBackground();
            }
        }
    }
}
