/*
 * Forwards an activity result into an RxJava stream. A caller must call bindSubject before the
 * result arrives, because onActivityResult uses mSubject directly. Only an OK result carrying
 * CHOOSE_REQUEST is passed on: the result Intent is emitted and the subject then completes.
 * setRetainInstance keeps this same object, and its bound subject, when the host is recreated.
 */
package mireto.chiyu.utils.choose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import io.reactivex.subjects.PublishSubject;

public class RxChooseResultFragment extends Fragment {

  static final int CHOOSE_REQUEST = 909;

  private PublishSubject mSubject;

  public static RxChooseResultFragment newInstance() {
    Bundle args = new Bundle();
    RxChooseResultFragment fragment = new RxChooseResultFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRetainInstance(true);//强制销毁之后保留 fragment 保留实例
  }

  public void bindSubject(PublishSubject subject) {
    this.mSubject = subject;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or failed result returns here, so the bound subject neither emits nor completes.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case CHOOSE_REQUEST:
        mSubject.onNext(data);
        mSubject.onComplete();
        break;
      default:
    }
  }
}
