/*
 * Fills each row of the fragment's playlist list from a Playlist object plus two SQLite queries on
 * the fragment's newDB: one counts the playlist's rows in playlistItem, and the other reads its
 * total duration and category from playlistName. Rows are recycled through a view holder stored as
 * the view's tag. A tap on a row or its main views calls the fragment's onItemClick with that
 * row's position. The menu button opens a popup whose choices go to the fragment's open, rename,
 * delete and lock methods. The fragment's newDB must be open whenever rows are drawn.
 */
package com.galsatra.vpmplayer.Fragmnets.AddPlaylist;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.Helper.Utilities;
import com.galsatra.vpmplayer.R;
import com.galsatra.vpmplayer.WebServices.Pojo.Playlist;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CustomBaseAdapterViewPlaylist extends BaseAdapter implements View.OnClickListener {

    /**
     * Holder of the row most recently bound; overwritten on every getView call.
     */
    public mHolder holder;
    int i = 0;
    public static int item_id;
    Playlist tempValues = null;
    Activity activity;
    private LayoutInflater inflater;
    /**
     * Static, so each constructor call replaces the list seen by every adapter instance and by any
     * other class reading this field.
     */
    public static ArrayList list;
    private AddPlaylistFragment addPlaylist;


    public CustomBaseAdapterViewPlaylist(AddPlaylistFragment addPlaylist, Activity a, ArrayList list) {

        activity = a;
        this.list = list;
        this.addPlaylist = addPlaylist;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.e("Activity", "Custom Adapter ");
    }


    public int getCount() {

        return list.size();
    }

    public Object getItem(int position) {

        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    /**
     * Called by the ListView for each visible row, with convertView either null or a recycled row;
     * every label and listener is set again below because a recycled row still carries the
     * previous row's values.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {


        if (convertView == null) {

            // Inflated with attachToRoot false so that the ListView itself adds the row to parent.
            convertView = inflater.inflate(R.layout.view_playlist_item, parent, false);

            holder = new mHolder();
            // Look up the row's views once and keep them in the holder
            holder.r = convertView.findViewById(R.id.r);
            holder.hTextView = convertView.findViewById(R.id.playlisttextView1);
            holder.hTextView2 = convertView.findViewById(R.id.playlisttextView2);
            holder.hTextIcon = convertView.findViewById(R.id.icon_text);
            holder.hTextVideoCount = convertView.findViewById(R.id.txt_secondary);
            holder.iconPlaylist = convertView.findViewById(R.id.icon_playlist);
            holder.hTextViewDuration = convertView.findViewById(R.id.tv_video_duration);
            holder.hTextPlaylistCreatedAt = convertView.findViewById(R.id.tv_playlist_created_at);
            holder.menuBtn = convertView.findViewById(R.id.menu_button);
            holder.icLock = convertView.findViewById(R.id.ic_lock);
            convertView.setTag(holder);
        } else {
            // Get viewholder we already created
            holder = (mHolder) convertView.getTag();
        }

        tempValues = (Playlist) list.get(position);
        Log.e("Activity", "Adapter 0");
        holder.hTextView.setText(tempValues.getName());
        // The icon text is the first character of the name in upper case, e.g. "road trip" gives
        // "R".
        holder.hTextIcon.setText(tempValues.getName().substring(0, 1).toUpperCase());
        holder.iconPlaylist.setColorFilter(tempValues.getColor());
        // Only this cursor's row count is used, as the video count further down; it stays open
        // until the count text has been set.
        Cursor cursor = addPlaylist.newDB.rawQuery("SELECT ITEM_ID FROM playlistItem WHERE PLAYLIST_ID = ?", new String[]{String.valueOf(((Playlist) list.get(position)).getId())});
        Cursor cursorName = addPlaylist.newDB.rawQuery("SELECT TOTAL_DURATION , CATEGORY FROM playlistName WHERE ID = ?", new String[]{String.valueOf(((Playlist) list.get(position)).getId())});
        String totalDuration = "";
        String category = "";
        if (cursorName != null) {
            // If several rows share the id, the loop keeps the last row's values; if there is no
            // row, both strings stay empty.
            if (cursorName.moveToFirst()) {
                do {
                    totalDuration = cursorName.getString(cursorName.getColumnIndex("TOTAL_DURATION"));
                    category = cursorName.getString(cursorName.getColumnIndex("CATEGORY"));
                } while (cursorName.moveToNext());
            }
            cursorName.close();
        }


        Log.e("DATABASE", "CURSOR " + cursor);
        Log.e("DATABASE", "CURSOR COUNT " + cursor.getCount());


        holder.hTextVideoCount.setText(category);
        // The 'Z' is a literal; the timestamp is written in UTC (Utilities.getCurrentDateTime),
        // so it is read in UTC.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String createdAt = ((Playlist) list.get(position)).getCreted_at();
        // createdAt must match the pattern exactly; on a ParseException the trace is printed and
        // the created-at label keeps whatever text the recycled row had.
        try {
            Date date = formatter.parse(createdAt);
            // Relative text with minute resolution, e.g. a playlist created 90 minutes ago shows
            // "1 hour ago".
            String timago = String.valueOf(DateUtils.getRelativeTimeSpanString(date.getTime(), Calendar.getInstance().getTimeInMillis(), DateUtils.MINUTE_IN_MILLIS));
            holder.hTextPlaylistCreatedAt.setText(timago);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Count text: 0 items hides the label, 1 gives "1 video" and 4 gives "4 videos"; the
        // trailing spaces are part of the text.
        if (cursor.getCount() == 0) {

            holder.hTextView2.setVisibility(View.GONE);
        } else if (cursor.getCount() == 1) {
            holder.hTextView2.setVisibility(View.VISIBLE);
            holder.hTextView2.setText("1 video  ");
        } else {
            holder.hTextView2.setVisibility(View.VISIBLE);
            holder.hTextView2.setText(cursor.getCount() + " videos  ");
        }
        cursor.close();
        // The duration label is left blank when the seconds format to all zeros in either the
        // minutes or the hours form, so a zero total shows no "00:00".
        if (!Utilities.secToTime(Integer.parseInt(totalDuration)).equalsIgnoreCase("00:00") && !Utilities.secToTime(Integer.parseInt(totalDuration)).equalsIgnoreCase("00:00:00")) {
            holder.hTextViewDuration.setText(Utilities.secToTime(Integer.parseInt(totalDuration)));
        } else {
            holder.hTextViewDuration.setText("");
        }

        holder.menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //creating a popup menu


                AppConstant.FRAGMENT_REMOVE = "";
                PopupMenu popup = new PopupMenu(activity, view);
                //inflating menu from xml resource
                popup.inflate(R.menu.options_menu_addplaylist);
                // Menu entries are addressed by index. Index 2 is the lock entry, whose title is
                // toggled from the playlist's isLocked flag and read back in the click handler to
                // choose the action.
                if (((Playlist) list.get(position)).getIsLocked().equalsIgnoreCase("yes")) {
                    popup.getMenu().getItem(2).setTitle("Unlock");
                } else {
                    popup.getMenu().getItem(2).setTitle("Lock");
                }
                // Only when the mode is "Safe Mode" and the safe-mode flag is "1" do the remove
                // entry (index 3) and the edit entry (index 1) follow their own flags; otherwise
                // they keep the visibility from the menu resource.
                if (addPlaylist.getMainActivity().getPrefHelper().getMode().equalsIgnoreCase("Safe Mode") && addPlaylist.getMainActivity().getPrefHelper().getSafeMode().equalsIgnoreCase("1")) {
                    if (addPlaylist.getMainActivity().getPrefHelper().getSafeModeRemoveVideo().equalsIgnoreCase("0"))
                        popup.getMenu().getItem(3).setVisible(false);
                    else
                        popup.getMenu().getItem(3).setVisible(true);
                }
                if (addPlaylist.getMainActivity().getPrefHelper().getMode().equalsIgnoreCase("Safe Mode") && addPlaylist.getMainActivity().getPrefHelper().getSafeMode().equalsIgnoreCase("1")) {
                    if (addPlaylist.getMainActivity().getPrefHelper().getSafeModeEditVideo().equalsIgnoreCase("0"))
                        popup.getMenu().getItem(1).setVisible(false);
                    else
                        popup.getMenu().getItem(1).setVisible(true);
                }
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.open:
                                addPlaylist.onItemClick(position);
                                break;
                            case R.id.edit:
                                addPlaylist.ShowUpdateTitlePopup(position);
                                break;
                            case R.id.delete:
                                addPlaylist.deleteItemPopup(position);
                                break;
                            case R.id.lock:
                                // The title set when the menu opened decides the action: "Lock"
                                // sends "lock", and "Unlock" sends "unlock".
                                String lockStatus = item.getTitle().equals("Lock") ? "lock" : "unlock";
                                addPlaylist.lockPlayList(lockStatus, position);
                            default:
                                break;
                        }
                        // Returns false, so the click is reported as not handled; the chosen
                        // action has already been passed to the fragment.
                        return false;
                    }
                });
                //displaying the popup
                popup.show();
            }
        });
        Log.e("Activity", "Adapter 0");

        convertView.setTag(holder);

        // New listeners capture this call's position, so a recycled row reports its current
        // position rather than the position it was first built for.
        convertView.setOnClickListener(new OnItemClickListener(position));
        holder.hTextView.setOnClickListener(new OnItemClickListener(position));
        holder.hTextView2.setOnClickListener(new OnItemClickListener(position));
        holder.iconPlaylist.setOnClickListener(new OnItemClickListener(position));
        holder.hTextPlaylistCreatedAt.setOnClickListener(new OnItemClickListener(position));
        // Long presses on the row container are not consumed, since the handler returns false.
        holder.r.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });
        return convertView;
    }

    /**
     * Forwards a tap to the fragment's onItemClick with the position captured when the row was
     * bound.
     */
    private class OnItemClickListener implements View.OnClickListener {
        private int mPosition;

        OnItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View arg0) {
            addPlaylist.onItemClick(mPosition);
        }
    }

    /**
     * Adapter-level click handler that only logs; getView never registers the adapter itself as a
     * listener.
     */
    @Override
    public void onClick(View v) {

        Log.v("CustomAdapter", "=====Row button clicked=====");
    }


    /********
     * Create a holder Class to contain inflated xml file elements
     ********/
    class mHolder {
        /**
         * Views of one row, looked up once at inflation and reused for as long as the row is
         * recycled.
         */
        TextView hTextView;
        TextView hTextView2;
        TextView hTextViewDuration;
        TextView hTextVideoCount;
        TextView hTextIcon;
        TextView hTextPlaylistCreatedAt;
        ImageView iconPlaylist;
        LinearLayout menuBtn;
        RelativeLayout r;
        ImageView icLock;

    }
}
