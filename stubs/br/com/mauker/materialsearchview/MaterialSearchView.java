// Stand-in for MaterialSearchView of br.com.mauker.materialsearchview (not served here): a search bar
// with a back button, a text field and a voice button, with the members the home screen calls.
package br.com.mauker.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class MaterialSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewClosed();

        void onSearchViewOpened();
    }

    private final LinearLayout searchBar;
    private final ImageButton backButton;
    private final EditText searchEditText;
    private final ImageButton voiceButton;
    private OnQueryTextListener onQueryTextListener;
    private SearchViewListener searchViewListener;
    private boolean open;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;

        // Only the bar itself is built here, while the library also shows a list of search
        // suggestions under it.
        searchBar = new LinearLayout(context);
        searchBar.setOrientation(LinearLayout.HORIZONTAL);
        searchBar.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(4 * density);
        searchBar.setBackground(background);

        backButton = new ImageButton(context);
        backButton.setBackgroundColor(Color.TRANSPARENT);
        backButton.setOnClickListener(view -> closeSearch());

        searchEditText = new EditText(context);
        searchEditText.setSingleLine(true);
        searchEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setBackgroundColor(Color.TRANSPARENT);
        searchEditText.setTextColor(Color.BLACK);
        searchEditText.setHintTextColor(Color.GRAY);
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        searchEditText.setPadding(0, 0, 0, 0);
        searchEditText.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && onQueryTextListener != null) {
                return onQueryTextListener.onQueryTextSubmit(searchEditText.getText().toString());
            }
            return false;
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onQueryTextListener != null) {
                    onQueryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        voiceButton = new ImageButton(context);
        // No click listener is set, so the voice button does nothing in this stub, whereas the
        // library starts speech input from it.
        voiceButton.setBackgroundColor(Color.TRANSPARENT);

        int buttonHeight = (int) (36 * density);
        searchBar.addView(backButton, new LinearLayout.LayoutParams((int) (8 * density), buttonHeight));
        searchBar.addView(searchEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        searchBar.addView(voiceButton, new LinearLayout.LayoutParams((int) (8 * density), buttonHeight));
        addView(searchBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    public void setVoiceIcon(int resourceId) {
        voiceButton.setImageResource(resourceId);
    }

    public void setBackIcon(int resourceId) {
        backButton.setImageResource(resourceId);
    }

    public void setHint(CharSequence hint) {
        searchEditText.setHint(hint);
    }

    /**
     * Sets the height of the bar in pixels.
     */
    public void setSearchBarHeight(int height) {
        searchBar.setMinimumHeight(height);
        searchBar.getLayoutParams().height = height;
        searchBar.requestLayout();
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        onQueryTextListener = listener;
    }

    public void setSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    public void openSearch() {
        if (open) {
            return;
        }
        open = true;
        searchEditText.setText("");
        setVisibility(VISIBLE);
        searchEditText.requestFocus();
        if (searchViewListener != null) {
            searchViewListener.onSearchViewOpened();
        }
    }

    public void closeSearch() {
        if (!open) {
            return;
        }
        open = false;
        searchEditText.setText("");
        searchEditText.clearFocus();
        setVisibility(GONE);
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
    }
}
