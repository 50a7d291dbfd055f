package com.jalnotia.dictionary.flow.entities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdiomHomonym {


    // Each entry holds a word under "w" and its meaning under "m".
    public static String jsonToString(JSONArray jsonArray) {
        // An empty array gives "". An entry that cannot be read is logged and skipped.
        String jsonShow = "";
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jObject;
            try {
                jObject = jsonArray.getJSONObject(i);
                jsonShow += toString(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonShow;
    }

    public static String toString(JSONObject json) {
        String w = "";
        try {
            // {"w":"go","m":"leave"} gives "- GO : leave \n". A missing key returns "", so
            // jsonToString skips the entry.
            w = String.format("- %s : %s \n", json.getString("w").toUpperCase(), json.getString("m"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return w;
    }


}
