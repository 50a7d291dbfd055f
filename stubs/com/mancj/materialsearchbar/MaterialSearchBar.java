// Stand-in for com.mancj.materialsearchbar.MaterialSearchBar (the app uses a fork whose button codes
// are 1 speech, 2 navigation, 3 change dictionary, 4 back): a bar built in code with an edit field,
// framework icons as buttons, and a suggestions list below it.
package com.mancj.materialsearchbar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mancj.materialsearchbar.adapter.SuggestionsAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaterialSearchBar extends LinearLayout {

    private static final int BUTTON_SPEECH = 1;
    private static final int BUTTON_NAVIGATION = 2;
    private static final int BUTTON_CHANGE_DICTIONARY = 3;
    private static final int BUTTON_BACK = 4;

    private ImageButton navButton;
    private ImageButton backButton;
    private ImageButton speechButton;
    private TextView placeholder;
    private EditText searchEdit;
    private RecyclerView suggestionsList;
    private SuggestionsAdapter adapter;
    private OnSearchActionListener listener;
    private boolean searchEnabled;
    private boolean speechMode;

    /**
     * The bar is built in code from framework views here, unlike the real library, which inflates
     * its own layout and reads its styling attributes from attrs; those attributes have no effect
     * on this stub.
     */
    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        navButton = button(bar, android.R.drawable.ic_menu_sort_by_size, "Menu", BUTTON_NAVIGATION);
        backButton = button(bar, android.R.drawable.ic_menu_revert, "Back", BUTTON_BACK);

        placeholder = new TextView(context);
        placeholder.setText("Search");
        placeholder.setOnClickListener(v -> enableSearch());
        bar.addView(placeholder, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        searchEdit.setHint("Search");
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
                return false;
            }
            if (listener != null) {
                listener.onSearchConfirmed(searchEdit.getText());
            }
            return true;
        });
        bar.addView(searchEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        speechButton = button(bar, android.R.drawable.ic_btn_speak_now, "Speech", BUTTON_SPEECH);
        button(bar, android.R.drawable.ic_menu_agenda, "Change dictionary", BUTTON_CHANGE_DICTIONARY);

        suggestionsList = new RecyclerView(context);
        suggestionsList.setLayoutManager(new LinearLayoutManager(context));
        suggestionsList.setVisibility(GONE);
        addView(suggestionsList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showState();
    }

    private ImageButton button(ViewGroup parent, int icon, String label, final int code) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(icon);
        button.setContentDescription(label);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onButtonClicked(code);
            }
        });
        parent.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    private void showState() {
        navButton.setVisibility(searchEnabled ? GONE : VISIBLE);
        backButton.setVisibility(searchEnabled ? VISIBLE : GONE);
        placeholder.setVisibility(searchEnabled ? GONE : VISIBLE);
        searchEdit.setVisibility(searchEnabled ? VISIBLE : GONE);
        speechButton.setVisibility(speechMode ? VISIBLE : GONE);
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        this.listener = listener;
    }

    public void setSpeechMode(boolean speechMode) {
        this.speechMode = speechMode;
        showState();
    }

    public void setCustomSuggestionAdapter(SuggestionsAdapter adapter) {
        this.adapter = adapter;
        suggestionsList.setAdapter(adapter);
    }

    public void addTextChangeListener(TextWatcher textWatcher) {
        searchEdit.addTextChangedListener(textWatcher);
    }

    public void setText(String text) {
        searchEdit.setText(text);
    }

    public boolean isSearchEnabled() {
        return searchEnabled;
    }

    /**
     * The switch to the edit field happens at once here, without the animation the real library
     * plays.
     */
    public void enableSearch() {
        searchEnabled = true;
        showState();
        searchEdit.requestFocus();
        if (listener != null) {
            listener.onSearchStateChanged(true);
        }
    }

    public void disableSearch() {
        searchEnabled = false;
        showState();
        hideSuggestionsList();
        if (listener != null) {
            listener.onSearchStateChanged(false);
        }
    }

    /**
     * Shows the given suggestions, at most five rows high; an empty list hides the panel.
     */
    @SuppressWarnings("unchecked")
    public void updateLastSuggestions(List suggestions) {
        if (adapter == null) {
            return;
        }
        adapter.setSuggestions(new ArrayList(suggestions));
        ViewGroup.LayoutParams lp = suggestionsList.getLayoutParams();
        float density = getResources().getDisplayMetrics().density;
        lp.height = (int) (Math.min(suggestions.size(), 5) * adapter.getSingleViewHeight() * density);
        suggestionsList.setLayoutParams(lp);
        suggestionsList.setVisibility(suggestions.isEmpty() ? GONE : VISIBLE);
    }

    public void clearSuggestions() {
        if (adapter != null) {
            adapter.clearSuggestions();
        }
        hideSuggestionsList();
    }

    public void hideSuggestionsList() {
        suggestionsList.setVisibility(GONE);
    }

    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        void onButtonClicked(int buttonCode);
    }
}
