/*
 * Fills a list of playlist videos for a ViewPlaylistItem. For each row, getView inflates or reuses
 * a view and shows the video's name, thumbnail, age relative to now and duration. Tapping the row,
 * title or thumbnail plays the item through viewPlaylistItem.onItemClick. The options button opens
 * a popup that plays the item, edits its title through ShowUpdateTitlePopup, or deletes it through
 * a CustomDialogClass, and its visible entries depend on preferences read from the main activity.
 * The item list is static, so building a new adapter replaces the list that getCount, getItem and
 * every menu handler read.
 */
package com.galsatra.vpmplayer.Fragmnets.ViewPlayList;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galsatra.vpmplayer.Activities.CustomDialogClass;
import com.galsatra.vpmplayer.Fragmnets.SearchVideos.pojo.PlaylistVideos;
import com.galsatra.vpmplayer.Helper.Utilities;
import com.galsatra.vpmplayer.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class CustomBaseAdapterViewPlaylistItem extends BaseAdapter implements View.OnClickListener {
    /**
     * Holder of the row most recently bound; it is a field, not a local, so each getView call
     * overwrites it.
     */
    public mHolder holder;
    public static int item_id;
    /**
     * Static and raw-typed; elements are cast to PlaylistVideos when read, so any other element
     * type fails with ClassCastException.
     */
    public static ArrayList list;
    int i = 0;
    Activity activity;
    PlaylistVideos tempValues = null;
    ViewPlaylistItem viewPlaylistItem;
    Context context;
    private LayoutInflater inflater;

    public CustomBaseAdapterViewPlaylistItem(Context context, ViewPlaylistItem viewPlaylistItem, Activity a,
                                             ArrayList d) {

        activity = a;
        this.viewPlaylistItem = viewPlaylistItem;
        CustomBaseAdapterViewPlaylistItem.list = d;
        this.context = context;

        // The inflater comes from the activity argument, not from context, so a must be non-null.
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Log.e("Activity", "Custom Adapter ");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the ID, so an item's ID changes when items before it are added
        // or removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;

        // A fresh row stores its child views in a holder kept as the view's tag, so a recycled
        // convertView skips the findViewById calls.
        if (convertView == null) {

            vi = inflater.inflate(R.layout.view_playlistvideos_item, parent, false);

            holder = new mHolder();


            holder.hTextView = vi.findViewById(R.id.downloadFileName);
            holder.tvVideoCreatedAt = vi.findViewById(R.id.tv_video_created_at);
            holder.hImageView = vi.findViewById(R.id.image);
            holder.ivOptions = vi.findViewById(R.id.deletebutton);
            holder.tvVideoDuration = vi.findViewById(R.id.tv_video_duration);
            holder.btnUpdateVideoTitle = vi.findViewById(R.id.btn_update_video_title);
            holder.etUpdateVideoTitle = vi.findViewById(R.id.et_update_video_title);

            vi.setTag(holder);
        } else {
            holder = (mHolder) vi.getTag();
        }

        tempValues = (PlaylistVideos) list.get(position);
        Log.e("Activity", "Adapter 0");
        // The trailing Z is matched as literal text; the timestamp is written in UTC
        // (Utilities.getCurrentDateTime), so it is parsed in UTC.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        String videoCreatedAt = tempValues.getCreated_at();

        try {
            // Measures age from the parsed creation instant to now with minute resolution, so a
            // video created 5 minutes earlier reads like "5 minutes ago" and seconds are never
            // shown. A null created_at makes parse throw NullPointerException, which is not caught
            // here.
            long fromDate = simpleDateFormat.parse(videoCreatedAt).getTime();
            long toDate = Calendar.getInstance().getTimeInMillis();
            long timeSpan = DateUtils.MINUTE_IN_MILLIS;
            String dateInString = String.valueOf(DateUtils.getRelativeTimeSpanString(fromDate, toDate, timeSpan));
            holder.tvVideoCreatedAt.setText(dateInString);
        } catch (ParseException e1) {
            holder.tvVideoCreatedAt.setText(tempValues.getCreated_at());
            e1.printStackTrace();
        }
        holder.hTextView.setText(tempValues.getName());

        // The duration string is parsed as an int and passed to Utilities.secToTime. When the
        // result is "00:00" or "00:00:00", ignoring case, the row shows "Live" instead. A null or
        // non-integer duration makes parseInt throw NumberFormatException out of getView.
        if (!Utilities.secToTime(Integer.parseInt(tempValues.getDuration())).equalsIgnoreCase("00:00") &&
                !Utilities.secToTime(Integer.parseInt(tempValues.getDuration())).equalsIgnoreCase("00:00:00")) {
            holder.tvVideoDuration.setText(Utilities.secToTime(Integer.parseInt(tempValues.getDuration())));
        } else {
            holder.tvVideoDuration.setText("Live");
        }

        // Glide loads the image from getImage into the row's ImageView; using the application
        // context ties the request to the app rather than to the activity's lifecycle.
        Glide.with(activity.getApplicationContext())
                .load(tempValues.getImage())
                .into(holder.hImageView);

        Log.e("Activity", "Adapter 0");

        vi.setTag(holder);
        // Listeners are created again on every bind because they capture this call's position;
        // otherwise a recycled row would keep acting on the item it showed before.
        vi.setOnClickListener(new OnItemClickListener(position));
        holder.hTextView.setOnClickListener(new OnItemClickListener(position));
        holder.hImageView.setOnClickListener(new OnItemClickListener(position));
        holder.hTextView.setOnLongClickListener(new View.OnLongClickListener() {


            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        holder.btnUpdateVideoTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String videoTitle = holder.etUpdateVideoTitle.getText().toString();

            }
        });

        holder.ivOptions.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(activity, view);
                //Inflating the Popup using xml file
                popup.inflate(R.menu.options_menu);

                // Visibility changes only when the mode is "Safe Mode" and the safe-mode flag is
                // "1"; otherwise each entry keeps the visibility from the menu resource. Entries
                // are addressed by index: index 1 follows the edit-video setting and index 2 the
                // remove-video setting. Reordering options_menu therefore changes which entry each
                // setting hides.
                if (viewPlaylistItem.getMainActivity().getPrefHelper().getMode().equalsIgnoreCase("Safe Mode") &&
                        viewPlaylistItem.getMainActivity().getPrefHelper().getSafeMode().equalsIgnoreCase("1")) {

                    if (viewPlaylistItem.getMainActivity().getPrefHelper().getSafeModeEditVideo().equalsIgnoreCase("0")) {
                        popup.getMenu().getItem(1).setVisible(false);
                    } else {
                        popup.getMenu().getItem(1).setVisible(true);
                    }
                }
                if (viewPlaylistItem.getMainActivity().getPrefHelper().getMode().equalsIgnoreCase("Safe Mode") &&
                        viewPlaylistItem.getMainActivity().getPrefHelper().getSafeMode().equalsIgnoreCase("1")) {
                    if (viewPlaylistItem.getMainActivity().getPrefHelper().getSafeModeRemoveVideo().equalsIgnoreCase("0")) {
                        popup.getMenu().getItem(2).setVisible(false);
                    } else {
                        popup.getMenu().getItem(2).setVisible(true);
                    }
                }

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each action uses the position captured when this row was bound.
                        switch (item.getItemId()) {
                            case R.id.play:
                                viewPlaylistItem.onItemClick(position);
                                break;
                            case R.id.edit:
                                viewPlaylistItem.ShowUpdateTitlePopup(position);

                                break;
                            case R.id.delete:
                                // The chosen item's name, position, duration and playlist item ID
                                // go into static fields of CustomDialogClass. These are set before
                                // the dialog is built, and the dialog receives only the activity
                                // and null.
                                CustomDialogClass.customfilename = ((PlaylistVideos) list.get(position)).getName();
                                CustomDialogClass.mPosition = position;
                                CustomDialogClass.status = 1;
                                CustomDialogClass.item_duration = ((PlaylistVideos) list.get(position)).getDuration();
                                CustomDialogClass.ID = ((PlaylistVideos) list.get(position)).getPlaylistItemID();
                                CustomDialogClass cdd = new CustomDialogClass(activity, null);
                                cdd.show();
                                break;
                        }
                        // Returns false for every entry, including unmatched IDs.
                        return false;
                    }
                });
                //displaying the popup
                popup.show();

            }
        });


        return vi;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {
        Log.v("CustomAdapter", "=====Row button clicked=====");
    }

    /**
     * Caches a row's child views so that rebinding a recycled row reaches them without searching.
     */
    class mHolder {
        TextView hTextView;
        ImageView hImageView;
        ImageView ivOptions;
        TextView tvVideoCreatedAt;
        TextView tvVideoDuration;
        EditText etUpdateVideoTitle;
        Button btnUpdateVideoTitle;
    }

    /**
     * Passes a long press at its stored position to viewPlaylistItem.onItemLongClick and returns
     * false, leaving the event unconsumed.
     */
    public class OnItemLongClickListener implements View.OnLongClickListener {
        private int position;

        public OnItemLongClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View view) {

            viewPlaylistItem.onItemLongClick(position);
            return false;
        }
    }

    /**
     * Passes a tap to viewPlaylistItem.onItemClick with the position captured at construction;
     * getView attaches one to the row, its title and its thumbnail.
     */
    private class OnItemClickListener implements View.OnClickListener {
        private int mPosition;

        OnItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View view) {
            viewPlaylistItem.onItemClick(mPosition);
        }



    }


}
