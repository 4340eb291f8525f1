// Stand-in for the BaiJiaYun player SDK's AsyncTask-like base (vendor-distributed, not served by the
// registry); the checked-in AsyncWorkRunner extends it and runs its work through its own runWork.
package com.baijiahulian.player.utils;

public abstract class BJAsyncTask<Params, Progress, Result> {

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }
}
