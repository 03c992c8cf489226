/*
 * Shows the category table in a list and appends the text field as a new category. The ArrayList
 * behind the adapter is cleared and refilled from the table after each add, so the table is the
 * one source of the rows. The helper and the writable database are opened once per view. An empty
 * field only sets an error.
 */
package com.galsatra.vpmplayer.Fragmnets.Categories;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.DB.DatabaseHelper2;
import com.galsatra.vpmplayer.Fragmnets.BaseSupportFragment;
import com.galsatra.vpmplayer.Helper.Utilities;
import com.galsatra.vpmplayer.R;

import java.util.ArrayList;

/**
 * Lists the stored categories and adds a new one from the text field.
 */
public class CategoriesFragment extends BaseSupportFragment {
    private View parentView;
    ListView listView;
    EditText etAddCategory;
    Button btnAddCategory;

    /**
     * Kept for the view's life; populatelistview reads through newDB, and adds go through mydb.
     */
    public DatabaseHelper2 mydb;
    public SQLiteDatabase newDB;
    ArrayList<String> categories;
    ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.categories_fragment, container, false);
        return parentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.lvCategories);
        etAddCategory = view.findViewById(R.id.etNewCategory);
        btnAddCategory = view.findViewById(R.id.btnNewCategory);

        mydb = new DatabaseHelper2(getMainActivity());
        newDB = mydb.getWritableDatabase();
        categories = new ArrayList<>();
        // Wraps the categories list itself, so refilling that list and then calling
        // notifyDataSetChanged updates the rows.
        adapter = new ArrayAdapter<String>(getMainActivity(), android.R.layout.simple_list_item_1, categories);
        listView.setAdapter(adapter);

        btnAddCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Duplicates are not checked and are stored again.
                if (!Utilities.isEmptyOrNull(etAddCategory.getText().toString())) {
                    mydb.onAddCategory(etAddCategory.getText().toString());
                    // Cleared after the insert, so the next click needs new text.
                    etAddCategory.setText("");
                    populatelistview();
                } else {
                    etAddCategory.setError(AppConstant.field_empty);
                }
            }
        });
        // The first fill runs after the adapter is set, so the loaded rows appear.
        populatelistview();
    }

    private void populatelistview() {
        categories.clear();
        Cursor cursor = newDB.rawQuery("SELECT CATEGORY FROM category", null);
        // On an empty table moveToFirst fails and isAfterLast is true, so the loop is skipped and
        // the list stays empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // With no ORDER BY, the query does not fix the row order.
            categories.add(cursor.getString(cursor.getColumnIndex("CATEGORY")));
            cursor.moveToNext();
        }
        cursor.close();
        adapter.notifyDataSetChanged();
    }
}
