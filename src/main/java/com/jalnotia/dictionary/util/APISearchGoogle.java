package com.jalnotia.dictionary.util;

import android.os.AsyncTask;

import com.jalnotia.dictionary.flow.model.AppModel;

import java.io.IOException;

/**
 * Translates one text from ts to tl through AppModel's online fallback request. The listener
 * hears when the request starts and gets the translation, or "" when the request or the answer
 * fails.
 */
public class APISearchGoogle extends AsyncTask<Void, Void, String> {
    private final OnTaskSearchAPI listener;
    private final String text;
    private final String ts;
    private final String tl;

    public APISearchGoogle(OnTaskSearchAPI listener, String text, String ts, String tl) {
        this.listener = listener;
        this.text = text;
        this.ts = ts;
        this.tl = tl;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onTaskPreExecute();
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            String translated = AppModel.SearchByGoogle(text, ts, tl);
            return translated == null ? "" : translated;
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    @Override
    protected void onPostExecute(String s) {
        if (listener != null) {
            listener.onTaskCompleted(s);
        }
    }

    public interface OnTaskSearchAPI {
        void onTaskCompleted(String s);

        void onTaskPreExecute();
    }
}
