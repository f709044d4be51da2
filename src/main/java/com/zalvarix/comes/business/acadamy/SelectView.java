/*
 * A selectable tile that inflates select_view_layout into itself and keeps references to its
 * section background, its selected marker and its label. Each constructor runs initFrameLayout, so
 * every tile starts unchecked. setChecked then switches the background, the marker's visibility
 * and the text color together.
 */
package com.zalvarix.comes.business.acadamy;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvarix.comes.R;

public class SelectView extends FrameLayout {

    /**
     * Background area of the tile, restyled whenever the checked state changes.
     */
    private View bachelorSection;
    /**
     * Marker that is shown only while the tile is checked.
     */
    private View bachelorSelect;
    private TextView bachelorText;

    public SelectView(Context context) {
        super(context);
        initFrameLayout();
    }

    private void initFrameLayout() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.select_view_layout, this, true);
        bachelorSection = view.findViewById(R.id.bachelor);
        bachelorSelect = view.findViewById(R.id.bachelor_selected);
        bachelorText = (TextView) view.findViewById(R.id.bachelor_txt);
        // Starts unchecked, so the view matches the unchecked style before any caller sets a
        // state.
        setChecked(false);
    }

    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFrameLayout();
    }

    public SelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFrameLayout();
    }

    /**
     * Checked uses the ff6767 drawable, a shown marker and a text color of the same hue; unchecked
     * uses the light grey drawable, hides the marker with GONE and uses dark text.
     */
    public void setChecked(boolean checked) {
        if (checked) {
            bachelorSection.setBackgroundResource(R.drawable.round_rect_ff6767);
            bachelorSelect.setVisibility(View.VISIBLE);
            bachelorText.setTextColor(Color.parseColor("#ffff6767"));
        } else {
            bachelorSection.setBackgroundResource(R.drawable.round_rect_fff5f5f7);
            bachelorSelect.setVisibility(View.GONE);
            bachelorText.setTextColor(Color.parseColor("#ff333333"));
        }
    }

    /**
     * Changes only the label; the checked styling stays as it was.
     */
    public void setBachelorText(String text) {
        bachelorText.setText(text);
    }
}
