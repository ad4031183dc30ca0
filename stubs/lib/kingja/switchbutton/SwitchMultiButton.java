/*
 * Stand-in for SwitchMultiButton of the KingJA SwitchButton library (lib.kingja.switchbutton): a row of
 * tabs of which one is selected. The tab labels come from the layout's android:entries (a string
 * array); tapping another tab selects it and tells the OnSwitchListener.
 */
package lib.kingja.switchbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwitchMultiButton extends LinearLayout {

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    private int selectedTab = 0;
    private OnSwitchListener onSwitchListener;

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] tabs = a.getTextArray(0);
        a.recycle();
        if (tabs != null) {
            for (int i = 0; i < tabs.length; i++) {
                final int position = i;
                TextView tab = new TextView(context);
                tab.setText(tabs[i]);
                tab.setGravity(Gravity.CENTER);
                tab.setPadding(24, 12, 24, 12);
                tab.setOnClickListener(v -> select(position));
                addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
        showSelection();
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    private void select(int position) {
        if (position == selectedTab) {
            return;
        }
        selectedTab = position;
        showSelection();
        if (onSwitchListener != null) {
            onSwitchListener.onSwitch(position, ((TextView) getChildAt(position)).getText().toString());
        }
    }

    // The selected tab is orange with black text; the others are grey with white text.
    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == selectedTab;
            tab.setBackgroundColor(selected ? Color.rgb(0xF5, 0xA6, 0x23) : Color.rgb(0x55, 0x5E, 0x6A));
            tab.setTextColor(selected ? Color.BLACK : Color.WHITE);
        }
    }
}
