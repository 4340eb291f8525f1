package mireto.chiyu.baijiayun;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.baijiahulian.livecore.models.imodels.IMediaModel;

import java.util.List;

import mireto.chiyu.utils.KeyboardUtils;

import rx.Subscription;

/**
 * Helpers taken out of the BaiJiaYun live screen: the speaker list kept by user id, the comment
 * input panel, and subscription clean-up.
 */
public class BaiJiaYunExtract {

    /**
     * Index in the list of the speaker with the same user id, or -1.
     */
    public int getSpecificPosition(IMediaModel model, List<IMediaModel> list) {
        // Matches by user id rather than object, so a new model for the same user still finds the
        // old entry.
        for (int i = 0; i < list.size(); i++) {
            // TextUtils.equals treats two nulls as equal, so users without an id match each other.
            if (TextUtils.equals(list.get(i).getUser().getUserId(), model.getUser().getUserId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Takes the speaker out of the shown list and keeps it first in the preserved list, so the one
     * kept before it moves to index 1.
     */
    public void removePreservation(IMediaModel model, List<IMediaModel> list, List<IMediaModel> preservation) {
        // Removes by equality of the model object, unlike removeSpecificRemote, which matches by
        // user id.
        list.remove(model);
        preservation.add(0, model);
    }

    /**
     * Opens the comment input (hasFocus) or closes it after sending; on closing, the bottom bar
     * that matches the raise-hands state comes back.
     */
    public void onFocusChange(boolean hasFocus, EditText editText, String state, RelativeLayout rlNoRaiseHands,
                              RelativeLayout rlBottom, View viewLive, RelativeLayout rlLiveComment) {
        // Bars are hidden and the panel shown before the keyboard opens.
        if (hasFocus) {
            rlNoRaiseHands.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
            viewLive.setVisibility(View.VISIBLE);
            rlLiveComment.setVisibility(View.VISIBLE);
            KeyboardUtils.showKeyboard(editText);
        } else {
            KeyboardUtils.hideKeyboard(editText);
            rlLiveComment.setVisibility(View.GONE);
            viewLive.setVisibility(View.GONE);
            // Only the exact state "RaiseHands" brings back rlBottom; any other state, null
            // included, brings back rlNoRaiseHands.
            if (TextUtils.equals(state, "RaiseHands")) {
                rlBottom.setVisibility(View.VISIBLE);
            } else {
                rlNoRaiseHands.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The speaker in the list with this user id, or null.
     */
    public IMediaModel getVideoMediaById(String userId, List<IMediaModel> list) {
        // The first match wins if a user appears twice.
        for (IMediaModel model : list) {
            if (TextUtils.equals(model.getUser().getUserId(), userId)) {
                return model;
            }
        }
        return null;
    }

    /**
     * Removes the speaker with the same user id from the list.
     */
    public void removeSpecificRemote(IMediaModel model, List<IMediaModel> list) {
        int position = getSpecificPosition(model, list);
        // -1 means no speaker with that user id, so nothing is removed.
        if (position >= 0) {
            list.remove(position);
        }
    }

    public void unSubscribeSubscription(Subscription subscription) {
        // A null or already cancelled subscription is skipped, so calling this twice does no harm.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
