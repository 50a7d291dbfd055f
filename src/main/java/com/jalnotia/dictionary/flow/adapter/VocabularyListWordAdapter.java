/*
 * Lists words in a RecyclerView, one row per Vocabulary, each showing the word and a progress bar
 * that reflects its learning state. The adapter binds rows from a list that updateData can
 * replace. Each ViewHolder looks up its views once and registers itself as the row's click
 * listener.
 */
package com.jalnotia.dictionary.flow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.flow.entities.Vocabulary;
import com.jalnotia.dictionary.util.StateTypes;

import java.util.List;

public class VocabularyListWordAdapter extends RecyclerView.Adapter<VocabularyListWordAdapter.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private List<Vocabulary> vocabularyList;
    private Context context;

    public VocabularyListWordAdapter(Context context, List<Vocabulary> words) {
        this.vocabularyList = words;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_voc, viewGroup, false);
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Vocabulary vocabulary = vocabularyList.get(i);
        if (vocabulary != null) {
            viewHolder.tvWord.setText(vocabulary.getWord());

            // Mastered words get a fixed 400, while learning words scale with their count, so a
            // count of 3 gives 300. All remaining states fall to the reset below.
            if (vocabulary.getState() == StateTypes.MARTERED.getValue()) {
                viewHolder.progressBar.setProgress(400);

            } else if (vocabulary.getState() == StateTypes.LEARNING.getValue()) {
                viewHolder.progressBar.setProgress(vocabulary.getCount() * 100);

            } else {
                // Reset progress left over from a recycled view
                viewHolder.progressBar.setProgress(0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return vocabularyList != null ? vocabularyList.size() : 0;
    }

    /**
     * Swaps the list and redraws every row, with no per-item change reported.
     */
    public void updateData(List<Vocabulary> words) {
        this.vocabularyList = words;
        notifyDataSetChanged();
    }

    /**
     * Holds the owning adapter and the row's word text, progress bar and clickable layout, all
     * found once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        VocabularyListWordAdapter adapter;
        private LinearLayout itemVoc;
        private TextView tvWord;
        private ProgressBar progressBar;

        public ViewHolder(View view, VocabularyListWordAdapter adapter) {
            super(view);
            this.adapter = adapter;
            // Define click listener for the ViewHolder's View
            initView(itemView);
        }

        /**
         * Runs from the constructor, so the views are in place before the adapter first binds this
         * holder.
         */
        private void initView(View view) {
            tvWord = view.findViewById(R.id.word);
            progressBar = view.findViewById(R.id.progressBar);
            itemVoc = view.findViewById(R.id.item_voc);

            addEventForView();
        }

        private void addEventForView() {
            itemVoc.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                default:
                    return;
            }
        }

    }
}
