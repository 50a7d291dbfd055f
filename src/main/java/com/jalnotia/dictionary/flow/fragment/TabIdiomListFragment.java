package com.jalnotia.dictionary.flow.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.flow.adapter.IdiomAdapter;

import java.util.ArrayList;

/**
 * One idiom tab of IdiomActivity: a list of item_idiom rows. IdiomActivity's presenter loads the
 * rows of the selected tab's type (by tab position) and hands them to that tab's adapter.
 */
public abstract class TabIdiomListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView rvIdiom = (RecyclerView) inflater.inflate(R.layout.fragment_tab_idiom, container, false);
        rvIdiom.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvIdiom.setAdapter(setAdapter(new IdiomAdapter(getActivity(), new ArrayList<>())));
        return rvIdiom;
    }

    /**
     * Keeps the adapter in the subclass's field, which IdiomActivity fills, and returns it.
     */
    protected abstract IdiomAdapter setAdapter(IdiomAdapter adapter);
}
