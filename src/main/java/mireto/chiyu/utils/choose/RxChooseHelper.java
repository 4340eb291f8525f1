/*
 * Turns a camera or gallery request into an Observable path. start adds a result fragment bound to
 * a fresh PublishSubject, launches the Intent from that fragment and returns the subject. Each
 * public method then maps an emitted Intent to a file path. A PublishSubject passes on only
 * emissions made after subscription, so a subscriber must be in place before a result arrives.
 */
package mireto.chiyu.utils.choose;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

/**
 * Takes or picks a picture and emits the path of its file.
 */
public class RxChooseHelper {

    //拍照
    public static Observable<String> captureAvatar(FragmentActivity activity) {
        // Named by the current time in ms, inside the app's external cache folder. The camera is
        // told to write there, so the mapped value is this path whatever the result Intent holds.
        final File file = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return start(activity, intent).map(new Function<Intent, String>() {
            @Override
            public String apply(Intent data) {
                return file.getAbsolutePath();
            }
        });
    }

    //相册选择
    public static Observable<String> chooseAvatar(final FragmentActivity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return start(activity, intent).map(new Function<Intent, String>() {
            @Override
            public String apply(Intent data) {
                // The gallery result carries a Uri whose DATA column gives the image's file path.
                // The cursor is closed in finally even when reading fails.
                Cursor cursor = activity.getContentResolver().query(data.getData(),
                        new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                try {
                    cursor.moveToFirst();
                    return cursor.getString(0);
                } finally {
                    cursor.close();
                }
            }
        });
    }

    private static Observable<Intent> start(FragmentActivity activity, Intent intent) {
        PublishSubject<Intent> subject = PublishSubject.create();
        RxChooseResultFragment fragment = RxChooseResultFragment.newInstance();
        fragment.bindSubject(subject);
        // commitNow attaches the fragment at once, because startActivityForResult on a fragment
        // not yet attached throws IllegalStateException.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "RxChooseResultFragment").commitNow();
        fragment.startActivityForResult(intent, RxChooseResultFragment.CHOOSE_REQUEST);
        return subject;
    }
}
