/*
 * Stores the adapter that TabIdiomListFragment builds in onCreateView; tabAllAdapter stays null
 * until that view exists.
 */
package com.jalnotia.dictionary.flow.fragment;

import com.jalnotia.dictionary.flow.adapter.IdiomAdapter;

/**
 * Tab "All idioms" of IdiomActivity.
 */
public class TabAllFragment extends TabIdiomListFragment {
    public IdiomAdapter tabAllAdapter;

    @Override
    protected IdiomAdapter setAdapter(IdiomAdapter adapter) {
        return tabAllAdapter = adapter;
    }
}
