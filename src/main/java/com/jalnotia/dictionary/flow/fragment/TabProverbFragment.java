/*
 * Stores the adapter that TabIdiomListFragment builds in onCreateView; tabProverbAdapter stays
 * null until that view exists.
 */
package com.jalnotia.dictionary.flow.fragment;

import com.jalnotia.dictionary.flow.adapter.IdiomAdapter;

/**
 * Tab "Proverbs" of IdiomActivity.
 */
public class TabProverbFragment extends TabIdiomListFragment {
    public IdiomAdapter tabProverbAdapter;

    @Override
    protected IdiomAdapter setAdapter(IdiomAdapter adapter) {
        return tabProverbAdapter = adapter;
    }
}
