/*
 * Stores the adapter that TabIdiomListFragment builds in onCreateView; tabIdiomAdapter stays null
 * until that view exists.
 */
package com.jalnotia.dictionary.flow.fragment;

import com.jalnotia.dictionary.flow.adapter.IdiomAdapter;

/**
 * Tab "Idioms" of IdiomActivity.
 */
public class TabIdiomFragment extends TabIdiomListFragment {
    public IdiomAdapter tabIdiomAdapter;

    @Override
    protected IdiomAdapter setAdapter(IdiomAdapter adapter) {
        return tabIdiomAdapter = adapter;
    }
}
