// Stand-in for the BaiJiaYun player SDK's AsyncTask-like base (vendor-distributed, not served by the
// registry); the checked-in AsyncWorkRunner extends it and starts it with execute().
package com.baijiahulian.player.utils;

/**
 * Inherits all behavior from android.os.AsyncTask, adding nothing.
 */
public abstract class BJAsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
