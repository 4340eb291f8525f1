/*
 * Wraps a BackgroundWork in a new BackgroundTask on each call: doInBackground hands it to runWork,
 * which calls doWork and returns that same object, and onPostExecute passes it to deliverResult,
 * which calls onDone.
 */
package com.baijiahulian.player.utils;

/**
 * 异步工作者。类似AsyncTask。非UI线程在doWork，UI线程在onDone
 */
public class AsyncWorkRunner {

    public interface BackgroundWork {
        void doWork();
        void onDone();
    }

    public static void runInBackground(BackgroundWork backgroundWork) {
        new BackgroundTask().execute(backgroundWork);
    }

    /**
     * 啥实现都不管，哪个生命周期你想干啥就干啥吧
     */
    public static abstract class AbstractBackgroundWork implements BackgroundWork {
        /**
         * Supplies an empty doWork, so a subclass needs to implement only onDone.
         */
        @Override
        public void doWork() {
        }
    }

    private static final class BackgroundTask extends BJAsyncTask<BackgroundWork, Void, BackgroundWork> {

        @Override
        protected BackgroundWork doInBackground(BackgroundWork... params) {
            return runWork(params);
        }

        @Override
        protected void onPostExecute(BackgroundWork backgroundWork) {
            deliverResult(backgroundWork);
        }

        protected BackgroundWork runWork(BackgroundWork... works) {

            // With null or no arguments, null is returned, and deliverResult then skips onDone.
            if (works == null || works.length == 0) {
                return null;
            }
            // Only the first work is run; any extra arguments are ignored.
            BackgroundWork work = works[0];
            work.doWork();
            return work;
        }

        protected void deliverResult(BackgroundWork work) {
            if (work != null) {
                work.onDone();
            }
        }
    }

}
