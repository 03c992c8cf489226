/*
 * Builds Material Dialogs: a static helper returns an unshown simple dialog builder, and the
 * instance methods show, re-show or dismiss an indeterminate progress dialog. Both objects sit in
 * static fields, so every instance shares the most recently built ones.
 */
package com.galsatra.vpmplayer.UI;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class DialogFactory
{
    private static MaterialDialog mprogress;
    protected static MaterialDialog.Builder dialog;
    private Context context;


    /**
     * The returned builder is not shown; the caller must call show() on it. It also replaces the
     * shared static builder.
     */
    public static MaterialDialog.Builder CreateSimpleDialog(Context context, String title, String msg, String positive, MaterialDialog.SingleButtonCallback onClickListener)
    {
        dialog = new MaterialDialog.Builder(context)
                .title(title)
                .content(msg)
                .positiveText(positive)
                .onPositive(onClickListener);

        return dialog;
    }
    public void BuildProgressDialog(Context context,int title,int msg)
    {
        // show() is called here, so the dialog appears at once and ShowProgress is only needed to
        // redisplay it after a dismissal.
        mprogress = new MaterialDialog.Builder(context)
                .title(title)
                .content(msg)
                .progress(true,0).theme(Theme.LIGHT)
                .progressIndeterminateStyle(true).show();

    }

    public void ShowProgress()
    {
        // Before BuildProgressDialog has run, both ShowProgress and DismissProgress do nothing.
        if (mprogress!=null)
        {
            mprogress.show();
        }
    }
    public void DismissProgress()
    {
        if(mprogress!=null)
        {
            mprogress.dismiss();
        }
    }
}
