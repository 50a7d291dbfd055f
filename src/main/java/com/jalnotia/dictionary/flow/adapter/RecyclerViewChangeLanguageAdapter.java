/*
 * Lists languages from a Realm result and marks the row whose id matches the language in use. Taps
 * are handed to a subclass through onClickItem. Binding the in-use row also writes that language
 * to shared preferences, so every bind of that row saves it again. The in-use id is static, so the
 * most recently constructed adapter sets it for all instances.
 */
package com.jalnotia.dictionary.flow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.flow.entities.Language;
import com.jalnotia.dictionary.util.SharedPreferencesControl;

import io.realm.RealmResults;

public abstract class RecyclerViewChangeLanguageAdapter extends RecyclerView.Adapter<RecyclerViewChangeLanguageAdapter.ViewHolder> {
    private Context context;
    private RealmResults<Language> languages;
    /**
     * Static, so it is shared by every instance, and each constructor call replaces the value seen
     * by all of them.
     */
    private static String languageIdUsing;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_row_change_language, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view, this);
        return viewHolder;
    }

    protected RecyclerViewChangeLanguageAdapter(Context context, RealmResults<Language> languages, String languageIdUsing) {
        this.context = context;
        this.languages = languages;
        RecyclerViewChangeLanguageAdapter.languageIdUsing = languageIdUsing;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if (languages != null && languages.size() > 0) {
            Language language = languages.get(i);
            if (language != null) {
                viewHolder.tvLanguageName.setText(language.getLanguageName());
                // The ids match ignoring case. This runs on every rebind, so scrolling the in-use
                // row back into view saves it to preferences again.
                if (languageIdUsing.equalsIgnoreCase(language.getLanguageId())){
                    viewHolder.tvUsingLanguage.setVisibility(View.VISIBLE);
                    // Persisting here means the stored language follows whichever row matched
                    // during binding, not a tap.
                    SharedPreferencesControl.setLanguageToSharedPreference(context,language);
                } else {
                    viewHolder.tvUsingLanguage.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return languages != null ? languages.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerViewChangeLanguageAdapter adapter;
        private TextView tvLanguageName;
        private TextView tvUsingLanguage;

        ViewHolder(View itemView, RecyclerViewChangeLanguageAdapter adapter) {
            super(itemView);

            this.adapter = adapter;
            initView(itemView);
        }

        private void initView(View view) {
            tvLanguageName = view.findViewById(R.id.tvChangeLanguageName);
            tvUsingLanguage = view.findViewById(R.id.tvUsingLanguage);

            // The listener is attached once per holder, while the language is looked up per tap. A
            // recycled holder therefore reports whichever row it shows at that moment.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (languages != null && languages.size() > 0) {
                        // The row's current adapter position selects the language at the moment of
                        // the tap.
                        final Language language = languages.get(getAdapterPosition());
                        onClickItem(language);
                    }
                }
            });

        }
    }

    /**
     * Called from a row's click listener with the tapped Language; the subclass decides what
     * choosing it does.
     */
    protected abstract void onClickItem(Language language);
}
