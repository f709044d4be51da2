/*
 * Holds the adapter that feeds a list of strings to a ListView, one row per string. Each row shows
 * its string in list_view_dialog_text of item_list_view_dialog, and rows handed back for recycling
 * are reused.
 */
package com.zalvarix.comes.zenvetia.course.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvarix.comes.R;

import java.util.List;

/**
 * A dialog's list of choices: one line of text each, tapped to choose (the timetable's course
 * package picker).
 */
public class ListViewDialog {

    public static class ListViewDialogAdapter extends BaseAdapter {
        private final Context context;
        /**
         * The caller's list is held as given, so changes to it show when the list view next
         * redraws.
         */
        private final List<String> datas;

        public ListViewDialogAdapter(Context context, List<String> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so no rows are drawn and getItem is never asked for
            // one.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public String getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // A row's id is its position in the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its view and only has its text reset; a new one is inflated
            // unattached because the list view adds it itself.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.item_list_view_dialog, parent, false);
            ((TextView) view.findViewById(R.id.list_view_dialog_text)).setText(getItem(position));
            return view;
        }
    }
}
