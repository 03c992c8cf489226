/*
 * Confirms and carries out the removal of one video from the playlist being viewed. On Yes it
 * deletes the playlistItem row whose ITEM_ID is ID, takes item_duration off the total of the
 * playlist held in DataHolder, and drops entry mPosition from the list shared with the playlist
 * screen. Then it refreshes that screen's adapter and closes. No and the close icon only dismiss.
 */
package com.galsatra.vpmplayer.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsatra.vpmplayer.DB.DatabaseHelper2;
import com.galsatra.vpmplayer.DataCenter.DataHolder;
import com.galsatra.vpmplayer.Fragmnets.ViewPlayList.CustomBaseAdapterViewPlaylistItem;
import com.galsatra.vpmplayer.Fragmnets.ViewPlayList.ViewPlaylistItem;
import com.galsatra.vpmplayer.R;

/**
 * Asks before deleting one video of a playlist. The caller fills the static fields with the row's
 * details before creating and showing the dialog.
 */
public class CustomDialogClass extends Dialog {

    public static String customfilename;
    /**
     * Index into CustomBaseAdapterViewPlaylistItem.list; it must point at the same row as ID, or
     * the list and the table drift apart.
     */
    public static int mPosition;
    public static int status;
    /**
     * Whole seconds as text, parsed with Long.parseLong on Yes, so a non-numeric value throws
     * NumberFormatException before the list is touched.
     */
    public static String item_duration;
    public static String ID;

    public CustomDialogClass(Activity a, Dialog.OnDismissListener onDismiss) {
        super(a);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dlt_popup);

        TextView tvName = findViewById(R.id.textView1);
        ImageView ivClose = findViewById(R.id.imageView3);
        Button btnYes = findViewById(R.id.imageView5);
        Button btnNo = findViewById(R.id.imageView4);

        tvName.setText(customfilename);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseHelper2 mydb = new DatabaseHelper2(getContext());
                mydb.getWritableDatabase().delete("playlistItem", "ITEM_ID = ?", new String[]{ID});
                // The stored seconds of the video are taken off the playlist's total.
                mydb.onUpdateItemDuration(item_duration, DataHolder.getInstance().dataHelper.getPlaylist_id());

                // Runs after the database work, so the shared list mirrors the table; mPosition
                // must still be in range or remove throws.
                CustomBaseAdapterViewPlaylistItem.list.remove(mPosition);
                ViewPlaylistItem.adapter.notifyDataSetChanged();
                // Once the last video is gone, the empty text is shown and both play-all controls
                // are hidden.
                if (CustomBaseAdapterViewPlaylistItem.list.size() == 0) {
                    ViewPlaylistItem.tvEmptyList.setVisibility(View.VISIBLE);
                    ViewPlaylistItem.ivPlayAll.setVisibility(View.GONE);
                    ViewPlaylistItem.playall.setVisibility(View.INVISIBLE);
                }
                dismiss();
            }
        });
        // One listener serves the No button and the close icon; neither writes anything.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        btnNo.setOnClickListener(close);
        ivClose.setOnClickListener(close);
    }
}
