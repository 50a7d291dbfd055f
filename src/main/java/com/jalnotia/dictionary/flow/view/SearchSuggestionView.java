/*
 * Receives search suggestions as a SearchItem list, or a failure that carries no detail.
 */
package com.jalnotia.dictionary.flow.view;

import com.jalnotia.dictionary.flow.entities.SearchItem;

import java.util.List;

public interface SearchSuggestionView {
    void searchSuggestionCompleted(List<SearchItem> searchItems);

    void searchSuggestionError();
}
