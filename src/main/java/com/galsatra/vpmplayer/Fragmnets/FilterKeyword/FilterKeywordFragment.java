/*
 * Lets the user add keywords to and remove them from the filterKeyword table, and shows the stored
 * keywords in a list. ButterKnife binds the three views in onCreateView. onViewCreated then opens
 * a writable database through DatabaseHelper2, wires the add button and loads the list. Every add
 * or delete goes through the helper and is followed by a full reload with populatelistview, and
 * the helper is closed in onDestroyView.
 */
package com.galsatra.vpmplayer.Fragmnets.FilterKeyword;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.DB.DatabaseHelper2;
import com.galsatra.vpmplayer.Fragmnets.BaseSupportFragment;
import com.galsatra.vpmplayer.Helper.Utilities;
import com.galsatra.vpmplayer.R;

import java.util.ArrayList;

public class FilterKeywordFragment extends BaseSupportFragment {
    private View parentView;
    @BindView(R.id.lvKeyword)
    ListView listView;
    @BindView(R.id.btn_add_keyword)
    ImageView btnAddKeyword;
    @BindView(R.id.et_add_keyword)
    EditText edAddKeyword;

    public DatabaseHelper2 mydb;
    public SQLiteDatabase newDB;
    ArrayList<String> keywords;
    public CustomBaseAdapterFilterKeyword adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.filter_keyword_fragment, container, false);
        ButterKnife.bind(this, parentView);
       return parentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mydb = new DatabaseHelper2(getMainActivity());
        Log.e("DATABASE", " 2");
        newDB = mydb.getWritableDatabase();
        keywords = new ArrayList<>();
        btnAddKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text that Utilities.isEmptyOrNull reports as empty or null is not stored; the
                // field shows AppConstant.field_empty as its error instead.
                if(!Utilities.isEmptyOrNull(edAddKeyword.getText().toString())){
                mydb.onAddKeyword(edAddKeyword.getText().toString());
                // The field is cleared before the reload so that the next keyword starts blank.
                edAddKeyword.setText("");
                populatelistview();}
                else
                {
                    edAddKeyword.setError(AppConstant.field_empty);
                }
            }
        });
        populatelistview();
    }
    private void populatelistview() {
        // Cleared first so that repeated reloads do not append duplicates; this same list object
        // is what each adapter is given.
        keywords.clear();
        String sqlString = "SELECT KEYWORD FROM filterKeyword";

        Cursor cursor = newDB.rawQuery(sqlString, null);
        Log.e("DATABASE", "CURSOR " + cursor);

        //Move to first record in the cursor
        cursor.moveToFirst();
        Log.e("DATABASE", "Cursor is not null");

        //Traverse the whole cursor reading the values from the database
        while (!cursor.isAfterLast()) {
            Log.e("DATABASE", "Cursor is not null");
            // Reads the KEYWORD column named in the query above; on an empty table the loop never
            // runs and no new adapter is set.
            keywords.add(cursor.getString(cursor.getColumnIndex("KEYWORD")));
            adapter = new CustomBaseAdapterFilterKeyword(this, getMainActivity(), keywords);
            listView.setAdapter(adapter);
            cursor.moveToNext();
        }
        // Closed once all rows are read, since each keyword string has already been copied into
        // keywords.
        cursor.close();
    }

    /**
     * Called from the adapter's lock icon with that row's keyword; the helper deletes it and the
     * whole list is then reloaded from the table.
     */
    public void onItemClick(String keyword) {
       mydb.deleteKeyword(keyword);
       populatelistview();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated opens a new helper for the next view.
        mydb.close();
    }
}
