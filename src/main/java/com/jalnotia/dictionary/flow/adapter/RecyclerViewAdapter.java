/*
 * Shows a list of Word entries as card rows and opens a detail screen for the tapped word. Each
 * row shows the word, its description and a language name converted from its language type. The
 * adapter's list reference is read both when rows are bound and when a card is tapped. So
 * replacing it through setDataNotifyChange changes what a tap resolves to as well as what is
 * drawn.
 */
package com.jalnotia.dictionary.flow.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.flow.activity.WordDetailActivity;
import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.util.Contants;
import com.jalnotia.dictionary.util.Utils;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    private Context context;
    /**
     * Shared by all holders. Each new holder overwrites it with its own row's card just before
     * attaching the click listener, so it only ever refers to the most recently created row.
     */
    private RelativeLayout itemCard;
    private List<Word> realmResultWords;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_row, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view, this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Word word = realmResultWords.get(i);
        viewHolder.tvWord.setText(word.getWord());
        viewHolder.tvMeanWord.setText(word.getDescribeWord());
        viewHolder.tvWordLanguageTypes.setText(Utils.ConvertLanguageTypeToLanguageName(word.getWordLanguageType()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built or reset with null.
        return realmResultWords != null ? realmResultWords.size() : 0;
    }

    public RecyclerViewAdapter(Context context, List<Word> realmResultWords) {
        this.realmResultWords = realmResultWords;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RecyclerViewAdapter adapter;
        private TextView tvWord, tvMeanWord, tvWordLanguageTypes;

        public ViewHolder(View itemView, RecyclerViewAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            initView(this.itemView);
        }

        private void initView(View view) {
            tvWord = view.findViewById(R.id.tvWord);
            tvMeanWord = view.findViewById(R.id.tvMeanWord);
            tvWordLanguageTypes = view.findViewById(R.id.tvWordLanguageTypes);
            // Must be assigned before addEventForView runs, because that method reads this
            // adapter-level field to attach the listener.
            itemCard = view.findViewById(R.id.itemCard);
            addEventForView();
        }

        private void addEventForView() {
            itemCard.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.itemCard:
                    // Guards against a tap arriving after the list was replaced with null or an
                    // empty list, or while the row has no adapter position.
                    if (realmResultWords != null && realmResultWords.size() > 0 && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The position is read at tap time, so it follows any inserts or moves
                        // made since the row was bound.
                        Word word = realmResultWords.get(getAdapterPosition());
                        openWordDetail(word);
                    }
                    break;
                default:
                    break;
            }
        }

        private void openWordDetail(Word word) {
            if (word != null) {
                // The Intent is started on the constructor's context without
                // FLAG_ACTIVITY_NEW_TASK, so that context needs to be an Activity.
                Intent intentDetailWord = new Intent(context, WordDetailActivity.class);
                intentDetailWord.putExtra(Contants.NameExtra.WORDOBJECT, word);
                context.startActivity(intentDetailWord);
            }

        }
    }

    public List<Word> getListWord() {
        // Returns the adapter's own list reference, so changes made through it show up in later
        // binds and taps.
        return realmResultWords;
    }

    public void setDataNotifyChange(List<Word> realmResultWords) {
        // Every visible row is rebound because no finer change information is given; passing null
        // leaves zero rows.
        this.realmResultWords = realmResultWords;
        notifyDataSetChanged();
    }
}
