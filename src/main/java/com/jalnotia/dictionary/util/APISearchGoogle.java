package com.jalnotia.dictionary.util;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Translates one text from ts to tl with the Google translate endpoint, in the way AppModel's
 * online fallback does. The listener hears when the request starts and gets the translation, or
 * "" when the request or the answer fails.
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
            URL url = new URL("https://translate.googleapis.com/translate_a/single?client=gtx&sl="
                + ts + "&tl=" + tl + "&dt=t&q=" + URLEncoder.encode(text, "UTF-8"));
            URLConnection urlConnection = url.openConnection();
            urlConnection.setRequestProperty("User-Agent",
                "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36");
            String result;
            try (BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"))) {
                result = br.readLine();
            }
            if (result == null || result.isEmpty()) {
                return "";
            }
            // The segment list of the first line; the first string of each segment is its
            // translation, at split indexes 1, 5, 9...
            result = result.substring(2, result.indexOf("]]") + 1);
            StringBuilder translation = new StringBuilder();
            String[] splits = result.split("(?<!\\\\)\"");
            for (int i = 1; i < splits.length; i += 4) {
                translation.append(splits[i]);
            }
            return translation.toString().replace("\\n", "\n").replaceAll("\\\\(.)", "$1");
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
