/*
 * Sends a contact message. A click checks subject, then message, shows the host's progress dialog
 * and passes this fragment as the callback of DataCenter.sentEmial to Config.EMAIL. reloadView is
 * the other half: it closes the progress dialog and shows the result text in a one-button dialog.
 * Only the flag decides the dialog's title; the body is always the returned result.
 */
package com.galsatra.vpmplayer.Fragmnets.ContactUs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.DataCenter.DataCenter;
import com.galsatra.vpmplayer.Fragmnets.BaseSupportFragment;
import com.galsatra.vpmplayer.Helper.Utilities;
import com.galsatra.vpmplayer.Network.Config;
import com.galsatra.vpmplayer.R;
import com.galsatra.vpmplayer.UI.DialogFactory;
import com.galsatra.vpmplayer.WebServices.WebRequestInterface;

/**
 * A message form. The message goes to the app's own mail address through the mail endpoint and
 * the answer is shown in a dialog.
 */
public class ContactUsFragment extends BaseSupportFragment implements WebRequestInterface {
    private View parentView;
    EditText etSubject;
    EditText etMessage;
    Button btnSend;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.contact_us_fragment, container, false);
        return parentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etSubject = view.findViewById(R.id.etContactSubject);
        etMessage = view.findViewById(R.id.etContactMessage);
        btnSend = view.findViewById(R.id.btnContactSend);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first empty field gets an error; the message is not checked until the
                // subject has text.
                if (Utilities.isEmptyOrNull(etSubject.getText().toString())) {
                    etSubject.setError(AppConstant.field_empty);
                } else if (Utilities.isEmptyOrNull(etMessage.getText().toString())) {
                    etMessage.setError(AppConstant.field_empty);
                } else {
                    // Shown before the request and closed only in reloadView.
                    getMainActivity().showProgressDialog();
                    // The fields are read at click time, so edits after sending do not change the
                    // message.
                    DataCenter.getInstance().sentEmial(ContactUsFragment.this, Config.EMAIL,
                            etSubject.getText().toString(), etMessage.getText().toString());
                }
            }
        });
    }

    @Override
    public void reloadView(String result, String flag) {
        getMainActivity().dismissProgressDialog();
        String title = AppConstant.alert;
        // Only the flag "Email call successfull", ignoring case, gives the title "Message sent";
        // any other flag keeps "Alert!".
        if (flag.equalsIgnoreCase("Email call successfull")) {
            title = "Message sent";
        }
        // The OK callback only closes the dialog, and the form keeps its text.
        DialogFactory.CreateSimpleDialog(getContext(), title, result, "OK", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        }).show();
    }
}
