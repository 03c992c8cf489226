/*
 * Lists the videos stored for one local playlist, read from the SQLite table playlistItem by
 * playlist id, in a ListView backed by CustomBaseAdapterViewPlaylistItem. NewInstance puts the
 * name and id in the arguments. onViewCreated reads them, opens a writable database and wires the
 * click listeners. onResume records the current playlist in DataHolder and preferences, then
 * LoadData rebuilds the list. onItemClick and play_all start CustomPlayer from a row or from the
 * first row, and ShowUpdateTitlePopup renames a row and reloads. Static fields (adapter, mydb,
 * newDB, playlist_videos, the views) and the DataHolder singleton carry state to other screens.
 */
package com.galsatra.vpmplayer.Fragmnets.ViewPlayList;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsatra.vpmplayer.Activities.Player.CustomPlayer;
import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.DB.DatabaseHelper2;
import com.galsatra.vpmplayer.DataCenter.DataCenter;
import com.galsatra.vpmplayer.DataCenter.DataHolder;
import com.galsatra.vpmplayer.Fragmnets.BaseSupportFragment;
import com.galsatra.vpmplayer.Fragmnets.SearchVideos.SearchPagination;
import com.galsatra.vpmplayer.Fragmnets.SearchVideos.pojo.PlaylistVideos;
import com.galsatra.vpmplayer.Helper.Utilities;
import com.galsatra.vpmplayer.R;
import com.galsatra.vpmplayer.WebServices.WebRequestInterface;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;

public class ViewPlaylistItem extends BaseSupportFragment {
    ListView lv;
    ImageView ivAddList;
    TextView text;
    public static Button playall;
    private AdView mAdView;
    private View parentView;
    public static final String KEY = "YOUR_API_KEY";

    public static int status;
    ArrayList<PlaylistVideos> playlist;
    /**
     * ListView scroll state taken in onPause and reapplied in onResume after LoadData has rebuilt
     * the rows.
     */
    Parcelable state;

    /**
     * Static, and replaced by a fresh adapter over the same playlist list on every LoadData call.
     */
    public static CustomBaseAdapterViewPlaylistItem adapter;
    @BindView(R.id.menuicon)
    ImageView btnBack;
    public static DatabaseHelper2 mydb;
    public static SQLiteDatabase newDB;
    public static TextView tvEmptyList;
    Dialog myDialog;

    public static ImageView ivPlayAll;
    /**
     * These string fields are per-row scratch values that LoadData overwrites for each cursor row
     * before copying them into a PlaylistVideos.
     */
    String videoitem_id;
    String playlist_id;
    String video_name;
    String video_id;
    String image;
    String video_duration;
    String video_created_at;
    String playlistID;
    String id;
    String playlistName;
    private YouTubePlayerView playerView;
    /**
     * play_all assigns the same list object as playlist here, not a copy. A later LoadData clears
     * and refills that object, so this field shows those changes too.
     */
    public static ArrayList<PlaylistVideos> playlist_videos;

    /**
     * The name and ID go into the arguments, which survive a recreation of the fragment;
     * onViewCreated reads them into the fields that onResume and LoadData read.
     */
    public static ViewPlaylistItem NewInstance(String playlistName, String playListID) {
        ViewPlaylistItem myFragment = new ViewPlaylistItem();
        Bundle args = new Bundle();
        args.putString("playlistName", playlistName);
        args.putString("playlistID", playListID);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.view_playlistvideos_fragment, container, false);
        ButterKnife.bind(this, parentView);
        return parentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playlistName = getArguments().getString("playlistName");
        playlistID = getArguments().getString("playlistID");
        // mydb and newDB are static and shared across instances. isNotInPlaylist and
        // addSelectedVideos also depend on this handle, so they need a view to have been created
        // first. Every user reads the static field when it runs, so the previous helper is closed
        // here.
        if (mydb != null) {
            mydb.close();
        }
        mydb = new DatabaseHelper2(getContext());
        Log.e("DATABASE"," 2");
        newDB = mydb.getWritableDatabase();
        // One dialog is kept for the fragment's life, and ShowUpdateTitlePopup replaces its
        // content view on each call.
        myDialog = new Dialog(getMainActivity());

