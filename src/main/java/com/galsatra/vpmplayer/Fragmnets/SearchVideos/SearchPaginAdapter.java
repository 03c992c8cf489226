/*
 * Shows search result videos as rows with a thumbnail, title, relative publish time and a toggle
 * that adds or removes the video from one playlist. Each bind asks the SearchPagination for
 * playlist membership and safe-mode settings, and row clicks call back into it to add or remove a
 * video. Tapping a row opens CustomPlayer with the video's id, title and thumbnail URL. The list
 * is filled only through addAll or replaceWith, which swap its whole content and send the matching
 * change notifications.
 */
package com.galsatra.vpmplayer.Fragmnets.SearchVideos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galsatra.vpmplayer.Activities.Player.CustomPlayer;
import com.galsatra.vpmplayer.Fragmnets.SearchVideos.pojo.Item;
import com.galsatra.vpmplayer.Fragmnets.SearchVideos.pojo.Snippet;
import com.galsatra.vpmplayer.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.TimeZone;

public class SearchPaginAdapter extends RecyclerView.Adapter<SearchPaginAdapter.VideoViewHolder> {

    private Activity activity;
    /**
     * Backing list for every position. The constructor leaves it empty, so rows appear only after
     * addAll or replaceWith.
     */
    private List<Item> items = new ArrayList<>();
    Context context;
    /**
     * Supplies playlist membership checks, the add and remove actions, and, through its main
     * activity, the safe-mode preferences read on each bind.
     */
    private SearchPagination search;
    /**
     * Playlist that membership checks in onBindViewHolder are made against, passed as a string.
     */
    private String play_list_id;

    public SearchPaginAdapter(Context context, List<Item> items, SearchPagination search, String play_list_id) {
        this.context = context;
        this.search = search;
        this.play_list_id = play_list_id;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row, parent, false);

        return new VideoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, int position) {

        // Snippet and item are final because the click listeners below capture them for this
        // position.
        final Snippet snippet = items.get(position).getSnippet();
        final Item item = items.get(position);

        String thumbnailURL = snippet.getThumbnails().getDefault().getUrl();
        Glide.with(holder.itemView.getContext())
                .load(thumbnailURL)
                .into(holder.hImageView);
        // The quoted 'Z' is a literal, so the zone is set to the UTC it stands for. A value without
        // milliseconds fails to parse.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String partIsoDate = snippet.getPublishedAt();
        holder.hTextView.setText(snippet.getTitle());
        String relativetime;
        try {

            long dv = format.parse(partIsoDate).getTime();
            // Minute resolution rounds to whole minutes, e.g. "5 minutes ago".
            relativetime = String.valueOf(DateUtils.getRelativeTimeSpanString(dv, Calendar.getInstance().getTimeInMillis(), DateUtils.MINUTE_IN_MILLIS));
            holder.hTextViewTest.setText(relativetime);

        } catch (ParseException e) {
            e.printStackTrace();
            // If the timestamp does not match the pattern, the raw publishedAt text is shown
            // instead of a relative time.
            holder.hTextViewTest.setText(snippet.getPublishedAt());
        }

        // Exactly one of the two icons is visible: the add icon when the video is not yet in the
        // playlist, the added icon when it is.
        if (search.isNotInPlaylist(String.valueOf(item.getId().getVideoId()), String.valueOf(play_list_id))) {
            holder.ivAddVToList.setVisibility(View.VISIBLE);
            holder.ivAddedVToList.setVisibility(View.GONE);
        } else {
            holder.ivAddVToList.setVisibility(View.GONE);
            holder.ivAddedVToList.setVisibility(View.VISIBLE);
        }

        // The add control is hidden only when the mode is "Safe Mode", safe mode is "1" and adding
        // is "0". Outside safe mode its visibility is not changed here.
        if (search.getMainActivity().getPrefHelper().getMode().equalsIgnoreCase("Safe Mode")
                && search.getMainActivity().getPrefHelper().getSafeMode().equalsIgnoreCase("1")) {

            if (search.getMainActivity().getPrefHelper().getSafeModeAddVedio()
                    .equalsIgnoreCase("0")) {

                holder.mll_add_vedio_to_list.setVisibility(View.GONE);

            } else {

                holder.mll_add_vedio_to_list.setVisibility(View.VISIBLE);
            }
        }

        // Adding only swaps the two icons on this row and calls addVideo. The other rows are not
        // rebound.
        holder.mll_add_vedio_to_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.ivAddVToList.setVisibility(View.GONE);
                holder.ivAddedVToList.setVisibility(View.VISIBLE);
                search.addVideo(item);
            }
        });

        holder.ivAddedVToList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.ivAddVToList.setVisibility(View.VISIBLE);
                holder.ivAddedVToList.setVisibility(View.GONE);
                search.removeVideo(item);
                // Rebinds every row so the add and remove icons are recomputed from
                // isNotInPlaylist.
                notifyDataSetChanged();
            }
        });

        holder.RLMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the player's static status before it is launched for the new video.
                CustomPlayer.player_status = 0;
                Intent i = new Intent(context, CustomPlayer.class);
                i.putExtra("VIDEO_ID", item.getId().getVideoId());
                i.putExtra("TITLE", snippet.getTitle());
                i.putExtra("IMAGE", snippet.getThumbnails().getDefault().getUrl());
                // NEW_TASK lets startActivity run from the stored context even when that context
                // is not an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the content and reports an insertion that starts at the old size. For example,
     * going from 10 to 30 items notifies 20 items inserted at position 10.
     */
    public void addAll(Collection<Item> items) {

        int lastIndexRemove = this.items.size();

        this.items.clear();
        this.items.addAll(items);
        notifyItemRangeInserted(lastIndexRemove, this.items.size() - lastIndexRemove);

    }

    /**
     * A null collection is ignored. The overlapping range is reported as changed, then the tail is
     * reported as removed or inserted. For example, 5 items before and 3 after gives changed 0..2
     * and 2 removed starting at 3.
     */
    public void replaceWith(Collection<Item> playlist) {

        if (playlist != null) {
            final int sizeBefore = items.size();
            final int sizeAfter = playlist.size();
            final int diff = sizeBefore - sizeAfter;

            items.clear();
            items.addAll(playlist);

            if (diff > 0) {
                notifyItemRangeChanged(0, sizeAfter);
                notifyItemRangeRemoved(sizeAfter, diff);
            } else if (diff < 0) {
                notifyItemRangeChanged(0, sizeBefore);
                notifyItemRangeInserted(sizeBefore, -diff);
            } else {
                notifyItemRangeChanged(0, sizeAfter);
            }

        }
    }


    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the slot rather than the video in it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }

    /**
     * Looks up the row's views once when the holder is created, so binds do not repeat
     * findViewById.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView hTextView, hTextViewTest;
        ImageView hImageView, ivAddVToList, ivAddedVToList;
        LinearLayout mll_add_vedio_to_list;
        RelativeLayout RLMain;

        VideoViewHolder(View itemView) {
            super(itemView);
            hTextView = itemView.findViewById(R.id.video_title);
            hTextViewTest = itemView.findViewById(R.id.test);
            hImageView = itemView.findViewById(R.id.video_thumbnail);
            ivAddVToList = itemView.findViewById(R.id.iv_add_vedio_to_list);
            ivAddedVToList = itemView.findViewById(R.id.iv_added_vedio_to_list);
            mll_add_vedio_to_list = itemView.findViewById(R.id.ll_add_vedio_to_list);
            RLMain = itemView.findViewById(R.id.RLMain);
        }

    }
}
