/*
 * Feeds a spinner from a list of BasicModel items and draws its closed view from spinner_list_item
 * with the item's text. Count and items are read straight from the caller's list object, which is
 * also handed to ArrayAdapter.
 */
package com.cynerel.app.common.adaptors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynerel.app.R;
import com.cynerel.app.common.api.model.BasicModel;

import java.util.List;

public class SpinnerAdaptor extends ArrayAdapter<BasicModel> {

    List<BasicModel> basicModelList;

    public SpinnerAdaptor(Context context, int textviewResId, List<BasicModel> objects) {
        super(context, textviewResId, objects);
        this.basicModelList = objects;
    }

    @Nullable
    @Override
    public BasicModel getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return basicModelList.get(position);
    }

    @Override
    public int getCount() {
        return basicModelList.size();
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, hence the lint
        // suppression. Drop-down rows are not overridden, so ArrayAdapter builds them from
        // textviewResId.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("ViewHolder") View row = inflater.inflate(R.layout.spinner_list_item, null);
        TextView tvText = row.findViewById(R.id.tvItemText);
        tvText.setText(basicModelList.get(position).getText());
        return row;
    }
}
