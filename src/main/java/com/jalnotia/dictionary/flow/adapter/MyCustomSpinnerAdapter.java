package com.jalnotia.dictionary.flow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnotia.dictionary.R;

/**
 * Spinner adapter over plain names, one row each. The row id is the position, so callers can
 * index a parallel array (e.g. LanguageCodes) with it.
 */
public class MyCustomSpinnerAdapter extends BaseAdapter {
    private final String[] names;
    private final LayoutInflater inflter;

    public MyCustomSpinnerAdapter(Context context, String[] names) {
        this.names = names;
        this.inflter = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return names != null ? names.length : 0;
    }

    @Override
    public Object getItem(int i) {
        return names[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflter.inflate(R.layout.my_custom_spinner_item, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.tvMySpinnerItem)).setText(names[i]);
        return view;
    }
}
