/*
 * Shows a Realm query of Language rows as spinner entries, using the layout's large or normal text
 * view depending on the flag given at construction.
 */
package com.jalnotia.dictionary.flow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.flow.entities.Language;

import io.realm.RealmResults;
import io.realm.Sort;

public class CustomSpinnerAdapter extends BaseAdapter {
    private RealmResults<Language> rLanguages;
    LayoutInflater inflater;
    private final Context context;
    private boolean isLarge;

    public CustomSpinnerAdapter(Context context, RealmResults<Language> languages , boolean isLarge) {
        this.rLanguages = languages;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The sorted results replace the ones passed in, ordered on the IsDownload field with the
        // highest values first, so every later position refers to this sorted order.
        this.rLanguages = this.rLanguages.sort("IsDownload" , Sort.DESCENDING);
        this.isLarge = isLarge;
    }

    @Override
    public int getCount() {
        // A null result set counts as an empty spinner.
        return this.rLanguages != null ? rLanguages.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return this.rLanguages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final Language lang = this.rLanguages.get(i);
        // A new row is inflated on every call and the recycled view passed in is discarded, so no
        // state carries over between rows.
        view = inflater.inflate(R.layout.customize_spinner_item, null);
        final TextView txtSpinner = view.findViewById(R.id.tvItemSpinnerLanguages);
        final TextView txtSpinnerLarge = view.findViewById(R.id.tvItemSpinnerLanguagesLarge);

        // Both text views are hidden first and then only the one chosen by isLarge is filled and
        // shown, so a row never shows both.
        txtSpinner.setVisibility(View.GONE);
        txtSpinnerLarge.setVisibility(View.GONE);

        if(isLarge)
        {
            txtSpinnerLarge.setText(lang.getLanguageNameSpinner());
            txtSpinnerLarge.setVisibility(View.VISIBLE);
        }
        else
        {
            txtSpinner.setText(lang.getLanguageNameSpinner());
            txtSpinner.setVisibility(View.VISIBLE);
        }

        return view;
    }

}
