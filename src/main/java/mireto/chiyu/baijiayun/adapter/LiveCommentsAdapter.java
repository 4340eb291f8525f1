/*
 * ListView adapter for live chat messages that draws one row per LiveMessageEntity. Each row
 * reuses a CommentHolder stored in the view tag. "Text" messages show the nick and the content in
 * the text block. "Image" messages hide that block, pull an image URL out of the content, load it
 * into a thumbnail with Glide, and open a centred dialog with the full image when the thumbnail is
 * tapped. No other message type changes the recycled row. An empty or null list gives zero rows.
 */
package mireto.chiyu.baijiayun.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import mireto.chiyu.R;
import mireto.chiyu.entity.LiveMessageEntity;

public class LiveCommentsAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied, so changes the caller makes to this list show up here.
     */
    private ArrayList<LiveMessageEntity> arrayList;
    private Context context;

    public LiveCommentsAdapter(Context context, ArrayList<LiveMessageEntity> arrayList) {
        this.context = context;
        this.arrayList= arrayList;
    }
    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();

    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position (a Long), not the LiveMessageEntity at that position.
        return getItemId(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null){
            view = View.inflate(context, R.layout.item_live_comments_bjy, null);
            // A holder is created only when a new row is inflated; recycled rows keep the one
            // already in their tag.
            view.setTag(new  CommentHolder(view));
        }
        CommentHolder viewHolder = (CommentHolder) view.getTag();
        String messageType = arrayList.get(i).getmessageType();
        String content = arrayList.get(i).getContent();
          // Only "Text" and "Image" are handled, and each branch sets both blocks' visibility
          // because rows are recycled; any other type returns the row exactly as its previous
          // message left it.
          if (TextUtils.equals(messageType, "Text")){
              viewHolder.llImage.setVisibility(View.GONE);
              viewHolder.llText.setVisibility(View.VISIBLE);
              viewHolder.tvNameBjyName.setText(arrayList.get(i).getNick()+" : ");
              viewHolder.tvContestBjy.setText(content);
        }else if (TextUtils.equals(messageType, "Image")){
            viewHolder.llText.setVisibility(View.GONE);
            viewHolder.llImage.setVisibility(View.VISIBLE);
            viewHolder.tvImageBjyName.setText(arrayList.get(i).getNick()+" : ");
              // image URL runs from "https://" (or "http://") up to the last character, which is
              // dropped; without either prefix the whole content is used
              int i1 = content.indexOf("https://");
              if (i1 < 0) i1 = content.indexOf("http://");
              final String substring = i1 < 0 ? content : content.substring(i1, content.length()-1);

              Log.e("TAG", substring);
              RequestOptions requestOptions = new RequestOptions();
              // dontTransform stops Glide from applying the ImageView's scale-type transformation,
              // so the bitmap is loaded as is.
              requestOptions.dontTransform();
              Glide.with(context).load(substring).apply(requestOptions).into(viewHolder.imageBuy);
              // The listener is replaced on every bind, so a recycled thumbnail opens the URL of
              // its current message, captured in the final substring.
              viewHolder.imageBuy.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      // A new dialog is built on each tap; it loads the same URL again into its
                      // own ImageView and closes on a touch outside it.
                      final Dialog dialog = new Dialog(context, R.style.my_dialog);
                      LinearLayout inflate = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_bjy_dialog_image, null);
                      ImageView imageView = (ImageView) inflate.findViewById(R.id.image_dialog);
                      Glide.with(context).load(substring).into(imageView);
                      dialog.setContentView(inflate);
                      dialog.setCanceledOnTouchOutside(true);
                      Window window = dialog.getWindow();
                      window.setGravity(Gravity.CENTER);
                      window.setWindowAnimations(R.style.select_anim);
                      WindowManager.LayoutParams params = window.getAttributes();
                      inflate.measure(0, 0);
                      params.alpha = 9;
                      window.setAttributes(params);
                      dialog.show();

                  }
              });
        }
        return view;
    }

    /**
     * Plain holder whose fields are filled by the generated
     * LiveCommentsAdapter$CommentHolder_ViewBinding via ButterKnife.bind.
     */
    class CommentHolder {
        @BindView(R.id.tv_image_bjy_name)
        TextView tvImageBjyName;
        @BindView(R.id.image_buy)
        ImageView imageBuy;
        @BindView(R.id.ll_image)
        LinearLayout llImage;
        @BindView(R.id.tv_name_bjy_name)
        TextView tvNameBjyName;
        @BindView(R.id.tv_contest_bjy)
        TextView tvContestBjy;
        @BindView(R.id.ll_text)
        LinearLayout llText;

        CommentHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
