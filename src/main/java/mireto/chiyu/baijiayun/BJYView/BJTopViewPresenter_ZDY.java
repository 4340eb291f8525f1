/*
 * Backs the player's top bar with a custom layout. The constructor finds a back image, a title
 * text and the bar container, makes the container half transparent and shows the given title once.
 * onBind stores the player, which the back-click handler needs later. setTitle and setOrientation
 * leave the view as it is.
 */
package mireto.chiyu.baijiayun.BJYView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiahulian.player.playerview.IPlayerTopContact;

import mireto.chiyu.R;

public class BJTopViewPresenter_ZDY implements IPlayerTopContact.TopView {
    private IPlayerTopContact.IPlayer iPlayer;
    private LinearLayout ll_top;
    private ImageView  viewById;
    private TextView textView;
    private String title;

    public BJTopViewPresenter_ZDY(View rootView, String title) {
        viewById = (ImageView) rootView.findViewById(R.id.image_top);
        textView = (TextView) rootView.findViewById(R.id.textview);
        ll_top = (LinearLayout) rootView.findViewById(R.id.ll_top);
        ll_top.setAlpha(0.5f);
        this.title=title;
        textView.setText(title);
    }

    @Override
    public void onBind(IPlayerTopContact.IPlayer iPlayer) {
        this.iPlayer=iPlayer;
    }

    @Override
    public void setOnBackClickListener(final View.OnClickListener onClickListener) {
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A back click before onBind is ignored. After onBind, the player handles back
                // first and then the caller's listener runs.
                if (iPlayer!=null){
                    iPlayer.onBackPressed();
                    onClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setOrientation(int orientation) {

    }
}
