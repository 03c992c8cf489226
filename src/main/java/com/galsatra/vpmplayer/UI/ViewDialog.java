/*
 * Shows a modal dialog with no title, built from the app's dialog layout, with a message, a button
 * that closes both the dialog and the calling activity, and an image that closes only the dialog.
 */
package com.galsatra.vpmplayer.UI;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsatra.vpmplayer.R;

public class ViewDialog {

    public void showDialog(Activity activity, String msg) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so a back press or an outside touch won't close it; only the two
        // listeners below do.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);

        TextView text = dialog.findViewById(R.id.text_dialog);
        text.setText(msg);

        Button dialogButton = dialog.findViewById(R.id.btn_dialog);
        ImageView mImageView=dialog.findViewById(R.id.cencel);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The activity passed in is captured here, so the button ends that screen as well.
                activity.finish();
            }
        });
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }
}