        text = view.findViewById(R.id.medianame);
        tvEmptyList = view.findViewById(R.id.tv_empty_list);
        ivPlayAll = view.findViewById(R.id.iv_play_all);
        ivPlayAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play_all();
            }
        });
        text.setText(playlistName);
        Log.e("Activity", "ViewPlaylistItem id1" + id);
        lv = view.findViewById(R.id.playlistlistview1);
        lv.smoothScrollToPosition(10);
        playlist = new ArrayList<>();
        playall = view.findViewById(R.id.view_playlist);
        ivAddList = view.findViewById(R.id.iv_add_list);
        ivAddList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToAddListScreen(playlistID);
            }
        });
        tvEmptyList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToAddListScreen(playlistID);
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMainActivity().onBackPressed();
            }
        });
    }

    public void hidePlayAll(){
        ivPlayAll.setVisibility(View.GONE);
    }
    public void showPlayAll(){
        ivPlayAll.setVisibility(View.VISIBLE);
    }

    /**
     * Opens SearchPagination with this playlist's id and name as a new fragment, so videos can be
     * added to it; the lists are rebuilt by LoadData when this fragment resumes.
     */
    private void navigateToAddListScreen(String playlistID) {
        getMainActivity().addFragment(SearchPagination.NewInstance(String.valueOf(playlistID),playlistName,0),"");
    }

    /**
     * Shows a blocking progress dialog for 1500 ms, then dismisses it and reruns LoadData. The
     * Handler binds to the calling thread's Looper, so this must be called from a thread that has
     * one, such as the main thread.
     */
    public void ShowWaitPopupAndReload() {
        final ProgressDialog ringProgressDialog = ProgressDialog.show(getMainActivity(), "", "Please wait...", true);
        ringProgressDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ringProgressDialog.dismiss();
                LoadData();
            }
        }, 1500);
    }

    @Override
    public void onPause() {
        // Save ListView state @ onPause
        state = lv.onSaveInstanceState();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppConstant.FRAGMENT_TAG = "ViewPlaylistItem";
        DataHolder.getInstance().dataHelper.setPlaylist_name(playlistName);
        DataHolder.getInstance().dataHelper.setPlaylist_id(playlistID);
        getMainActivity().getPrefHelper().saveData(playlistName,playlistID,"category");
        LoadData();
        // state is null on the first resume, so nothing is restored then; later resumes reuse what
        // onPause saved.
        if (state != null) {
            // LoadData only attaches the adapter inside its row loop, so setting it again here
            // makes sure the restored state applies to an attached adapter even when no rows were
            // found.
            lv.setAdapter(adapter);
            lv.onRestoreInstanceState(state);
        }
    }

    private void LoadData() {
        // Empties the shared list and detaches the ListView first, so old rows are not shown while
        // the query refills the list.
        playlist.clear();
        adapter = new CustomBaseAdapterViewPlaylistItem(getContext(), ViewPlaylistItem.this, getMainActivity(), playlist);
        lv.setAdapter(null);
        adapter.notifyDataSetChanged();
        String SCRIPT = "SELECT ITEM_ID , ITEM_NAME , ITEM_URL , ITEM_IMAGE , PLAYLIST_ID , ITEM_DURATION , ITEM_ADDED_AT FROM playlistItem where PLAYLIST_ID = ?";
        Log.e("Activity", "SCRIPT " + SCRIPT);
        // The playlist id is bound as a query argument rather than joined into the SQL text.
        Cursor cursor = newDB.rawQuery(SCRIPT, new String[]{String.valueOf(playlistID)});
        Log.e("Activity", "Cursor 1");
        Log.e("Activity", "Cursor count " + cursor.getCount());
        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop body
        // never runs and playlist stays empty.
        cursor.moveToFirst();
        Log.e("Activity", "Cursor 2");
        while (cursor.isAfterLast() == false) {
            Log.e("Activity", "Cursor 3");
            // Each getColumnIndex name must match a column in the SELECT list above, or the lookup
            // fails for that column.
            videoitem_id = cursor.getString(cursor.getColumnIndex("ITEM_ID"));
            playlist_id = cursor.getString(cursor.getColumnIndex("PLAYLIST_ID"));
            video_name = cursor.getString(cursor.getColumnIndex("ITEM_NAME"));
            Log.e("Activity", " Name " + video_name);
            video_id = cursor.getString(cursor.getColumnIndex("ITEM_URL"));
            Log.e("Activity", " Name " + video_id);
            image = cursor.getString(cursor.getColumnIndex("ITEM_IMAGE"));
            Log.e("Activity", " Name " + image);
            video_duration = cursor.getString(cursor.getColumnIndex("ITEM_DURATION"));
            video_created_at = cursor.getString(cursor.getColumnIndex("ITEM_ADDED_AT"));
            PlaylistVideos item = new PlaylistVideos();
            item.setPlaylistItemID(videoitem_id);
            item.setPlaylistID(playlist_id);
            item.setName(video_name);
            item.setDuration(video_duration);
            item.setCreated_at(video_created_at);
            Log.e("Activity", " Name " + item.getName());
            item.setVideoID(video_id);
            Log.e("Activity", " Name " + item.getVideoID());
            item.setImage(image);
            Log.e("Activity", " Name " + item.getImage());
            playlist.add(item);
            // Because the adapter is attached here, it reaches the ListView only when at least one
            // row exists.
            lv.setAdapter(adapter);
            Log.e("Activity", "Cursor 2");
            cursor.moveToNext();
            Log.e("Activity", "Cursor 2");
        }
        cursor.close();
        adapter.notifyDataSetChanged();
        // An empty result shows the empty text and hides play all, which needs a first row.
        if (playlist.size() > 0){
            tvEmptyList.setVisibility(View.GONE);
            ivPlayAll.setVisibility(View.VISIBLE);
        }

        if (playlist.size() == 0) {
            // This is the same view as playall. INVISIBLE hides it but keeps its layout space,
            // unlike the GONE used for ivPlayAll.
            parentView.findViewById(R.id.view_playlist).setVisibility(View.INVISIBLE);
            tvEmptyList.setVisibility(View.VISIBLE);
            ivPlayAll.setVisibility(View.GONE);
        } else {
            parentView.findViewById(R.id.view_playlist).setVisibility(View.VISIBLE);
        }

    }

    /**
     * For each video in DataHolder.temp, requests its details through DataCenter and, in the
     * callback, inserts it into the playlist held in DataHolder.play_list_id. finalTime is taken
     * once, so all videos added in one call share a timestamp. The callback reads temp by index
     * when it runs, so temp must keep the same order until every callback has run.
     */
    private void addSelectedVideos() {
        String finalTime = Utilities.getCurrentDateTime();
        if (DataHolder.getInstance().temp != null && DataHolder.getInstance().temp.size() != 0) {
            for (int i = 0; i < DataHolder.getInstance().temp.size(); i++) {
                final int finalPosition = i;
                DataCenter.getInstance().getVideoDetails(DataHolder.getInstance().temp.get(i).getId().getVideoId(), new WebRequestInterface() {
                    @Override
                    public void reloadView(String duration, String status) {
                        if (status.equalsIgnoreCase("1")) {
                            if (isNotInPlaylist(DataHolder.getInstance().temp.get(finalPosition).getId().getVideoId(), String.valueOf(DataHolder.getInstance().play_list_id))) {
                                // On status "1", duration is passed as the item's duration and
                                // also added to the playlist's total. The isNotInPlaylist check
                                // above keeps a video from being inserted twice into the same
                                // playlist.
                                mydb.onInsertPlaylistItem(DataHolder.getInstance().temp.get(finalPosition).getSnippet().getTitle(), String.valueOf(DataHolder.getInstance().temp.get(finalPosition).getId().getVideoId()), DataHolder.getInstance().temp.get(finalPosition).getSnippet().getThumbnails().getDefault().getUrl(), Integer.valueOf(DataHolder.getInstance().play_list_id), duration, finalTime);
                                mydb.onUpdateItemDuration(duration, String.valueOf(DataHolder.getInstance().play_list_id),"Add");
                            }
                        }
                    }
                });

            }
            // callTemp is cleared once the loop has issued all the requests, not when their
            // callbacks return.
            DataHolder.getInstance().callTemp = false;
        }
    }

    /**
     * Returns true when no row has both this ITEM_URL (the video id) and this PLAYLIST_ID. Both
     * values are bound as strings, so the playlist id is compared as text.
     */
    public boolean isNotInPlaylist(String video_id, String playlist_id) {
        String SCRIPT = "SELECT ITEM_URL FROM playlistItem WHERE ITEM_URL = ? AND PLAYLIST_ID = ?";
        Cursor cursor = newDB.rawQuery(SCRIPT, new String[]{video_id, playlist_id});
        Log.e("DATABASE", "CURSOR " + cursor);
        if (cursor.getCount() == 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * mPosition must be a valid index into playlist. This path sets player_status 0, where
     * play_all sets 1, and it also records the row's playlist id in DataHolder before starting the
     * player.
     */
    public void onItemClick(int mPosition) {
        CustomPlayer.player_status = 0;
        Intent intent = new Intent(getMainActivity(), CustomPlayer.class);
        intent.putExtra("TITLE", playlist.get(mPosition).getName());
        intent.putExtra("IMAGE", playlist.get(mPosition).getImage());
        intent.putExtra("VIDEO_ID", playlist.get(mPosition).getVideoID());
        intent.putExtra("PLAYLIST_ID", playlist.get(mPosition).getPlaylistID());
        DataHolder.getInstance().dataHelper.setPlaylist_id(playlist.get(mPosition).getPlaylistID());
        intent.putExtra("PLAYLIST_ITEM_ID", playlist.get(mPosition).getPlaylistItemID());
        intent.putExtra("PLAYLIST_ITEM_DURATION", playlist.get(mPosition).getDuration());
        Log.e("Activity", "Playlist ID " + playlist.get(mPosition).getPlaylistID());
        startActivity(intent);
    }

    public void onItemLongClick(int mPosition) {

    }

    /**
     * Reads playlist.get(0), so it needs at least one row. LoadData hides ivPlayAll when the list
     * is empty, and onResume runs LoadData before the user can tap.
     */
    public void play_all() {
        CustomPlayer.player_status = 1;
        CustomPlayer.mposition = 0;
        Intent intent = new Intent(getMainActivity(), CustomPlayer.class);
        intent.putExtra("TITLE", playlist.get(0).getName());
        intent.putExtra("IMAGE", playlist.get(0).getImage());
        intent.putExtra("VIDEO_ID", playlist.get(0).getVideoID());
        intent.putExtra("PLAYLIST_ID", playlist.get(0).getPlaylistID());
        intent.putExtra("PLAYLIST_ITEM_ID", playlist.get(0).getPlaylistItemID());
        // CustomPlayer gets the whole list through this static field, with mposition 0 marking the
        // first row as the starting point.
        playlist_videos = playlist;
        Log.e("Activity", "Playlist ID " + playlist.get(0).getPlaylistID());
        startActivity(intent);
    }

    /**
     * Prefills the dialog with the row's current name. Update writes the edited text by
     * PLAYLIST_ITEM_ID, with no check for empty text, and then reloads so the list shows the new
     * name.
     */
    public void ShowUpdateTitlePopup(int mPosition) {
        final PlaylistVideos item = playlist.get(mPosition);
        myDialog.setContentView(R.layout.custom_update_title_popup);
        TextView closeDialog = myDialog.findViewById(R.id.txtclose);
        TextView tvDialogTitle = myDialog.findViewById(R.id.tvDialogTitle);
        Button createButton = myDialog.findViewById(R.id.btn_creat_list);
        final EditText etCreateList = myDialog.findViewById(R.id.et_creat_ist);
        etCreateList.setText(item.getName());
        tvDialogTitle.setText("Edit Playlist Name");
        createButton.setText("Update");
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });

        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                mydb.onUpdateItemName(etCreateList.getText().toString(), item.getPlaylistItemID());
                LoadData();
            }
        });
        // The transparent window background lets the popup layout's own shape show instead of the
        // default dialog frame.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppConstant.FRAGMENT_REMOVE = "PinCodeFragment";
    }

}
