package com.helper.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * A drop-down picker: a non-editable text field that opens its adapter's full list when tapped
 * and shows the picked row's text.
 */
public class MaterialSpinner extends AutoCompleteTextView {

    public MaterialSpinner(Context context) {
        super(context);
        init();
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setKeyListener(null);
        setFocusable(false);
        setOnClickListener(v -> showDropDown());
    }

    /**
     * Every row stays in the list whatever text the field shows.
     */
    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
    }
}
