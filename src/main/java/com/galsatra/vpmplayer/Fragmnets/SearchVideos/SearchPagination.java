/*
 * Searches videos through a Retrofit API, either by free keywords or by the video id taken from a
 * pasted watch URL, and lists only results not yet stored in the current playlist. search holds
 * the paging state in lastToken and countApiCall, and its callback filters each answer through
 * isNotInPlaylist against the local playlistItem table before handing the shared video list to the
 * adapter. Reaching the bottom of the list while a next-page token is held asks for the next page.
 * addVideo and removeVideo write playlistItem rows, with durations fetched through DataCenter, and
 * onResume and onDestroy publish state to the shared DataHolder singleton.
 */
package com.galsatra.vpmplayer.Fragmnets.SearchVideos;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsatra.vpmplayer.Activities.MainActivity;
import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.DB.DatabaseHelper2;
import com.galsatra.vpmplayer.DataCenter.DataCenter;
import com.galsatra.vpmplayer.DataCenter.DataHolder;
import com.galsatra.vpmplayer.Fragmnets.BaseSupportFragment;
import com.galsatra.vpmplayer.Fragmnets.SearchVideos.pojo.ApiResponse;
import com.galsatra.vpmplayer.Fragmnets.SearchVideos.pojo.Item;
import com.galsatra.vpmplayer.Fragmnets.SearchVideos.pojo.PlaylistVideos;
import com.galsatra.vpmplayer.Fragmnets.YoutubeFragment;
import com.galsatra.vpmplayer.Helper.Utilities;
import com.galsatra.vpmplayer.R;
import com.galsatra.vpmplayer.WebServices.WebRequestInterface;
import com.google.android.gms.ads.AdView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPagination extends BaseSupportFragment {
    private static final String TAG = "SearchPagination";
    @BindView(R.id.recycleViewContainer)
    RecyclerView recyclerView;
    @BindView(R.id.menuicon)
    ImageView btnBack;
    private View parentView;
    /**
     * Custom manager, so every smooth scroll snaps the target row to the top.
     */
    private LinearLayoutManagerWithSmoothScroller mLayoutManager;
    /**
     * Opened in onViewCreated and used by every query and write below, so none of them can run
     * before the view is created.
     */
    public DatabaseHelper2 mydb;
    public SQLiteDatabase newDB;
    List<Item> temp;
    private SearchPaginAdapter adapter;
    /**
     * Kept results; the adapter is built on this list and replaceWith or addAll is given it after
     * each answer.
     */
    List<Item> video;
    EditText search;
    RadioButton radiourl, radiowords;
    Button bsearch;
    Button button;
    /**
     * Counts responses that kept no video, plus failed calls, since the last fresh search. An
     * automatic follow-up page is requested only while this is below 3.
     */
    int countApiCall = 0;
    private ProgressDialog dialog;
    public static int player_status;
    /**
     * Raw items of the last answer, overwritten by every response.
     */
    List<Item> items;

    private String lastSearched = "";
    /**
     * Page token from the last answer. It is empty on a fresh search, and the scroll listener
     * loads more only while it is neither empty nor null.
     */
    private String lastToken = "";

    ArrayList<PlaylistVideos> playlist;
    private int mPosition;

    InputMethodManager imm;
    /**
     * Layout manager state saved in onPause and restored in onResume.
     */
    Parcelable state;

    public String encodedSearch = "";
    public String str1 = "";

    String searchurl, searchwords;

    String url = "", words="";
    TextView textView1;

    /**
     * Playlist against which results are checked; while null, the response loop keeps no item at
     * all.
     */
    String play_list_id;
    /**
     * Current query text, or the 11-character video id in URL mode; paging repeats it.
     */
    String mainsearch;

    private AdView mAdView;

    /**
     * This static method is used to get new instance of this fragment
     */
    public static SearchPagination NewInstance(String playlist, String keyword, int pos) {
        // The fields are set directly so the first onViewCreated can use them without reading the
        // arguments.
        SearchPagination fragment = new SearchPagination();

        fragment.play_list_id = playlist;
        fragment.mainsearch = keyword;
        // Also kept in the arguments, which survive a recreation of the fragment.
        Bundle args = new Bundle();
        args.putString("playlist", playlist);
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.search_pagination_fragment, container, false);
        // Fills recyclerView and btnBack through SearchPagination_ViewBinding; both are used in
        // onViewCreated, so this must run first.
        ButterKnife.bind(this, parentView);
        return parentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a recreated fragment reads the arguments back; a fresh one already has both fields
        // from NewInstance.
        if (savedInstanceState != null) {
            play_list_id = getArguments().getString("playlist");
            mainsearch = getArguments().getString("keyword");
        }

        mydb = new DatabaseHelper2(getContext());
        newDB = mydb.getWritableDatabase();
        video = new ArrayList<>();
        temp = new ArrayList<>();
        items = new ArrayList<>();
        playlist = new ArrayList<>();
        getMainActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );
        radiourl = view.findViewById(R.id.radioURL);
        radiowords = view.findViewById(R.id.radioWords);
        search = view.findViewById(R.id.editText1);
        search.setError(null);



        url = "SEARCH BY <b> URL </b>";
        // Html.fromHtml renders the <b> tags, so only the mode word shows in bold.
        radiourl.setText(Html.fromHtml(url));

        words = "SEARCH BY <b> KEYWORDS </b>";
        radiowords.setText(Html.fromHtml(words));

        textView1 = view.findViewById(R.id.textView1);

        radiourl = view.findViewById(R.id.radioURL);
        radiowords = view.findViewById(R.id.radioWords);
        radiourl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchurl(view);
            }
        });
        radiowords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchwords(view);
            }
        });

        search.setText(mainsearch);
        search(mainsearch,false);


        adapter = new SearchPaginAdapter(getContext(), video, this, play_list_id);

        mLayoutManager = new LinearLayoutManagerWithSmoothScroller(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        // RecyclerView hands this to the layout manager, so the top-snapping scroller below is
        // used.
        recyclerView.smoothScrollToPosition(10);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // False when the list cannot scroll further down, including a list too short to
                // scroll at all. A scroll that comes to rest there requests the next page, if the
                // last answer named one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && !Utilities.isEmptyOrNull(lastToken)) {
                    search(mainsearch,true);
                }
            }});

        // This listener is held apart from the one added above, so both receive scroll events.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }
        });

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // A hardware Enter, Done or Next starts the search. Returning true consumes every
                // editor action, including ones that match none of these.
                if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {

                    imm = (InputMethodManager) getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);

                    // encodedSearch keeps the UTF-8 URL-encoded text, but the request itself is
                    // given the raw text.
                    if (radiowords.isChecked()) {

                        // Empty text in keyword mode does nothing at all.
                        if (search.getText().length() != 0) {
                            String text = search.getText().toString();

                            Log.e("str", "" + encodedSearch);

                            try {
                                encodedSearch = URLEncoder.encode(text.toString(),"utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            Log.e("Str", "" + encodedSearch);

                            if(isConnected()) {
                                // A fresh search empties the list first, so replaceWith shows only
                                // the new answer.
                                video.clear();
                                mainsearch = search.getText().toString();
                                search(mainsearch,false);
                            }
                            else {
                                search.setError("Please enter a Keyword");
                            }

                        }
                    }
                    else {
                        //check if entered url is valid youtube url or not

                        String url = search.getText().toString();

                        try {

                            // An opaque URI makes getQueryParameter throw, and a missing v gives
                            // null, so v.length() throws; both land in the catch. Only a v of
                            // exactly 11 characters is searched.
                            Uri uri = Uri.parse(url);
                            String v = uri.getQueryParameter("v");

                            Log.e("VIDEO CODE", " " + v);
                            if(v.length() == 11){
                                video.clear();
                                mainsearch = v;
                                search(v, false);
                            }else{
                                search.setError("Please Enter a valid youtube URL");
                            }

                        } catch (Exception e) {
                            search.setError("Please Enter a valid youtube URL");
                        }

                    }
                }
                return true;
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the window from resizing when the keyboard opens after a tap.
                getMainActivity().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                );
            }
        });

        search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                imm = (InputMethodManager) getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden on every touch, before the drawable check.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                // getCompoundDrawables orders left, top, right, bottom, so index 2 is the right
                // drawable.
                final int DRAWABLE_RIGHT = 2;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only a release over the right drawable runs the same search as the editor
                    // action and consumes the touch; any other touch returns false, so the
                    // EditText handles it.
                    if (event.getRawX() >= (search.getRight() - search.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        if (radiowords.isChecked()) {

                            if (search.getText().length() != 0) {
                                String text = search.getText().toString();

                                Log.e("str", "" + encodedSearch);

                                try {
                                    encodedSearch = URLEncoder.encode(text.toString(),"utf-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                                Log.e("Str", "" + encodedSearch);

                                if(isConnected()) {
                                    video.clear();
                                    mainsearch = search.getText().toString();
                                    search(mainsearch,false);
                                }
                                else {
                                    search.setError("Please enter a Keyword");
                                }
                            }
                        } else {
                            //check if entered url is valid youtube url or not

                            String url = search.getText().toString();

                            try {

                                Uri uri = Uri.parse(url);
                                String v = uri.getQueryParameter("v");

                                Log.e("VIDEO CODE", " " + v);
                                if(v.length() == 11){
                                    video.clear();
                                    mainsearch = v;
                                    search(v, false);
                                }else{
                                    search.setError("Please Enter a valid youtube URL");
                                }

                            } catch (Exception e) {
                                search.setError("Please Enter a valid youtube URL");
                            }

                        }
                        return true;
                    }
                }
                return false;
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMainActivity().OpenNavDrawer();
            }
        });

    }

    private void search(String key, boolean isLoadMore) {

        // The 110 is only the starting capacity. Filter words from DataHolder are appended with no
        // separator: key "cats" with keywords ["hd"] gives "catshd".
        StringBuffer buffer = new StringBuffer(110);

        buffer.append(key);

        for (int i = 0; i < DataHolder.getInstance().keywords.size(); i++){
            buffer.append(DataHolder.getInstance().keywords.get(i));
        }

        String searchId = String.valueOf(buffer);

        // An indeterminate, non-cancelable dialog; each callback dismisses it.
        final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, "Loading ...", true, false);

        String type = "video";
        if (searchId != null) {
            // A leading "#" is only stripped, while "@" is stripped and switches the type to
            // channel: "@abc" searches the channel "abc".
            if (searchId.startsWith("#")) {
                searchId = searchId.substring(1);
            } else if (searchId.startsWith("@")) {
                searchId = searchId.substring(1);
                type = "channel";
            }
        }

        // A fresh search restarts paging: no token, so the first page, and a zeroed counter. A
        // load-more keeps both.
        if (!isLoadMore) {
            lastSearched = searchId;
            lastToken = "";
            countApiCall = 0;
        }

        // lastToken is sent with the request, so a fresh search sends the empty value and a
        // follow-up sends the token kept from the previous answer.
        Service.Api.searchVideo(searchId, type, "YOUR_API_KEY", "snippet,id", "50", lastToken).
                enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // A success hides the bottom bar, while onFailure shows it.
                        getMainActivity().hideBottomBar();

                        ApiResponse apiResponse = response.body();
                        if (apiResponse != null) {

                              items = apiResponse.getItems();

                              if(items != null){
                                  for(int i = 0; i < items.size(); i++){
                                      // Items without a video id are dropped. isNotInPlaylist
                                      // returns true only when the video is not yet stored for
                                      // this playlist.
                                      if(items.get(i).getId().getVideoId() != null && play_list_id != null) {
                                          if (isNotInPlaylist(String.valueOf(items.get(i).getId().getVideoId()), play_list_id)) {
                                              video.add(items.get(i));
                                          }
                                      }
                                  }

                                  // On a fresh search, empty answers count up: the first makes 1
                                  // and the second 2, each sending a follow-up with the next
                                  // token, and the third makes 3, which stops. That allows at most
                                  // three requests in a row with nothing kept. A toast follows
                                  // each empty answer.
                                  if(video.size() == 0 || video == null) {
                                      countApiCall++;
                                      if(countApiCall < 3) {
                                          lastToken = apiResponse.getNextPageToken();
                                          // A follow-up repeats the search as it was asked:
                                          // search adds the filter words and reads the channel
                                          // mark again.
                                          search(key, true);
                                      }
                                      if (video.size() == 0 || video == null) {
                                          getMainActivity().showToast("No result found");
                                      }
                                  }

                              }
                              // A null or empty token here ends loading on scroll.
                              lastToken = apiResponse.getNextPageToken();

                            // A load-more hands the list to addAll, while a fresh search replaces
                            // the adapter's contents with it.
                            if (isLoadMore) {
                                adapter.addAll(video);
                            } else {
                                adapter.replaceWith(video);
                            }

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // A failure also counts toward the limit of 3, but starts no follow-up
                        // itself.
                        countApiCall++;
                        Log.e(TAG, "onFailure: ", t);
                        getMainActivity().showBottomBar();

                    }
                });
    }

    //----------------------------------------------------------------------------------------

    public boolean isNotInPlaylist(String url, String list_id) {

        // Bound arguments match both id and playlist; the count alone decides, and the cursor is
        // closed before returning.
        Cursor c = newDB.rawQuery("SELECT ITEM_URL FROM playlistItem WHERE ITEM_URL = ? AND PLAYLIST_ID = ?", new String[]{url, list_id});
        Log.e("DATABASE", "CURSOR " + c);

        boolean flag = c.getCount() == 0;
        c.close();

        return flag;

    }

    public void getData(String playlist_id){

        // Rebuilds the playlist list from every row of the given playlist. With no rows,
        // isAfterLast is already true after moveToFirst, so the list stays empty.
        if(playlist != null){
            playlist.clear();
        }

        String query = "SELECT ITEM_ID , ITEM_NAME , ITEM_URL , ITEM_IMAGE , PLAYLIST_ID FROM playlistItem where PLAYLIST_ID = ?";

        Log.e("Activity", "SCRIPT " + query);
        Cursor c = newDB.rawQuery(query, new String[]{String.valueOf(playlist_id)});

        c.moveToFirst();
        while (!c.isAfterLast()) {

            String item_id = c.getString(c.getColumnIndex("ITEM_ID"));
            String playlist_id1 = c.getString(c.getColumnIndex("PLAYLIST_ID"));
            String name = c.getString(c.getColumnIndex("ITEM_NAME"));
            String url = c.getString(c.getColumnIndex("ITEM_URL"));
            String image = c.getString(c.getColumnIndex("ITEM_IMAGE"));

            PlaylistVideos item = new PlaylistVideos();

            item.setPlaylistItemID(item_id);
            item.setPlaylistID(playlist_id1);
            item.setName(name);
            item.setVideoID(url);
            item.setImage(image);

            playlist.add(item);
            c.moveToNext();
        }
        c.close();
    }

    private void sortData(List<Item> video) {

        if(video != null) {

            // Removes from items, not from the given list, every entry whose video id is already
            // stored. Removal goes by object equality.
            for (int i = 0; i < video.size(); i++) {
                if (!isNotInPlaylist(String.valueOf(video.get(i).getId().getVideoId()), play_list_id)) {
                    items.remove(video.get(i));
                }
            }
        }
    }

    public boolean isConnected(){
        ConnectivityManager cm =
                (ConnectivityManager)getMainActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // False when there is no active network or it is not connected.
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    public void searchurl(View v){

        // Each radio handler stores the field text in its own field and shows the text the other
        // handler stored. Both start null, and setText(null) shows an empty field.
        searchurl = search.getText().toString();
        search.setText(searchwords);
        search.setError(null);
        search.setHint("Paste Youtube Video URL");
    }

    public void back_click(View view){
        onDestroy();
    }

    public void searchwords(View v){
        searchwords = search.getText().toString();
        search.setText(searchurl);
        search.setError(null);
        search.setHint("Enter a Keyword");

    }

    @Override
    public void onResume() {
        // state is non-null only after an onPause. Setting the adapter again before restoring lets
        // the saved scroll position apply to the current rows.
        if (state != null) {
            recyclerView.setAdapter(adapter);
            mLayoutManager.onRestoreInstanceState(state);
        }

        AppConstant.FRAGMENT_TAG = "SearchPagination";
        // The flag causes one switch to MainActivity and is then cleared, so later resumes do not
        // repeat it.
        if (AppConstant.changHome) {
            getMainActivity().changeActivity(MainActivity.class, true);
            AppConstant.changHome = false;

        }

        // Publishes the current query and playlist to the shared data helper.
        DataHolder.getInstance().dataHelper.setCategory(mainsearch);
        DataHolder.getInstance().dataHelper.setPlaylist_id(play_list_id);

        super.onResume();

        // Clears the shared selection each time the fragment resumes; callTemp goes false here and
        // true again in onDestroy.
        DataHolder.getInstance().temp.clear();
        DataHolder.getInstance().callTemp = false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DataHolder.getInstance().callTemp = true;

    }

    @Override
    public void onPause() {

        super.onPause();
        // Null when onResume or onPause runs without a created view, so no state is saved.
        if (mLayoutManager != null) {
            this.state = this.mLayoutManager.onSaveInstanceState();
        }

    }

    private void addSelectedVideos() {

        // The details request and the stored check both use the video id at index i of video,
        // while the inserted title, id and thumbnail come from index i of temp.
        for (int i = 0; i < DataHolder.getInstance().temp.size(); i++) {


            // A final copy of i, because the anonymous callback can capture only effectively final
            // locals.
            final int finalPosition = i;

            WebRequestInterface webRequestInterface = new WebRequestInterface() {
                @Override
                public void reloadView(String duration, String status) {

                    if (status.equalsIgnoreCase("1")) {

                        if (isNotInPlaylist(video.get(finalPosition).getId().getVideoId(), play_list_id)) {

                            // Integer.valueOf throws NumberFormatException when play_list_id is
                            // not numeric.
                            mydb.onInsertPlaylistItem(DataHolder.getInstance().temp.get(finalPosition).getSnippet().getTitle(),
                                    String.valueOf(DataHolder.getInstance().temp.get(finalPosition).getId().getVideoId()),
                                    DataHolder.getInstance().temp.get(finalPosition).getSnippet().getThumbnails().getDefault().getUrl(),
                                    Integer.valueOf(play_list_id), duration, "");

                        }
                    }

                }
            };

            DataCenter.getInstance().getVideoDetails(video.get(i).getId().getVideoId(), webRequestInterface);

        }

    }


    public void showListFullToast() {
        getMainActivity().showToast("can't add more then 10 items");
    }


    public void play(String url, String name, String img) {

        // Opens the player fragment for the given url in the hosting activity.
        getMainActivity().addFragment(YoutubeFragment.NewInstance(url), "");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Records in AppConstant which fragment is to be removed.
        AppConstant.FRAGMENT_REMOVE = "PinCodeFragment";
    }

    public void addVideo(final Item item) {

        // The timestamp is taken when the call starts, before the details request answers.
        final String lastUpdatedDate = Utilities.getCurrentDateTime();

        WebRequestInterface webRequestInterface = new WebRequestInterface() {
            @Override
            public void reloadView(String duration, String status) {

                // Only status "1" stores anything, and only when the row is still missing for
                // DataHolder's play_list_id rather than this fragment's field. The "Add" update
                // then records the added duration for that playlist.
                if (status.equalsIgnoreCase("1")) {

                    if (isNotInPlaylist(item.getId().getVideoId(), String.valueOf(DataHolder.getInstance().play_list_id))) {

                        mydb.onInsertPlaylistItem(item.getSnippet().getTitle(),
                                String.valueOf(item.getId().getVideoId()),
                                item.getSnippet().getThumbnails().getDefault().getUrl(),
                                Integer.valueOf(DataHolder.getInstance().play_list_id),
                                duration, lastUpdatedDate);

                        mydb.onUpdateItemDuration(duration, String.valueOf(DataHolder.getInstance().play_list_id), "Add");

                    }
                }

                // The row showed the video added when tapped; rebinding shows whether it was stored.
                adapter.notifyDataSetChanged();
                // Cleared after every answer, whether or not a row was inserted.
                DataHolder.getInstance().callTemp = false;

            }
        };

        DataCenter.getInstance().getVideoDetails(item.getId().getVideoId(), webRequestInterface);

    }

    /**
     * Duration is read before the delete because the row is gone afterwards. The delete matches
     * ITEM_URL in this playlist and returns the number of rows removed. An empty or null duration
     * skips the update.
     */
    public int removeVideo(Item item) {

        String duration = getItemDuration(item.getId().getVideoId());
        // The delete matches on the field play_list_id, while the duration update uses
        // DataHolder's play_list_id.
        int id = newDB.delete("playlistItem",
                "ITEM_URL=? AND PLAYLIST_ID=?",
                new String[]{String.valueOf(item.getId().getVideoId()), play_list_id});

        if (!Utilities.isEmptyOrNull(duration))
            mydb.onUpdateItemDuration(duration, String.valueOf(DataHolder.getInstance().play_list_id));

        return id;
    }

    public String getItemDuration(String url) {
        // Stays empty when no row matches.
        String duration = "";
        Cursor c = newDB.rawQuery("SELECT ITEM_DURATION FROM playlistItem WHERE ITEM_URL = ? AND PLAYLIST_ID = ?", new String[]{url, play_list_id});

        Log.e("DATABASE", "CURSOR " + c);

        c.moveToFirst();
        Log.e("DATABASE", "Cursor is not null");

        /**
         * the duration of the last matching row is kept
         */
        while (!c.isAfterLast()) {
            Log.e("DATABASE", "Cursor is not null");
            duration = (c.getString(c.getColumnIndex("ITEM_DURATION")));
            c.moveToNext();
        }

        c.close();

        return duration;
    }


    public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

        public LinearLayoutManagerWithSmoothScroller(Context context) {
            super(context, VERTICAL, false);
        }

        public LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);

        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            // A new scroller each call; the target is set before the scroll starts.
            RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        private class TopSnappedSmoothScroller extends LinearSmoothScroller {
            public TopSnappedSmoothScroller(Context context) {
                super(context);
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the outer manager, which knows the scroll direction toward the
                // target.
                return LinearLayoutManagerWithSmoothScroller.this
                        .computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int getVerticalSnapPreference() {
                // Aligns the target row's top with the list's top, whichever direction it scrolls.
                return SNAP_TO_START;
            }
        }
    }


}
