/*
 * Backs a keyword list. Each row shows one string from the list it was given, plus a lock icon
 * whose tap hands that string to the owning FilterKeywordFragment. The list is stored by
 * reference, so when the fragment clears and refills its own keywords list, the adapter sees the
 * same contents.
 */
package com.galsatra.vpmplayer.Fragmnets.FilterKeyword;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsatra.vpmplayer.R;

import java.util.ArrayList;

class CustomBaseAdapterFilterKeyword extends BaseAdapter implements View.OnClickListener {

    int i = 0;
    public mHolder holder;
    String tempValues = null;
    Activity activity;
    ArrayList<String> list;
    private LayoutInflater inflater;
    public static int item_id;
    private FilterKeywordFragment filterKeywordFragment;

    public CustomBaseAdapterFilterKeyword(FilterKeywordFragment filterKeywordFragment, Activity activity, ArrayList name) {
        this.activity = activity;
        this.list = name;
        this.filterKeywordFragment=filterKeywordFragment;
        // The inflater is fetched once here and reused for every new row.
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.e("Activity", "Custom Adapter ");
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        View lowLayout = v;

        // A recycled row already carries its holder in its tag, so only new rows are inflated and
        // searched for their child views.
        if (lowLayout == null) {
            lowLayout = inflater.inflate(R.layout.categories_list_item, parent, false);
            holder = new mHolder();
            holder.r = lowLayout.findViewById(R.id.r);
            holder.hTextView = lowLayout.findViewById(R.id.playlisttextView1);
            holder.icLock = lowLayout.findViewById(R.id.ic_lock);
            lowLayout.setTag(holder);
        } else {
            holder = (mHolder)  lowLayout.getTag();
        }
        tempValues = list.get(position);
        Log.e("Activity", "Adapter 0");

        holder.hTextView.setText(tempValues);
        lowLayout.setTag(holder);
        // A fresh listener is attached on each bind to capture this row's position, because
        // recycled rows move between positions.
        holder.icLock.setOnClickListener(new OnItemClickListener(position));
        return lowLayout;
    }

    @Override
    public void onClick(View view) {
        Log.v("CustomAdapter", "=====Row button clicked=====");
    }

    private class OnItemClickListener implements View.OnClickListener {
        private int mPosition;

        OnItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View arg0) {
            // The fragment deletes the keyword and reloads its list; notifyDataSetChanged then
            // redraws this adapter from the shared list.
            filterKeywordFragment.onItemClick(list.get(mPosition));
            notifyDataSetChanged();
        }
    }
    class mHolder {
        TextView hTextView;
        ImageView icLock;
        RelativeLayout r;
    }
}
