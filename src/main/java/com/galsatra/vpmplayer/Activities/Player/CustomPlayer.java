/*
 * Full-screen YouTube player for one video whose title, thumbnail, id and playlist arrive as
 * intent extras. onCreate starts the banner ad, reopens the database in static fields, and starts
 * YouTubePlayerView with KEY and this activity as listener; onInitializationSuccess then cues the
 * video in video_id. Next and previous step the static mposition through
 * ViewPlaylistItem.playlist_videos and relaunch this activity with the new item's extras, while
 * player_status decides whether those buttons show. Two AsyncTasks download images from a URL, one
 * of them blurring the result with RenderScript.
 */
package com.galsatra.vpmplayer.Activities.Player;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.DB.DatabaseHelper2;
import com.galsatra.vpmplayer.Fragmnets.SearchVideos.pojo.PlaylistVideos;
import com.galsatra.vpmplayer.Fragmnets.ViewPlayList.ViewPlaylistItem;
import com.galsatra.vpmplayer.R;
import com.galsatra.vpmplayer.WebServices.Pojo.Playlist;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class CustomPlayer extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Passed to playerView.initialize in onCreate; the result comes back to
     * onInitializationSuccess or onInitializationFailure.
     */
    public static final String KEY = "YOUR_YOUTUBE_API_KEY";
    static final int REQUEST = 1;
    private static int i;
    /**
     * Reassigned in each onCreate to a wrapper around the application context.
     */
    public static Context cw;
    public static DatabaseHelper2 mydb;
    public static SQLiteDatabase newDB;
    TextView tvVideoDetails;
    ImageView added;
    /**
     * Read once in onCreate: 0 hides the next and previous buttons, and any other value shows
     * them.
     */
    public static int player_status;
    RelativeLayout llMain;
    ImageView mIvPlayerBg;
    private YouTubePlayerView playerView;
    ListView listView;
    /**
     * Recreated empty in each onCreate; populatelistview appends to it without clearing, so a
     * second call lists every playlist twice.
     */
    public static ArrayList<Playlist> playlist;
    public static ArrayList<PlaylistVideos> playlistvideos;

    ListView lv;
    /**
     * Static, so each new instance overwrites these for all readers; video_id is what
     * onInitializationSuccess cues and onResume looks up.
     */
    public static String video_id, status, name, video_duration, size, image;

    String video_name;
    String text = "";
    /**
     * Index of the playing video in playlistvideos; static, so the value survives the finish and
     * relaunch done by next_video and previous_video.
     */
    public static int mposition;
    String playlist_id;
    LinearLayout mllNextVideo, mllPrevVideo;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_player);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, AppConstant.ad_App_id);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
        cw = new ContextWrapper(getApplicationContext());
        Log.e("Player Activity", i + "");
        // Every user reads the static field when it runs, so the previous helper is closed here.
        if (mydb != null) {
            mydb.close();
        }
        mydb = new DatabaseHelper2(this);
        Log.e("DATABASE", " 2");
        // Writable connection used by populatelistview and onResume.
        newDB = mydb.getWritableDatabase();

        playerView = findViewById(R.id.player_view);
        playerView.initialize(KEY, this);

        // Returning false leaves generic motion events unconsumed, so the view handles them as
        // usual.
        playerView.setOnGenericMotionListener(new View.OnGenericMotionListener() {
            @Override
            public boolean onGenericMotion(View view, MotionEvent arg1) {

                return false;
            }
        });

        mllNextVideo = findViewById(R.id.ll_next_video);
        mllPrevVideo = findViewById(R.id.ll_prev_video);

        llMain = findViewById(R.id.llMain);
        mIvPlayerBg = findViewById(R.id.ivPlayerBg);

        playlist = new ArrayList<>();


        tvVideoDetails = findViewById(R.id.tvVideoDetails);


        // Keeps the soft keyboard hidden when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (player_status == 0) {

            mllNextVideo.setVisibility(View.GONE);
            mllPrevVideo.setVisibility(View.GONE);
        } else {

            mllNextVideo.setVisibility(View.VISIBLE);
            mllPrevVideo.setVisibility(View.VISIBLE);
        }

        video_name = getIntent().getStringExtra("TITLE");
        // A missing extra reads as null; relaunches from next_video and previous_video send no
        // PLAYLIST_ITEM_DURATION, so video_duration is null after them.
        video_duration = getIntent().getStringExtra("PLAYLIST_ITEM_DURATION");
        image = getIntent().getStringExtra("IMAGE");
        video_id = getIntent().getStringExtra("VIDEO_ID");

        video_duration = getIntent().getStringExtra("PLAYLIST_ITEM_DURATION");
        playlist_id = getIntent().getStringExtra("PLAYLIST_ID");


        tvVideoDetails.setText(video_name);


    }


    /**
     * Maps the display rotation to a text label; ROTATION_270 and any other value fall to the
     * default, so a device turned 90 degrees gives "android landscape screen".
     */
    public String getScreenOrientation(Context mContext) {
        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        Display getOrient = windowManager.getDefaultDisplay();
        int orientation = getOrient.getOrientation();
        String value = null;
        switch (orientation) {
            case Surface.ROTATION_0:
                value = "android portrait screen";
                break;
            case Surface.ROTATION_90:
                value = "android landscape screen";
                break;
            case Surface.ROTATION_180:
                value = "android reverse portrait screen";
                break;
            default:
                value = "android reverse landscape screen";
                break;
        }
        return value;
    }


    /**
     * Loads the saved playlist names into the playlist list.
     */
    public void populatelistview() {

        // An empty table leaves the loop unrun and playlist unchanged; an ID that is not a decimal
        // integer makes Integer.parseInt throw NumberFormatException.
        Cursor res = newDB.rawQuery("SELECT ID , PLAYLIST_NAME FROM playlistName", null);
        Log.e("DATABASE", "CURSOR " + res);
        res.moveToFirst();
        Log.e("DATABASE", "Cursor is not null");
        while (!res.isAfterLast()) {
            Log.e("DATABASE", "Cursor is not null");

            String id = res.getString(res.getColumnIndex("ID"));
            String name = res.getString(res.getColumnIndex("PLAYLIST_NAME"));

            Log.e("DATABASE", " FILE NAME" + name);
            Playlist s = new Playlist();
            s.setName(name);
            s.setId(Integer.parseInt(id));

            playlist.add(s);

            res.moveToNext();
        }
        res.close();
    }


    public void add_playlist(View view) {

    }

    /**
     * Steps forward only while mposition is below the last index: with 3 videos, 1 becomes 2 and
     * opens item 2, while 2 shows the toast. An empty list gives a last index of -1, so it always
     * shows the toast.
     */
    public void next_video(View v) {
        Log.e("Activity", "VIDEO POSITION " + mposition);

        playlistvideos = ViewPlaylistItem.playlist_videos;
        Log.e("Activity", "PLAYLISTVIDEOS LENGTH " + playlistvideos.size());
        if (mposition < playlistvideos.size() - 1) {
            // mposition moves before the extras are read, so they describe the new item.
            ++mposition;
            Log.e("Activity", "POSITIONN " + mposition);
            // This instance finishes and a fresh one rebuilds itself from the extras;
            // FLAG_ACTIVITY_NO_ANIMATION and the two overridePendingTransition(0, 0) calls
            // suppress the switch animation.
            finish();
            Intent i = new Intent(CustomPlayer.this,
                    CustomPlayer.class);
            i.putExtra("TITLE", playlistvideos.get(mposition).getName());
            i.putExtra("IMAGE", playlistvideos.get(mposition).getImage());
            i.putExtra("VIDEO_ID", playlistvideos.get(mposition).getVideoID());
            i.putExtra("PLAYLIST_ID", playlistvideos.get(mposition).getPlaylistID());
            i.putExtra("PLAYLIST_ITEM_ID", playlistvideos.get(mposition).getPlaylistItemID());

            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            overridePendingTransition(0, 0);
            startActivity(i);
            overridePendingTransition(0, 0);


        } else {
            Toast.makeText(CustomPlayer.this, "No more videos", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Mirror of next_video: steps back only while mposition is above 0, so from 2 it opens item 1,
     * and at 0 it shows the toast.
     */
    public void previous_video(View v) {
        Log.e("Activity", "VIDEO POSITION " + mposition);

        playlistvideos = ViewPlaylistItem.playlist_videos;
        Log.e("Activity", "PLAYLISTVIDEOS LENGTH " + playlistvideos.size());
        if (mposition > 0) {
            --mposition;
            Log.e("Activity", "POSITIONN " + mposition);
            finish();
            Intent i = new Intent(CustomPlayer.this,
                    CustomPlayer.class);
            i.putExtra("TITLE", playlistvideos.get(mposition).getName());
            i.putExtra("IMAGE", playlistvideos.get(mposition).getImage());
            i.putExtra("VIDEO_ID", playlistvideos.get(mposition).getVideoID());
            i.putExtra("PLAYLIST_ID", playlistvideos.get(mposition).getPlaylistID());
            i.putExtra("PLAYLIST_ITEM_ID", playlistvideos.get(mposition).getPlaylistItemID());

            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            overridePendingTransition(0, 0);
            startActivity(i);
            overridePendingTransition(0, 0);

        } else {
            Toast.makeText(CustomPlayer.this, "No previous videos", Toast.LENGTH_SHORT).show();
        }

    }


    public void onItemClick(int mPosition) {
    }


    public void view_playlist(View v) {
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer
            player, boolean wasRestored) {

        // A restored player keeps its own state; otherwise cueVideo loads the video without
        // starting playback.
        if (!wasRestored) {


            player.cueVideo(video_id);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult
            error) {
        // Failure only shows a long toast; the screen stays open without a working player.
        Toast.makeText(this, "Initialization Failed", Toast.LENGTH_LONG).show();
    }


    /**
     * Counts the playlistItem rows whose ITEM_URL equals video_id and only logs that count before
     * closing the cursor.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Cursor res = newDB
                .rawQuery(
                        "SELECT ITEM_URL FROM playlistItem WHERE ITEM_URL = ?",
                        new String[]{video_id});
        Log.e("DATABASE", "CURSOR " + res);
        Log.e("DATABASE", "CURSOR COUNT " + res.getCount());
        res.close();

    }

    /**
     * Downloads an image and turns it into a Drawable named imageName, returning null after
     * printing any URL or I/O error.
     */
    private class LoadBackground extends AsyncTask<String, Void, Drawable> {

        private String imageUrl, imageName;

        public LoadBackground(String url, String name) {
            imageUrl = url;
            imageName = name;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Drawable doInBackground(String... arg0) {
            try {
                // The object from fetch is cast to InputStream, since the type URL.getContent
                // returns depends on the content handler.
                InputStream input = (InputStream) this.fetch(this.imageUrl);
                return Drawable.createFromStream(input, this.imageName);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        private Object fetch(String address)
                throws MalformedURLException, IOException {
            URL url = new URL(address);
            return url.getContent();
        }

        @Override
        protected void onPostExecute(Drawable result) {
            super.onPostExecute(result);
        }
    }

    /**
     * A very small asynctask to help with the blurred images.
     */
    public class BlurredAsynctask extends AsyncTask<String, Void, Bitmap> {

        private Context context;
        private ImageView iv;
        /**
         * Handed to ScriptIntrinsicBlur.setRadius, which accepts values above 0 up to 25.
         */
        private int radius;

        public BlurredAsynctask(Context context, ImageView iv, int radius) {
            this.context = context;
            this.iv = iv;
            this.radius = radius;
        }

        /**
         * params[0] is the image URL; a malformed URL or a failed download leaves bitmap null, as
         * does data that BitmapFactory cannot decode.
         */
        @Override
        protected Bitmap doInBackground(String... params) {
            URL url = null;
            try {
                url = new URL(params[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = null;
            try {
                if (url != null) {
                    InputStream in = url.openConnection().getInputStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Runs on the UI thread; a null download leaves the ImageView as it was.
            if (bitmap != null) {
                Bitmap bm = CreateBlurredImage(bitmap, radius);
                this.iv.setImageBitmap(bm);
            }
        }

        /**
         * Blurs into a new ARGB_8888 bitmap of the same size; Element.U8_4, four unsigned bytes
         * per pixel, matches that format.
         */
        private Bitmap CreateBlurredImage(Bitmap bitmap, int radius) {

            Bitmap blurredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);

            // Create a Renderscript object and pass the
            // context to the create method
            RenderScript renderScript = RenderScript.create(context);

            // Input allocation backed by the source bitmap
            Allocation input = Allocation.createFromBitmap(
                    renderScript,
                    bitmap,
                    Allocation.MipmapControl.MIPMAP_FULL,
                    Allocation.USAGE_SCRIPT);

            // Create an allocation with the dimensions of bitmap
            Allocation output = Allocation.createTyped(renderScript,
                    input.getType());

            // Use the Intrinsic blur script
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(
                    renderScript,
                    Element.U8_4(renderScript));

            // Set the blur radius
            script.setRadius(radius);

            // Set the input
            script.setInput(input);

            // Perform the operation and assign it to the output
            script.forEach(output);

            // Copy the output to the bitmap
            output.copyTo(blurredBitmap);
            // The native RenderScript objects are released only after copyTo has moved the pixels
            // into blurredBitmap.
            script.destroy();
            input.destroy();
            output.destroy();
            renderScript.destroy();
            return blurredBitmap;
        }
    }

}
