/*
 * Fetches the lesson list, optionally after downloading a fresh lesson database file, and reports
 * progress, results and errors to LessonView. downloadLessonNew saves the file into
 * DatabaseHelper's database folder and, once the download completes, calls getLessons. getLessons
 * then opens that file through DatabaseLessonHelper in an AsyncTask, parses the cursor into Lesson
 * items, and reports back on the main thread. A download failure and a failed or empty read both
 * end in showError.
 */
package com.jalnotia.dictionary.flow.presenter;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.database.DatabaseHelper;
import com.jalnotia.dictionary.database.DatabaseLessonHelper;
import com.jalnotia.dictionary.flow.entities.Lesson;
import com.jalnotia.dictionary.flow.view.LessonView;

import java.util.ArrayList;
import java.util.List;

public class LessonPresenter {
    private Context context;
    private LessonView lessonView;

    public LessonPresenter(Context context, LessonView lessonView) {
        this.lessonView = lessonView;
        this.context = context;
    }

    public void downloadLessonNew() {
        DownloadFile();
    }

    public void getLessons() {
        new GetLessonsAsyncTask(context).execute();
    }

    /**
     * showLessonPre is called before the request and again on every progress update, so the view
     * stays in its loading state throughout. The URL is the domain string resource plus
     * "baihochay.db", and the file is saved under that same name. The request is tagged with the
     * context so it can be cancelled by that tag.
     */
    private void DownloadFile() {
        if (lessonView != null) {
            lessonView.showLessonPre();
        }

        final String TYPE_FILE = ".db";
        String urlFile = context.getResources().getString(R.string.urlDomainDownLoadFileLesson) + "baihochay" + TYPE_FILE;

        AndroidNetworking.download(urlFile, DatabaseHelper.getDatabaseFolder(), "baihochay" + TYPE_FILE)
                .setTag(context)
                .setPriority(Priority.MEDIUM)
                .build()
                .setDownloadProgressListener(new DownloadProgressListener() {
                    @Override
                    public void onProgress(long bytesDownloaded, long totalBytes) {
                        if (lessonView != null) {
                            lessonView.showLessonPre();
                        }
                    }
                })
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // The lessons are read only after the file has been written, so the list
                        // comes from the newly downloaded database.
                        getLessons();
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (lessonView != null) {
                            lessonView.showError();
                        }
                    }
                });
    }

    /**
     * Uses the same do-while pattern as the idiom parsing, so the cursor must already be on its
     * first row, and a missing id or title column makes the whole result null.
     */
    private List<Lesson> parseCursorToLessons(Cursor cursor) {
        List<Lesson> list;
        try {
            list = new ArrayList<>();
            Lesson lesson;
            do {
                String itemId = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                lesson = new Lesson(itemId, title);
                list.add(lesson);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            list = null;
        }
        return list;
    }

    private class GetLessonsAsyncTask extends AsyncTask<String, Void, List<Lesson>>{
        private DatabaseLessonHelper mDB;

        public GetLessonsAsyncTask(Context context) {
            // The helper is built on the calling thread when the task is created, with the name
            // "baihochay", matching the downloaded file's base name.
            this.mDB = new DatabaseLessonHelper(context, "baihochay");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (lessonView != null) {
                lessonView.showLessonPre();
            }
        }

        @Override
        protected List<Lesson> doInBackground(String... params) {
            List<Lesson> list = null;
            try {
                Cursor cursor = mDB.getLesson();
                list = parseCursorToLessons(cursor);
                cursor.close();
            } catch (Exception e) {

            }
            return list;
        }

        @Override
        protected void onPostExecute(List<Lesson> result) {
            // A null and an empty list are both treated as errors; since parsing never yields an
            // empty list, in practice only a failed query or parse reaches showError.
            if (result != null && result.size() > 0) {
                if (lessonView != null) {
                    lessonView.showLessonComplete(result);
                }
            } else {
                if (lessonView != null) {
                    lessonView.showError();
                }
            }
        }
    }

}
