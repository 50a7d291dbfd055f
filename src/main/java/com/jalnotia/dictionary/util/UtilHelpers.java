/*
 * Deletes two legacy dictionary database files from the app's folder under external storage.
 * DeleteDbOld starts one DeleteDbAsyncTask per file name. Each task builds the path from
 * getDatabaseFolder, the name and the .sqlite suffix, then deletes the file off the main thread.
 */
package com.jalnotia.dictionary.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;

public class UtilHelpers {
    private static final String SD_CARD_FOLDER = "Dictionary";
    private static final String PACKAGE_NAME = "com.jalnotia.dictionary";
    private static final String TYPE_DATABASE = ".sqlite";

    public static void DeleteDbOld(Context context) {
        // An AsyncTask instance can be executed only once, so a new task is created for the second
        // file.
        DeleteDbAsyncTask task = new DeleteDbAsyncTask("en-vi-v2", context);
        task.execute();
        task = new DeleteDbAsyncTask("vi-en-v2", context);
        task.execute();
    }

    private static String getDatabaseFolder() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Android/data/" + PACKAGE_NAME  + "/databases/";
    }

    private static class DeleteDbAsyncTask extends AsyncTask<String, Boolean, Boolean> {
        String dbName;
        Context mContext;
        public DeleteDbAsyncTask (String _dbName, Context context) {
            dbName = _dbName;
            mContext = context;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // The result is true when the file existed and delete() was called, and false when the
            // file was absent or an exception was caught. onPostExecute ignores it.
            boolean deleteSuccess = false;
            try{
                File oldFile = new File(getDatabaseFolder() + dbName + TYPE_DATABASE);
                if(oldFile.exists()) {
                    oldFile.delete();
                    deleteSuccess = true;
                }
            } catch (Exception e){
                deleteSuccess = false;
            }
            return deleteSuccess;
        }
        @Override
        protected void onPostExecute(Boolean deleted) {
        }
    }
}
