/*
 * Declares the settings presenter's calls, which are service setup and a version check, and the
 * single view callback that receives the version comparison and the download URL.
 */
package mireto.chiyu.activity.mepage.systemset;

import android.app.Activity;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class SystemSetContract {
    interface Persenter extends BasePresenter<SystemSetContract.View>{

        void First();

        void checkVersion(Activity mActivity, String type);//版本更新检测
    }
    interface View extends BaseView{

        void updataVersion(int i, String download_url);
    }
}
