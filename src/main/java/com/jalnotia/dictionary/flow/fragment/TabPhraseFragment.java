/*
 * Stores the adapter that TabIdiomListFragment builds in onCreateView; tabPhraseAdapter stays null
 * until that view exists.
 */
package com.jalnotia.dictionary.flow.fragment;

import com.jalnotia.dictionary.flow.adapter.IdiomAdapter;

/**
 * Tab "Phrases" of IdiomActivity.
 */
public class TabPhraseFragment extends TabIdiomListFragment {
    public IdiomAdapter tabPhraseAdapter;

    @Override
    protected IdiomAdapter setAdapter(IdiomAdapter adapter) {
        return tabPhraseAdapter = adapter;
    }
}
