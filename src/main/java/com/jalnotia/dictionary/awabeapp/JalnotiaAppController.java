package com.jalnotia.dictionary.awabeapp;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.jalnotia.dictionary.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Runs one WebserviceMess request in the background. MESS_ID_GET_LIST_APP_JALNOTIA fills the
 * message with the ArrayList<AppEntry> of the app list (empty when the request fails).
 * MESS_ID_GET_IP_COUNTRY turns the country of the device's IP into a language code through
 * country_languages and stores it when no code is stored yet and language_codes_original lists
 * it. The message then goes to the handler, if any, on the thread the handler belongs to.
 */
public class JalnotiaAppController extends AsyncTask<Void, Void, WebserviceMess> {
    private Context context;
    private Handler handler;
    private WebserviceMess mess;

    public JalnotiaAppController(Context context, Handler handler, WebserviceMess mess) {
        this.context = context.getApplicationContext();
        this.handler = handler;
        this.mess = mess;
    }

    @Override
    protected WebserviceMess doInBackground(Void... voids) {
        switch (mess.getMessId()) {
            case DefJalnotiaApp.MESS_ID_GET_LIST_APP_JALNOTIA:
                ArrayList<AppEntry> appList = new ArrayList<>();
                try {
                    JSONArray array = new JSONArray(get(context.getString(R.string.url_list_app_jalnotia)));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        appList.add(new AppEntry(item.getString("package"), item.optString("name"), item.optString("description")));
                    }
                } catch (Exception e) {
                    appList.clear();
                }
                mess.setData(appList);
                break;
            case DefJalnotiaApp.MESS_ID_GET_IP_COUNTRY:
                try {
                    String country = get(context.getString(R.string.url_ip_country)).trim().toUpperCase();
                    for (String item : context.getResources().getStringArray(R.array.country_languages)) {
                        String[] languageAndCountries = item.split(",");
                        if (Arrays.asList(languageAndCountries[1].split(" ")).contains(country)) {
                            mess.setData(UtilLanguage.getLanguageCode(languageAndCountries[0], country));
                        }
                    }
                } catch (Exception e) {
                    mess.setData(null);
                }
                break;
        }
        return mess;
    }

    @Override
    protected void onPostExecute(WebserviceMess result) {
        if (result.getMessId() == DefJalnotiaApp.MESS_ID_GET_IP_COUNTRY) {
            String code = (String) result.getData();
            // Checked again there, so a choice made meanwhile is never overwritten.
            if (code != null) {
                UtilLanguage.setLanguageCodeFirstOpenApp(context, code);
            }
        }
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, result.getMessId(), result));
        }
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        StringBuilder body = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line).append('\n');
            }
        } finally {
            connection.disconnect();
        }
        return body.toString();
    }
}
