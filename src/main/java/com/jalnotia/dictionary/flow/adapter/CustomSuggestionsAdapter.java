/*
 * Binds SearchItem suggestions for the material search bar into rows that show the word, its id
 * and either a history or a search icon. History items also show a language label converted from
 * the item's language type by Utils. The query set through setQuerySearchHighlight colours its
 * first match in each word the next time rows are bound. Row clicks are passed to the abstract
 * onClickItem, which subclasses implement to act on the chosen item.
 */
package com.jalnotia.dictionary.flow.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.flow.entities.SearchItem;
import com.jalnotia.dictionary.util.Utils;
import com.mancj.materialsearchbar.adapter.SuggestionsAdapter;

import java.util.Locale;

/**
 * A custom search suggestion adapter.
 */
public abstract class CustomSuggestionsAdapter extends SuggestionsAdapter<SearchItem, CustomSuggestionsAdapter.SuggestionHolder> {

    /**
     * Query text whose first occurrence in each suggestion gets coloured; set through
     * setQuerySearchHighlight.
     */
    private String searchString = "";

    public CustomSuggestionsAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    // Height of a single item of the suggestions list
    @Override
    public int getSingleViewHeight() {
        return 80;
    }

    @Override
    public SuggestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.item_custom_suggestion, parent, false);
        return new SuggestionHolder(view);
    }

    @Override
    public void onBindSuggestionHolder(SearchItem suggestion, SuggestionHolder holder, final int position) {
        // Any exception thrown while binding is swallowed, so the row keeps whatever was set
        // before the failure.
        try {

            holder.titleWord.setText(suggestion.getWord());
            holder.id.setText(suggestion.getId());

            // History items get the history icon and a visible language label; other items get the
            // search icon, and the right-hand block is made INVISIBLE, so it still takes its space
            // and rows stay aligned.
            if (suggestion.isType()) {
                holder.imgWordSuggest.setImageResource(R.drawable.search_ic_history_black_24dp);
                holder.layoutRight.setVisibility(View.VISIBLE);
                holder.wordLanguageTypes.setText(Utils.ConvertLanguageTypeToLanguageName(suggestion.getLanguageType()));
            } else {
                holder.imgWordSuggest.setImageResource(R.drawable.search_ic_search_black_24dp);
                holder.layoutRight.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(suggestion.getWord())) {
                // Only the word is lowercased; the query is compared as stored, so an uppercase
                // query will not match.
                String wordName = suggestion.getWord().toLowerCase(Locale.getDefault());
                if (wordName.contains(searchString)) {
                    // For word "Apple" and query "pp", wordName is "apple", startPos is 1 and
                    // endPos is 3, so "pp" is coloured; an empty query matches at 0 with an empty
                    // span and nothing visible changes.
                    int startPos = wordName.indexOf(searchString);
                    int endPos = startPos + searchString.length();

                    // The span is built over the text already set on the title, so positions found
                    // in the lowercased copy are applied to the original word.
                    Spannable spanText = Spannable.Factory.getInstance().newSpannable(holder.titleWord.getText());
                    spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#26A69A")), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.titleWord.setText(spanText, TextView.BufferType.SPANNABLE);
                }
            }

        } catch (Exception e) {

        }

    }

    /**
     * Changing the query does not rebind rows; it takes effect on rows bound afterwards.
     */
    public void setQuerySearchHighlight(String queryText) {
        this.searchString = queryText;
    }

    /**
     * When user clicks on item of suggestions list
     */
    protected abstract void onClickItem(SearchItem searchItem);

    class SuggestionHolder extends RecyclerView.ViewHolder {
        protected TextView titleWord, id, wordLanguageTypes;
        protected RelativeLayout itemCardSuggestion;
        protected ImageView imgWordSuggest;
        protected LinearLayout layoutRight;

        public SuggestionHolder(View itemView) {
            super(itemView);
            titleWord = itemView.findViewById(R.id.title);
            id = itemView.findViewById(R.id.id_word);
            itemCardSuggestion = itemView.findViewById(R.id.itemCardSuggestion);
            imgWordSuggest = itemView.findViewById(R.id.imgWordSuggest);
            wordLanguageTypes = itemView.findViewById(R.id.tv_suggest_language_types);
            layoutRight = itemView.findViewById(R.id.right);


            // The suggestion is looked up at click time by the holder's adapter position, and only
            // when the suggestion list is non-empty.
            itemCardSuggestion.setOnClickListener(view -> {
                if (getSuggestions() != null && getSuggestions().size() > 0) {
                    onClickItem(getSuggestions().get(getAdapterPosition()));
                }
            });
        }
    }

}
