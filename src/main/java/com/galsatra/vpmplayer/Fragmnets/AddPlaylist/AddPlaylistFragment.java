/*
 * Shows the user's playlists from the local SQLite database in a pull-to-refresh list, and lets
 * the user create, rename, delete, open and lock them through dialogs. When the view is created,
 * the fragment builds the shared playlist list and adapter and opens a writable database. It then
 * loads the filter keywords and the category names that the dialog spinners use. onResume fills
 * the list from the playlistName table. The static list, adapter and database handle are shared
 * with the adapter and the pin-code screen, which get positions into that list. AppConstant.swap
 * decides whether locked or unlocked playlists are listed, and the mode preferences decide whether
 * creating playlists is offered.
 */
package com.galsatra.vpmplayer.Fragmnets.AddPlaylist;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsatra.vpmplayer.Activities.MainActivity;
import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.DB.DatabaseHelper2;
import com.galsatra.vpmplayer.DataCenter.DataCenter;
import com.galsatra.vpmplayer.DataCenter.DataHolder;
import com.galsatra.vpmplayer.Fragmnets.BaseSupportFragment;
import com.galsatra.vpmplayer.Fragmnets.Categories.CategoriesFragment;
import com.galsatra.vpmplayer.Fragmnets.Pincode.PinCodeFragment2;
import com.galsatra.vpmplayer.Fragmnets.SearchVideos.SearchPagination;
import com.galsatra.vpmplayer.Fragmnets.ViewPlayList.ViewPlaylistItem;
import com.galsatra.vpmplayer.Helper.Utilities;
import com.galsatra.vpmplayer.R;
import com.galsatra.vpmplayer.WebServices.Pojo.Playlist;
import com.galsatra.vpmplayer.WebServices.WebRequestInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the menu icon and on both add-playlist views. The pull-to-refresh gesture does
 * not reload here; it opens the pin-code screen instead.
 */
