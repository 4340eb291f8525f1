/*
 * Deletes directory trees on a background thread, one path at a time. delete adds a path to a
 * shared queue and starts an AsyncTask only when none is running. When that task finishes it drops
 * the queue head and calls delete(null) to start the next entry. Both the queue and the
 * running-task field are only touched while holding the class lock.
 */
package com.calvelia.sdk;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class FileDeleter_ {
    private static List<String> list = new ArrayList<>();
    private static AsyncTask<String, Void, Void> asyncTask = null;

    /**
     * Depth first: empties each subdirectory before deleting it, then deletes the directory
     * itself. A path that is missing or not a directory gives a null listing, so the loop does
     * nothing.
     */
    private static void truncate(String path) {
        File directory = new File(path);
        File[] files = directory.listFiles();
        for (int i = 0; files != null && i < files.length; ++i) {
            if (files[i].isDirectory()) {
                truncate(files[i].getAbsolutePath());
            } else {
                files[i].delete();
            }
        }
        directory.delete();
    }

    static void delete(String path) {
        synchronized (FileDeleter_.class) {
            if (path != null) {
                list.add(path);
            }
            // A null path only restarts the queue. For example, delete("a") then delete("b") while
            // "a" is running leaves [a, b]; "b" starts only after "a" finishes.
            if (list.size() > 0 && asyncTask == null) {
                asyncTask = new AsyncTask<String, Void, Void>() {
                    @Override
                    protected Void doInBackground(String... strings) {
                        truncate(strings[0]);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        synchronized (FileDeleter_.class) {
                            asyncTask = null;
                            if (list.size() > 0) {
                                // Removes the finished head before restarting, so list.get(0)
                                // below is the next path.
                                list.remove(0);
                            }
                            delete(null);
                        }
                    }
                };
                asyncTask.execute(list.get(0));
            }
        }
    }
}
