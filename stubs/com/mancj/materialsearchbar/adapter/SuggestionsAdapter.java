// Stand-in for com.mancj.materialsearchbar.adapter.SuggestionsAdapter: a RecyclerView adapter over
// a list of suggestions, bound row by row through onBindSuggestionHolder.
package com.mancj.materialsearchbar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public abstract class SuggestionsAdapter<S, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    private final LayoutInflater inflater;
    protected List<S> suggestions = new ArrayList<>();

    public SuggestionsAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public LayoutInflater getLayoutInflater() {
        return inflater;
    }

    public List<S> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<S> suggestions) {
        this.suggestions = suggestions != null ? suggestions : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void clearSuggestions() {
        suggestions = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Height of one row in dp.
     */
    public abstract int getSingleViewHeight();

    public abstract void onBindSuggestionHolder(S suggestion, V holder, int position);

    @Override
    public void onBindViewHolder(V holder, int position) {
        onBindSuggestionHolder(suggestions.get(position), holder, position);
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }
}