public class AddPlaylistFragment extends BaseSupportFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_add_list)
    TextView mAddPlayList;
    @BindView(R.id.tv_empty_list)
    TextView mTvEmptyList;
    @BindView(R.id.playlistlistview)
    ListView listView;
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;

    private View parentView;
    /**
     * Category names for the dialog spinners. setCategory rebuilds them from the category table
     * and may append the marker entry last.
     */
    private List<String> categories = new ArrayList<>();
    /**
     * The three built-in category names. setCategory appends to this list on every call without
     * clearing it, which only repeats the existence checks it runs.
     */
    private List<String> defaultCategories = new ArrayList<>();
    /**
     * Category chosen in the open dialog's spinner. The spinner listeners set it, and the create
     * and update buttons read it.
     */
    String sSelectedCategory;

    /**
     * Static so that other code can reach the same helper. It is replaced each time the view is
     * created.
     */
    public static DatabaseHelper2 mydb;
    public static SQLiteDatabase newDB;
    public static int status;

    /**
     * Adapter over playlists. populatelistview and reloadData reassign it.
     */
    public static CustomBaseAdapterViewPlaylist adapter;

    /**
     * Filled by getUserDetails from the userDetails table.
     */
    String name, email, password, passcode;
    /**
     * One dialog shared by the create, edit and delete popups. Each popup replaces its content
     * view before showing it, so only one can be on screen at a time.
     */
    Dialog myDialog;

    Spinner spinner = null;
    /**
     * Playlists currently listed. The adapter, the pin-code screen, deleteItemPopup and
     * onItemClick all index into it by position, so positions are valid only until the next
     * reload.
     */
    static ArrayList<Playlist> playlists;


    public AddPlaylistFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.add_playlsit_fragment, container, false);
        // Binds the @BindView fields. They are null until this runs, so any method that touches
        // these views must run after onCreateView.
        ButterKnife.bind(this, parentView);
        return parentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created once per view and reused by every popup method below.
        myDialog = new Dialog(getMainActivity());
        // initView must run before checkPlaylist, because it creates playlists, which
        // checkPlaylist reads.
        initView();
        setListener();
        checkPlaylist();
        // setSwap may fill the list right away, so it needs the list, adapter and listeners set up
        // above.
        setSwap();


        // In safe mode, with safe mode switched on and playlist creation turned off, both ways
        // into the create dialog are hidden.
        if (getMainActivity().getPrefHelper().getMode().equalsIgnoreCase("Safe Mode") && getMainActivity().getPrefHelper().getSafeMode().equalsIgnoreCase("1")
                && getMainActivity().getPrefHelper().getSafeModeCreatePlaylist().equalsIgnoreCase("0")) {
            mAddPlayList.setVisibility(View.GONE);
            mTvEmptyList.setVisibility(View.GONE);
        }

        // Every user reads the static field when it runs, so the previous helper is closed here.
        if (mydb != null) {
            mydb.close();
        }
        mydb = new DatabaseHelper2(getContext());
        Log.e("DATABASE", " 2");
        // Writable handle used by every query and delete in this fragment. fetchKeywords and
        // setCategory below need it to be open.
        newDB = mydb.getWritableDatabase();

        // The pin code is copied into the global constant only when one is stored, so a null
        // preference leaves the earlier value in place.
        if (getMainActivity().getPrefHelper().getPincode() != null) {
            AppConstant.passcode = getMainActivity().getPrefHelper().getPincode();
        }

        fetchKeywords(newDB);
        // Must come after the database setup, because it calls isNewCategory and queries newDB.
        setCategory();

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                deleteItemPopup(position);
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    /**
     * In swap mode the list is filled at once and the pull gesture is turned off, so onRefresh
     * cannot be triggered from this screen.
     */
    private void setSwap() {

        if (AppConstant.swap) {
            populatelistview();
            pullToRefresh.setEnabled(false);
        }
    }

    /**
     * Loads the filter keywords into DataHolder. Home and the play-only start both call it.
     */
    public static void fetchKeywords(SQLiteDatabase newDB) {
        // Cleared first so that repeated calls do not pile up keywords.
        DataHolder.getInstance().keywords.clear();
        Cursor c = newDB.rawQuery("SELECT KEYWORD FROM filterKeyword", null);
        // On an empty table, moveToFirst leaves the cursor after the last row, so the loop body
        // never runs.
        c.moveToFirst();

        while (!c.isAfterLast()) {
            String keyword = c.getString(c.getColumnIndex("KEYWORD"));
            // Each keyword is stored with a leading space and minus sign, so "cats" becomes "
            // -cats".
            DataHolder.getInstance().keywords.add(" -" + keyword);
            c.moveToNext();
        }
        c.close();
    }


    private void setCategory() {

        // Only categories is cleared here, so reruns do not list the stored names twice.
        categories.clear();
        defaultCategories.add("Music");
        defaultCategories.add("Movies");
        defaultCategories.add("Drama");

        // isNewCategory returns true when the name is absent, so each default is inserted at
        // most once and reruns add no duplicate rows.
        for (int i = 0; i < defaultCategories.size(); i++) {
            if (isNewCategory(defaultCategories.get(i))) {
                mydb.onAddCategory(defaultCategories.get(i));
            }
        }


        // Reads every stored category in the table's own order, including any defaults inserted
        // just above.
        Cursor c = newDB.rawQuery("SELECT CATEGORY FROM category", null);
        Log.e("DATABASE", "CURSOR " + c);
        c.moveToFirst();
        Log.e("DATABASE", "Cursor is not null");


        while (!c.isAfterLast()) {

            Log.e("DATABASE", "Cursor is not null");
            String category = c.getString(c.getColumnIndex("CATEGORY"));
            categories.add(category);


            c.moveToNext();
        }

        // "Add new category" is a marker entry appended after the stored categories. The spinner
        // listeners in ShowPopup and ShowUpdateTitlePopup recognize it by this exact text.
        if (!(getMainActivity().getPrefHelper().getMode().equalsIgnoreCase("Safe Mode") && getMainActivity().getPrefHelper().getSafeMode().equalsIgnoreCase("1"))) {
            categories.add("Add new category");
        }

        c.close();
    }

    /**
     * Returns true when the given category is not stored yet.
     */
    public boolean isNewCategory(String name) {

        // The name is bound as a query argument, so quotes in it need no escaping.
        Cursor c = newDB.rawQuery("SELECT CATEGORY FROM category WHERE CATEGORY = ?", new String[]{name});
        c.moveToFirst();
        int count = c.getCount();
        c.close();

        return count == 0;
    }


    /**
     * Switches between the list and the empty-state text using only the size of playlists, without
     * querying the database. In safe mode with the safe-mode flag other than "1", neither view is
     * changed.
     */
    public void checkPlaylist() {


        if (playlists.size() == 0) {
            if (getMainActivity().getPrefHelper().getMode().equalsIgnoreCase("Safe Mode")) {
                if (getMainActivity().getPrefHelper().getSafeMode().equalsIgnoreCase("1")) {
                    // Creation is disabled, so the empty text is hidden too, because tapping it
                    // would open the create dialog.
                    if (getMainActivity().getPrefHelper().getSafeModeCreatePlaylist().equalsIgnoreCase("0")) {
                        mTvEmptyList.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);

                    } else {
                        mTvEmptyList.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }

            } else {

                mTvEmptyList.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }


        } else {
            listView.setVisibility(View.VISIBLE);
            mTvEmptyList.setVisibility(View.GONE);
        }

    }

    private void setListener() {
        mAddPlayList.setOnClickListener(this);
        mTvEmptyList.setOnClickListener(this);
        ivMenu.setOnClickListener(this);
        // Pulling down calls onRefresh below.
        pullToRefresh.setOnRefreshListener(this);
    }

    private void initView() {

        // A fresh list is made each time the view is created. The adapter built next holds this
        // same instance, so later clear and add calls on playlists change what it holds.
        playlists = new ArrayList<>();
        adapter = new CustomBaseAdapterViewPlaylist(this, getMainActivity(), playlists);


        pullToRefresh.setColorSchemeColors(android.graphics.Color.RED);
        pullToRefresh.setProgressBackgroundColor(android.R.color.white);
        // Lengthens the pull needed before onRefresh fires.
        pullToRefresh.setDistanceToTriggerSync(400);
    }

    /**
     * Builds the create dialog: the user types a name and picks a category, and the button inserts
     * a playlistName row and reloads the list.
     */
    public void ShowPopup() {

        // The timestamp is taken when the dialog opens, not when the button is pressed.
        final String sDate = Utilities.getCurrentDateTime();

        myDialog.setContentView(R.layout.custom_add_popup);
        TextView txtclose;
        Button btnCreatePlaylist;
        final EditText etCreatePlaylist;
        txtclose = myDialog.findViewById(R.id.txtclose);
        btnCreatePlaylist = myDialog.findViewById(R.id.btn_creat_list);
        etCreatePlaylist = myDialog.findViewById(R.id.et_creat_ist);
        spinner = myDialog.findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the marker closes the dialog and opens the category screen instead of
                // picking a category, so sSelectedCategory keeps its earlier value.
                if (categories.get(position).equalsIgnoreCase("Add new category")) {
                    myDialog.dismiss();
                    getMainActivity().addFragment(new CategoriesFragment(), "");
                } else {
                    sSelectedCategory = categories.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);

        txtclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        btnCreatePlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A blank name gets an inline error and a toast, and the dialog stays open.
                if (!Utilities.isEmptyOrNull(etCreatePlaylist.getText().toString())) {
                    myDialog.dismiss();
                    // Only the first character is capitalized: "rock mix" is stored as "Rock mix",
                    // and "a" becomes "A" because substring(1) of one character is empty.
                    mydb.onInsertPlaylist(etCreatePlaylist.getText().toString().substring(0, 1).toUpperCase()
                                    + etCreatePlaylist.getText().toString().substring(1),
                            sSelectedCategory,
                            "0",
                            sDate,
                            "no",
                            Utilities.getRandomColor());

                    // Rebuilds from the table so that the new row appears with its database ID.
                    populatelistview();
                } else {
                    etCreatePlaylist.setError(AppConstant.field_empty);
                    getMainActivity().showToast("Playlist Name can not be blank");
                }
            }
        });
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        myDialog.show();
    }

    /**
     * Asks for confirmation before deleting the playlist at the given position together with every
     * item that belongs to it.
     */
    public void deleteItemPopup(final int position) {

        myDialog.setContentView(R.layout.custom_dlt_popup);

        Button btnYes, btnNo;
        ImageView ivClose;
        btnYes = myDialog.findViewById(R.id.imageView5);
        btnNo = myDialog.findViewById(R.id.imageView4);
        ivClose = myDialog.findViewById(R.id.imageView3);
        TextView tvMessage, tvName;
        tvMessage = myDialog.findViewById(R.id.textView);
        tvName = myDialog.findViewById(R.id.textView1);

        // position indexes playlists, the list the adapter was built from.
        tvName.setText(playlists.get(position).getName());


        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getId returns an int, so concatenating it gives a numeric literal; ID 7 gives
                // "delete from playlistName where ID = 7".
                String playlistScript = "delete from playlistName where ID = " + playlists.get(position).getId();
                String videosScript = "delete from playlistItem where PLAYLIST_ID = " + playlists.get(position).getId();
                Log.e("Activity", "SCRIPT " + playlistScript);
                // The playlist row is deleted first, then every playlistItem row that points to it
                // by PLAYLIST_ID.
                newDB.execSQL(playlistScript);
                newDB.execSQL(videosScript);
                CustomBaseAdapterViewPlaylist.list.remove(position);

                // Reloading from the table brings the list in line with the database after the
                // delete. checkPlaylist then shows the empty text if nothing is left.
                populatelistview();
                adapter.notifyDataSetChanged();
                checkPlaylist();
                myDialog.dismiss();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                myDialog.dismiss();
            }
        });


        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        myDialog.show();


    }


    /**
     * Shows an indeterminate progress dialog for two seconds, then reloads the list. The
     * no-argument Handler posts to the looper of the calling thread, so this must be called from a
     * thread with a looper, such as the main thread.
     */
    public void ShowWaitPopupAndReload() {

        final ProgressDialog progress = ProgressDialog.show(getContext(), "", "Please wait...", true);
        progress.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progress.dismiss();
                populatelistview();
            }
        }, 2000);
    }

    /**
     * Rebuilds playlists from every row of playlistName, filtered by the lock flag. It then
     * switches between the list and the empty text using the same rules as checkPlaylist.
     */
    private void populatelistview() {

        // Cleared first so that rows are not listed twice across reloads.
        playlists.clear();


        Cursor c = newDB.rawQuery("SELECT ID,PLAYLIST_NAME,CATEGORY,PLAYLIST_CREATED_AT,PLAYLIST_LOCKED,COLOR FROM playlistName", null);
        Log.e("DATABASE", "CURSOR " + c);
        c.moveToFirst();
        Log.e("DATABASE", "Cursor is not null");


        while (!c.isAfterLast()) {

            Log.e("DATABASE", "Cursor is not null");
            String playlistId = c.getString(c.getColumnIndex("ID"));
            String playlistName = c.getString(c.getColumnIndex("PLAYLIST_NAME"));
            String category = c.getString(c.getColumnIndex("CATEGORY"));
            String createdAt = c.getString(c.getColumnIndex("PLAYLIST_CREATED_AT"));
            String locked = c.getString(c.getColumnIndex("PLAYLIST_LOCKED"));
            // COLOR is read as an int, unlike the other columns, which are read as text.
            int color = c.getInt(c.getColumnIndex("COLOR"));

            Log.e("DATABASE", " FILE NAME" + playlistName);

            Playlist playlist = new Playlist();
            playlist.setName(playlistName);
            playlist.setCategory(category);
            playlist.setCreted_at(createdAt);
            playlist.setIsLocked(locked);
            playlist.setColor(color);
            // ID is read as text and parsed; a non-numeric value would throw
            // NumberFormatException.
            int p_id = Integer.parseInt(playlistId);

            Log.e("Activity", "playlist p_id" + p_id);

            playlist.setId(p_id);

            // In swap mode only locked playlists are listed, otherwise only unlocked ones
            if (AppConstant.swap) {

                if (locked.equalsIgnoreCase("yes")) {
                    playlists.add(playlist);
                }

            } else if (!locked.equalsIgnoreCase("yes")) {
                playlists.add(playlist);

            }

            // A new adapter is built and attached after every row, so the view ends up showing the
            // full filtered list. With no rows this never runs, and the list keeps whatever
            // adapter it had.
            adapter = new CustomBaseAdapterViewPlaylist(this, getMainActivity(), playlists);
            listView.setAdapter(adapter);
            pullToRefresh.setRefreshing(false);

            c.moveToNext();
        }

        // Same visibility rules as checkPlaylist, applied to the list just filtered.
        if (playlists.size() == 0) {
            if (getMainActivity().getPrefHelper().getMode().equalsIgnoreCase("Safe Mode")) {
                if (getMainActivity().getPrefHelper().getSafeMode().equalsIgnoreCase("1")) {
                    if (getMainActivity().getPrefHelper().getSafeModeCreatePlaylist().equalsIgnoreCase("0")) {
                        mTvEmptyList.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);

                    } else {
                        mTvEmptyList.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }

            } else {

                mTvEmptyList.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }

        } else {

            mTvEmptyList.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        c.close();
    }

    @Override
    public void onClick(View view) {

        // The add text and the empty-list text both open the same create dialog.
        switch (view.getId()) {
            case R.id.iv_menu:
                getMainActivity().OpenNavDrawer();
                break;
            case R.id.tv_add_list:
                ShowPopup();
                break;
            case R.id.tv_empty_list:
                ShowPopup();
                break;
        }
    }

    /**
     * Called with a list position. Stores the playlist ID in DataHolder for the next screen, then
     * opens the playlist view or the search screen depending on whether the playlist has items.
     */
    public void onItemClick(int mPosition) {

        int tempPlayListId = playlists.get(mPosition).getId();
        DataHolder.getInstance().play_list_id = playlists.get(mPosition).getId();
        // Only the row count of this cursor is used, not the item IDs.
        Cursor c = newDB.rawQuery("SELECT ITEM_ID FROM playlistItem WHERE PLAYLIST_ID = ?", new String[]{String.valueOf(playlists.get(mPosition).getId())});

        if (playlists != null) {

            /*
                If the selected playlist has no videos the user is taken to the video search screen,
                otherwise the playlist screen is opened.
             */
            if (c.getCount() > 0) {
                Log.e("Activity", "position " + mPosition);
                getMainActivity().addFragment(ViewPlaylistItem.NewInstance(playlists.get(mPosition).getName(), String.valueOf(tempPlayListId)), "");


            } else {
                // The search screen gets the playlist ID as text and its category, with 0 as the
                // last argument.
                getMainActivity().addFragment(SearchPagination.NewInstance(String.valueOf(tempPlayListId), playlists.get(mPosition).getCategory(), 0), "");
            }
        }
        c.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this fragment as the current one in the global tag.
        AppConstant.FRAGMENT_TAG = "AddPlaylistFragment";

        // A pending home change restarts MainActivity, and the flag is cleared so that it fires
        // only once.
        if (AppConstant.changHome) {
            getMainActivity().changeActivity(MainActivity.class, true);
            AppConstant.changHome = false;
        }

        // Reloading on every resume picks up changes made while another screen was on top.
        reloadData();
    }

    /**
     * For each video in DataHolder.temp, asks DataCenter for its details. On status "1", inserts
     * the video into the playlist whose ID is in DataHolder.play_list_id unless it is already
     * there, then updates that playlist's duration with the returned value.
     */
    private void addSelectedVideos() {

        final String sDate = Utilities.getCurrentDateTime();

        if (DataHolder.getInstance().temp != null) {
            for (int i = 0; i < DataHolder.getInstance().temp.size(); i++) {

                final int finalPosition = i;
                // finalPosition copies the loop index so that the callback can reach it.
                DataCenter.getInstance().getVideoDetails(DataHolder.getInstance().temp.get(i).getId().getVideoId(), new WebRequestInterface() {
                    @Override
                    public void reloadView(String duration, String status) {
                        if (status.equalsIgnoreCase("1")) {
                            if (!Utilities.isEmptyOrNull(DataHolder.getInstance().temp.get(finalPosition).getId().getVideoId())) {
                                // The video ID is compared against ITEM_URL within this playlist,
                                // so the same video is not added twice.
                                if (isNotInPlaylist(DataHolder.getInstance().temp.get(finalPosition).getId().getVideoId(), String.valueOf(DataHolder.getInstance().play_list_id))) {
                                    mydb.onInsertPlaylistItem(DataHolder.getInstance().temp.get(finalPosition).getSnippet().getTitle(), String.valueOf(DataHolder.getInstance().temp.get(finalPosition).getId().getVideoId()),
                                            DataHolder.getInstance().temp.get(finalPosition).getSnippet().getThumbnails().getDefault().getUrl(), DataHolder.getInstance().play_list_id, duration, sDate);
                                    mydb.onUpdateItemDuration(duration, String.valueOf(DataHolder.getInstance().play_list_id), "Add");
                                }
                            }
                        }
                    }
                });


            }
            // Cleared after the loop that sends every request.
            DataHolder.getInstance().callTemp = false;
        }
    }

    /**
     * Returns true when no playlistItem row in the given playlist has an ITEM_URL equal to
     * video_id.
     */
    public boolean isNotInPlaylist(String video_id, String playList_id) {

        Cursor c = newDB.rawQuery("SELECT ITEM_URL FROM playlistItem WHERE ITEM_URL = ? AND PLAYLIST_ID = ?", new String[]{video_id, playList_id});
        Log.e("DATABASE", "CURSOR " + c);
        return c.getCount() == 0;
    }

    /**
     * Detaches the list's adapter, builds a fresh one over the cleared list and refills from the
     * database. The list view gets an adapter again only if populatelistview finds at least one
     * row.
     */
    private void reloadData() {

        playlists.clear();
        adapter = new CustomBaseAdapterViewPlaylist(this, getMainActivity(), playlists);
        listView.setAdapter(null);
        adapter.notifyDataSetChanged();
        populatelistview();
        adapter.notifyDataSetChanged();
    }


    /**
     * @param action - the action for which the pin code screen is opened.
     *               It differs depending on where this method is called.
     * @param pos    - position of the playlist the action is performed on.
     */
    public void lockPlayList(String action, int pos) {

        // With a pin code stored, the pin-code screen opens with the caller's action. Without one,
        // the action becomes "creat_pincode_and_lock_playlist" so that a code is set first. Both
        // calls pass the playlist ID, its position and the shared list.
        if (!Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode())) {

            getMainActivity().addFragment(PinCodeFragment2.NewInstance(action, playlists.get(pos).getId(), pos, playlists), "");

            adapter.notifyDataSetChanged();

        } else {

            getMainActivity().showToast("Pincode is not created");

            getMainActivity().addFragment(PinCodeFragment2.NewInstance("creat_pincode_and_lock_playlist", playlists.get(pos).getId(), pos, playlists), "");

        }

    }

    /**
     * Reads every userDetails row into the fields and into AppConstant.passcode. With several rows
     * the last one wins; with none, the fields keep their old values.
     */
    public void getUserDetails() {

        Cursor c = newDB.rawQuery("SELECT USER_EMIAL,USER_PASSWORD,USER_PASSCODE,USER_NAME FROM userDetails", null);
        Log.e("DATABASE", "CURSOR " + c);
        c.moveToFirst();
        Log.e("DATABASE", "Cursor is not null");


        while (!c.isAfterLast()) {

            Log.e("DATABASE", "Cursor is not null");
            name = c.getString(c.getColumnIndex("USER_NAME"));
            email = c.getString(c.getColumnIndex("USER_EMIAL"));
            password = c.getString(c.getColumnIndex("USER_PASSWORD"));
            passcode = c.getString(c.getColumnIndex("USER_PASSCODE"));
            AppConstant.passcode = c.getString(c.getColumnIndex("USER_PASSCODE"));

            c.moveToNext();
        }


    }

    /**
     * Reuses the create dialog layout, retitled and prefilled, to rename and recategorize the
     * playlist at position i.
     */
    public void ShowUpdateTitlePopup(int i) {

        // Captured before the dialog opens, so the update goes to this playlist's ID even if the
        // list is reloaded before the button is pressed.
        final Playlist playlist = playlists.get(i);
        final String sDate = Utilities.getCurrentDateTime();


        myDialog.setContentView(R.layout.custom_add_popup);
        TextView txtclose;
        Button btnCreatePlaylist;
        final EditText etCreatePlaylist;
        txtclose = myDialog.findViewById(R.id.txtclose);
        TextView tvDialogTitle = myDialog.findViewById(R.id.tvDialogTitle);
        btnCreatePlaylist = myDialog.findViewById(R.id.btn_creat_list);
        etCreatePlaylist = myDialog.findViewById(R.id.et_creat_ist);

        tvDialogTitle.setText("Edit Playlist");
        btnCreatePlaylist.setText("Update");
        // The name field starts with the current name, the spinner with the current category.
        etCreatePlaylist.setText(playlist.getName());

        spinner = myDialog.findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (categories.get(position).equalsIgnoreCase("Add new category")) {
                    // The marker is no category: the playlist keeps its own.
                    sSelectedCategory = playlist.getCategory();
                } else {
                    sSelectedCategory = categories.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        // Preselects the playlist's current category in the spinner.
        spinner.setSelection(categories.indexOf(playlist.getCategory()));

        txtclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });


        btnCreatePlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same blank-name check as creation; the return keeps the dialog open.
                if (Utilities.isEmptyOrNull(etCreatePlaylist.getText().toString())) {
                    etCreatePlaylist.setError(AppConstant.field_empty);
                    getMainActivity().showToast("Playlist Name can not be blank");
                    return;
                }
                myDialog.dismiss();
                // Saves the capitalized name and the chosen category under this playlist's ID,
                // then reloads the list.
                mydb.onUpdatePlaylistItem(playlist.getId(), etCreatePlaylist.getText().toString().substring(0, 1).toUpperCase()
                        + etCreatePlaylist.getText().toString().substring(1), sSelectedCategory);
                populatelistview();
            }
        });

        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        myDialog.show();
    }

    private void showPasscodeLockUnlockPopup() {
    }

    /**
     * The pull gesture opens the pin-code screen instead of reloading. It uses the "creat_pincode"
     * action when no code is stored and the "swap" action otherwise, with 0 for both the ID and
     * the position.
     */
    @Override
    public void onRefresh() {


        if (Utilities.isEmptyOrNull(getMainActivity().getPrefHelper().getPincode())) {
            getMainActivity().addFragment(PinCodeFragment2.NewInstance("creat_pincode", 0, 0, playlists), "");
        } else {
            getMainActivity().addFragment(PinCodeFragment2.NewInstance("swap", 0, 0, playlists), "");
        }


    }
}
