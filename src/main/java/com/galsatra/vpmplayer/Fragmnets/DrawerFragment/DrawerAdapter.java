/*
 * Binds the drawer list. items and icons are matched by position, and getCount uses items alone.
 * Row views are recycled through a holder kept in each view's tag, so findViewById runs only when
 * a row is first inflated.
 */
package com.galsatra.vpmplayer.Fragmnets.DrawerFragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsatra.vpmplayer.R;

import java.util.List;

/**
 * Drawer rows: each row shows the icon and the text at the same position of the two lists.
 */
public class DrawerAdapter extends BaseAdapter {

    private List<String> items;
    /**
     * Drawable resource ids; this list needs at least as many entries as items, or icons.get
     * throws.
     */
    private List<Integer> icons;
    private LayoutInflater inflater;

    public DrawerAdapter(Context context, List<String> items, List<Integer> icons) {
        this.items = items;
        this.icons = icons;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mHolder holder;
        // A null convertView means no recycled row, so one is inflated and its holder stored in
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.drawer_list_item, parent, false);
            holder = new mHolder();
            holder.ivIcon = convertView.findViewById(R.id.ivDrawerIcon);
            holder.tvTitle = convertView.findViewById(R.id.tvDrawerTitle);
            convertView.setTag(holder);
        } else {
            holder = (mHolder) convertView.getTag();
        }
        // Both views are set on every call, because a recycled row still shows its previous
        // content.
        holder.ivIcon.setImageResource(icons.get(position));
        holder.tvTitle.setText(items.get(position));
        return convertView;
    }

    class mHolder {
        ImageView ivIcon;
        TextView tvTitle;
    }
}
