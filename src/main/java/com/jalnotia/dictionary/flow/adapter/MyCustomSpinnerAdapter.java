package com.jalnotia.dictionary.flow.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.jalnotia.dictionary.R;

/**
 * Spinner adapter over plain names, one row each. The row id is the position, so callers can
 * index a parallel array (e.g. LanguageCodes) with it.
 */
public class MyCustomSpinnerAdapter extends ArrayAdapter<String> {

    public MyCustomSpinnerAdapter(Context context, String[] names) {
        super(context, R.layout.my_custom_spinner_item, names);
    }
}
