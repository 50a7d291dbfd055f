package com.jalnotia.dictionary.flow.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.customize.CustomButton;
import com.jalnotia.dictionary.flow.entities.Vocabulary;
import com.jalnotia.dictionary.util.StateTypes;
import com.jalnotia.dictionary.util.TextConverter;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class VocabularyAdapter extends PagerAdapter {
    /**
     * Backing list. It may be null, in which case getCount reports zero pages and instantiateItem
     * is never asked for one.
     */
    List<Vocabulary> vocabularyList;
    Context context;
    /**
     * Set again from the context on every instantiateItem call rather than in the constructor.
     */
    LayoutInflater inflater;

    //--------------------- color of button and text --------------------------//
    private String teal_700 = "#00796B";
    /**
     * Hex colour strings, passed in this order to each speaker button's
     * setBackgroundButtonAndTextSpeak.
     */
    private String dark = "#000000";

    public VocabularyAdapter(Context context, List<Vocabulary> vocabularies) {
        this.context = context;
        this.vocabularyList = vocabularies;
    }

    @Override
    public int getCount() {
        return vocabularyList != null ? vocabularyList.size() : 0;
    }

    /**
     * Replaces the list and notifies the pager, then returns this so the call can be chained.
     * Because getItemPosition reports every page as gone, each visible page is recreated from the
     * new list.
     */
    public VocabularyAdapter updateData(List<Vocabulary> vocabularies){
        this.vocabularyList = vocabularies;
        notifyDataSetChanged();

        return this;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the key, so an identity check
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final Vocabulary vocabulary = vocabularyList.get(position);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.fragment_page_vocabulary, container, false);

        final CustomButton btnUS = itemView.findViewById(R.id.layout_speaker_us);
        final CustomButton btnUK = itemView.findViewById(R.id.layout_speaker_uk);

        final RelativeLayout labelNew = itemView.findViewById(R.id.label_new);
        final RelativeLayout labelLearning = itemView.findViewById(R.id.label_learning);
        final RelativeLayout labelMastered = itemView.findViewById(R.id.label_mastered);

        final RelativeLayout btnIDontKnow = itemView.findViewById(R.id.btn_i_dont_know);
        final RelativeLayout btnIKnow = itemView.findViewById(R.id.btn_i_knew);

        final ExpandableLayout expandableLayoutAnt = itemView.findViewById(R.id.expandable_layout_antonym);
        final ExpandableLayout expandableLayoutSyn = itemView.findViewById(R.id.expandable_layout_synonym);

        final TextView tvWord = itemView.findViewById(R.id.word);
        final TextView tvMean = itemView.findViewById(R.id.mean);
        final TextView tvPronun = itemView.findViewById(R.id.pronun);
        final TextView tvSentence = itemView.findViewById(R.id.sentence);
        final TextView tvAnt = itemView.findViewById(R.id.tv_antonym);
        final TextView tvSyn = itemView.findViewById(R.id.tv_synonym);
        final TextView pressAnt = itemView.findViewById(R.id.press_antonym);
        final TextView pressSyn = itemView.findViewById(R.id.press_synonym);

        btnUS.setNameButton("US");
        btnUK.setNameButton("UK");

        btnUS.setBackgroundButtonAndTextSpeak(teal_700, dark);
        btnUK.setBackgroundButtonAndTextSpeak(teal_700, dark);

        // Init Item Vocabulary
        tvWord.setText(vocabulary.getWord());
        // The meaning, antonym and synonym texts all come from the same meaning list, through
        // three different TextConverter methods.
        tvMean.setText(TextConverter.converterMeanVoc(vocabulary.getMeanList()));
        tvPronun.setText(vocabulary.getPronun());
        tvSentence.setText(vocabulary.getSentence());
        tvAnt.setText(TextConverter.converterMeanAntVoc(vocabulary.getMeanList()));
        tvSyn.setText(TextConverter.converterMeanSynVoc(vocabulary.getMeanList()));

        // Exactly one of the three labels stays visible. NEW and MARTERED each get their own
        // label, and every other state value falls through to the learning label.
        if (vocabulary.getState() == StateTypes.NEW.getValue()) {
            labelNew.setVisibility(View.VISIBLE);
            labelLearning.setVisibility(View.GONE);
            labelMastered.setVisibility(View.GONE);

        } else if (vocabulary.getState() == StateTypes.MARTERED.getValue()) {
            labelNew.setVisibility(View.GONE);
            labelLearning.setVisibility(View.GONE);
            labelMastered.setVisibility(View.VISIBLE);

        } else {
            labelNew.setVisibility(View.GONE);
            labelLearning.setVisibility(View.VISIBLE);
            labelMastered.setVisibility(View.GONE);
        }

        // The lambdas capture this page's entry and position. Those values stay current because
        // pages are rebuilt after each data change.
        btnIKnow.setOnClickListener(v -> {
            onPressIKnow(vocabulary, position);
        });

        btnIDontKnow.setOnClickListener(v -> {
            onPressIDontKnow(vocabulary, position);
        });

        btnUS.setOnClickListener(v -> {
            btnUS.playUS(vocabulary.getWord());
        });

        btnUK.setOnClickListener(v -> {
            btnUK.playUK(vocabulary.getWord());
        });

        // Tapping the antonym heading toggles its panel open or closed, and the synonym heading
        // below does the same for its own panel.
        pressAnt.setOnClickListener(v -> {
            if (expandableLayoutAnt.isExpanded()){
                expandableLayoutAnt.collapse(true);

            } else {
                expandableLayoutAnt.expand(true);

            }

        });

        pressSyn.setOnClickListener(v -> {
            if (expandableLayoutSyn.isExpanded()){
                expandableLayoutSyn.collapse(true);

            } else {
                expandableLayoutSyn.expand(true);

            }

        });
        /////////////////////////////// end create item view/////////////////////////////////

        container.addView(itemView);

        // Adding the page to the container is this method's job. The same view is returned as the
        // key that isViewFromObject matches and destroyItem removes.
        return itemView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager destroy and re-instantiate all pages on
        // notifyDataSetChanged, so updateData always redraws them.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, using the key object as that view.
        container.removeView((CardView) object);
    }

    /**
     * Called from the answer buttons with the page's entry and position, so the subclass chooses
     * what the answer does.
     */
    protected abstract void onPressIKnow(Vocabulary vocabulary, int position);
    protected abstract void onPressIDontKnow(Vocabulary vocabulary, int position);
}
