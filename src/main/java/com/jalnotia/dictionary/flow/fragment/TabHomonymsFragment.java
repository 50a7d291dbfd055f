/*
 * Stores the adapter that TabIdiomListFragment builds in onCreateView; tabHomonymAdapter stays
 * null until that view exists.
 */
package com.jalnotia.dictionary.flow.fragment;

import com.jalnotia.dictionary.flow.adapter.IdiomAdapter;

/**
 * Tab "Homonyms" of IdiomActivity.
 */
public class TabHomonymsFragment extends TabIdiomListFragment {
    public IdiomAdapter tabHomonymAdapter;

    @Override
    protected IdiomAdapter setAdapter(IdiomAdapter adapter) {
        return tabHomonymAdapter = adapter;
    }
}
