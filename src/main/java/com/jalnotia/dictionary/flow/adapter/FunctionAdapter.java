/*
 * Renders a list of Function entries as favourite or history cards, using each entry's function
 * type as the RecyclerView view type; a null entry gets an empty placeholder row. Each card holder
 * handles its own clicks: the shuffle button reports the card's function type to the abstract
 * onClickChangeWord, the page button opens the favourites or history screen, the content area
 * opens WordDetailActivity for the card's word, and the US and UK buttons speak the word through
 * CustomButton. Holders read the list through the adapter's shared functionList at click time, so
 * setDataChange affects both binding and clicks.
 */
package com.jalnotia.dictionary.flow.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.customize.CustomButton;
import com.jalnotia.dictionary.flow.activity.FavoriteActivity;
import com.jalnotia.dictionary.flow.activity.HistoryActivity;
import com.jalnotia.dictionary.flow.activity.WordDetailActivity;
import com.jalnotia.dictionary.flow.entities.Function;
import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.util.Contants;

import java.util.List;

public abstract class FunctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These colours are handed to every speak button through setBackgroundButtonAndTextSpeak when
     * a holder is created.
     */
    private String teal_700 = "#00796B";
    private String dark = "#000000";
    /**
     * These values double as view types and are compared with Function.getFunctionType, so they
     * must stay in line with the types Function entries carry.
     */
    public static final int TYPE_FAVORITE = 1;
    public static final int TYPE_HISTORY = 2;

    /**
     * Used to start every activity opened from a card.
     */
    private Context context;
    private List<Function> functionList;

    public FunctionAdapter(Context context, List<Function> functions) {
        this.context = context;
        functionList = functions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        // viewType comes from getItemViewType; any value other than 1 or 2, not only 0, falls to
        // the empty placeholder holder.
        switch (viewType) {
            case TYPE_FAVORITE:
                 view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_view_favorite, viewGroup, false);
                 viewHolder = new FavoriteViewHolder(view);
                break;
            case TYPE_HISTORY:
                 view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_view_history, viewGroup, false);
                 viewHolder = new HistoryViewHolder(view);
                break;
            default:
                // Type 0 (a null entry) gets an empty row that onBindViewHolder leaves unbound.
                viewHolder = new RecyclerView.ViewHolder(new View(viewGroup.getContext())) {
                };
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Function function = functionList.get(i);
        // Null entries were given the placeholder holder, which has no fields to bind.
        if (function == null) {
            return;
        }

        // The casts hold because getItemViewType returned this same function type for the
        // position, which chose the matching holder class; a non-null entry of any other type
        // matches no case and binds nothing.
        switch (function.getFunctionType()) {
            case TYPE_FAVORITE:
                // When the entry has no word, the texts are not touched, so a reused card keeps
                // the values it showed before.
                if (function.getWord() != null) {
                    ((FavoriteViewHolder) viewHolder).tvFavWordTitle.setText(function.getWord().getWord());
                    ((FavoriteViewHolder) viewHolder).tvFavWordDes.setText(function.getWord().getDescribeWord());
                    ((FavoriteViewHolder) viewHolder).tvFavWordTitle.setText(function.getWord().getWord());
                }
                break;
            case TYPE_HISTORY:
                if (function.getWord() != null) {
                    ((HistoryViewHolder) viewHolder).tvHisWordTitle.setText(function.getWord().getWord());
                    ((HistoryViewHolder) viewHolder).tvHisWordDes.setText(function.getWord().getDescribeWord());
                    ((HistoryViewHolder) viewHolder).tvHisWordTitle.setText(function.getWord().getWord());
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return functionList != null ? functionList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for a null list or a null entry, which onCreateViewHolder turns into the
        // placeholder row.
        if (functionList != null) {
            Function function = functionList.get(position);
            if (function != null) {
                return function.getFunctionType();
            }
        }

        return 0;
    }

    /**
     * Swaps the list reference and rebinds every row; a null list yields zero items.
     */
    public void setDataChange(List<Function> functions) {
        functionList = functions;
        notifyDataSetChanged();
    }

    /**
     * A null word opens nothing; otherwise the Word is put into the intent under
     * Contants.NameExtra.WORDOBJECT for WordDetailActivity.
     */
    private void openWordDetail(Word word) {
        if (word != null) {
            Intent intentDetailWord = new Intent(context, WordDetailActivity.class);
            intentDetailWord.putExtra(Contants.NameExtra.WORDOBJECT, word);
            context.startActivity(intentDetailWord);
        }
    }

    /**
     * Called by either card's shuffle button with TYPE_FAVORITE or TYPE_HISTORY, so the subclass
     * knows which card asked for another word.
     */
    protected abstract void onClickChangeWord(int functionType);

    /**
     * Holder for TYPE_FAVORITE cards; it is the single click listener for the shuffle button,
     * page, content area and both speak buttons, and tells them apart by view id.
     */
    public class FavoriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvFavWordId;
        private TextView tvFavWordTitle;
        private TextView tvFavWordDes;

        private CustomButton btnFavUs;
        private CustomButton btnFavUk;

        private RelativeLayout imgFavShuffle;
        private RelativeLayout favoritePage;
        private LinearLayout layoutFavContent;

        public FavoriteViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            tvFavWordId = view.findViewById(R.id.tv_favorite_word_id);
            tvFavWordTitle = view.findViewById(R.id.tv_favorite_word_title);
            tvFavWordDes = view.findViewById(R.id.tv_favorite_word_content);
            imgFavShuffle = view.findViewById(R.id.shuffle);
            favoritePage = view.findViewById(R.id.favorite_page);
            btnFavUs = view.findViewById(R.id.layoutFavoriteSpeakerUS);
            btnFavUk = view.findViewById(R.id.layoutFavoriteSpeakerUK);

            // Both speak buttons get the same teal background and dark text.
            btnFavUk.setBackgroundButtonAndTextSpeak(teal_700, dark);
            btnFavUs.setBackgroundButtonAndTextSpeak(teal_700, dark);


            layoutFavContent = view.findViewById(R.id.favorite_content);

            imgFavShuffle.setOnClickListener(this);
            layoutFavContent.setOnClickListener(this);
            favoritePage.setOnClickListener(this);

            initBtnSpeak();
        }

        /**
         * Labels the two speak buttons and routes their clicks to onClick below.
         */
        private void initBtnSpeak() {
            btnFavUs.setNameButton("US");
            btnFavUs.setOnClickListener(this);

            btnFavUk.setNameButton("UK");
            btnFavUk.setOnClickListener(this);
        }

        /**
         * Each branch fetches the Function at the current adapter position when the click happens,
         * so it follows any list replaced through setDataChange.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shuffle:
                    Function functionChoose = functionList.get(getAdapterPosition());
                    onClickChangeWord(functionChoose.getFunctionType());
                    break;

                // Opens the full favourites screen regardless of which word the card shows.
                case R.id.favorite_page:
                    context.startActivity(new Intent(context, FavoriteActivity.class));
                    break;

                case R.id.favorite_content:
                    Function functionOpenWord = functionList.get(getAdapterPosition());
                    if (functionOpenWord != null) {
                        openWordDetail(functionOpenWord.getWord());
                    }
                    break;

                // Speaks only when the entry, its word and the word text are all present and
                // non-empty; otherwise the click does nothing.
                case R.id.layoutFavoriteSpeakerUK:
                    Function functionSpeakWordUK = functionList.get(getAdapterPosition());
                    if (functionSpeakWordUK != null && functionSpeakWordUK.getWord() != null &&
                            !TextUtils.isEmpty(functionSpeakWordUK.getWord().getWord()) ) {
                        btnFavUk.playUK(functionSpeakWordUK.getWord().getWord());
                    }

                    break;

                case R.id.layoutFavoriteSpeakerUS:
                    Function functionSpeakWordUS = functionList.get(getAdapterPosition());
                    if (functionSpeakWordUS != null && functionSpeakWordUS.getWord() != null && !TextUtils.isEmpty(functionSpeakWordUS.getWord().getWord())) {
                        btnFavUs.playUS(functionSpeakWordUS.getWord().getWord());
                    }
                    break;
            }
        }
    }

    /**
     * Holder for TYPE_HISTORY cards, wired the same way as FavoriteViewHolder but with the history
     * layout ids and a page button that opens HistoryActivity.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvHisWordId;
        private TextView tvHisWordTitle;
        private TextView tvHisWordDes;

        private CustomButton btnHisUs;
        private CustomButton btnHisUk;
        private RelativeLayout imgHisShuffle;
        private RelativeLayout historyPage;
        private LinearLayout layoutHisContent;

        public HistoryViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            tvHisWordId = view.findViewById(R.id.tv_history_word_id);
            tvHisWordTitle = view.findViewById(R.id.tv_history_word_title);
            tvHisWordDes = view.findViewById(R.id.tv_history_word_content);

            imgHisShuffle = view.findViewById(R.id.shuffle);
            historyPage = view.findViewById(R.id.history_page);
            btnHisUs = view.findViewById(R.id.layoutHistorySpeakerUS);
            btnHisUk = view.findViewById(R.id.layoutHistorySpeakerUK);

            // Same colour pair as the favourite card's speak buttons.
            btnHisUs.setBackgroundButtonAndTextSpeak(teal_700, dark);
            btnHisUk.setBackgroundButtonAndTextSpeak(teal_700, dark);

            layoutHisContent = view.findViewById(R.id.history_content);

            imgHisShuffle.setOnClickListener(this);
            layoutHisContent.setOnClickListener(this);
            historyPage.setOnClickListener(this);

            initBtnSpeak();
        }

        private void initBtnSpeak() {
            btnHisUs.setNameButton("US");
            btnHisUs.setOnClickListener(this);

            btnHisUk.setNameButton("UK");
            btnHisUk.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // A null entry here skips the shuffle callback.
                case R.id.shuffle:
                    Function functionChoose = functionList.get(getAdapterPosition());
                    if (functionChoose != null) {
                        onClickChangeWord(functionChoose.getFunctionType());
                    }
                    break;

                case R.id.history_page:
                    context.startActivity(new Intent(context, HistoryActivity.class));
                    break;

                case R.id.history_content:
                    // Opens the word detail for this card's word, or nothing when the entry or its
                    // word is null.
                    Function functionOpenWord = functionList.get(getAdapterPosition());
                    if (functionOpenWord != null) {
                        openWordDetail(functionOpenWord.getWord());
                    }
                    break;

                // As in the favourite card, speech runs only for a non-empty word, with the UK
                // button calling playUK and the US button calling playUS.
                case R.id.layoutHistorySpeakerUK:
                    Function functionSpeakWordUK = functionList.get(getAdapterPosition());
                    if (functionSpeakWordUK != null && functionSpeakWordUK.getWord() != null && !TextUtils.isEmpty(functionSpeakWordUK.getWord().getWord())) {
                        btnHisUk.playUK(functionSpeakWordUK.getWord().getWord());
                    }
                    break;

                case R.id.layoutHistorySpeakerUS:
                    Function functionSpeakWordUS = functionList.get(getAdapterPosition());
                    if (functionSpeakWordUS != null && functionSpeakWordUS.getWord() != null && !TextUtils.isEmpty(functionSpeakWordUS.getWord().getWord())) {
                        btnHisUs.playUS(functionSpeakWordUS.getWord().getWord());
                    }
                    break;
            }
        }
    }
}
