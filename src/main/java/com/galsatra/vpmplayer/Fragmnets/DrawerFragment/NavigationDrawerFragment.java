/*
 * Fills a navigation drawer's list with six labelled, iconed entries and turns taps on them into
 * screen changes, an exit dialog or a share action through the hosting main activity. The inflated
 * view is kept in parentView, and initView then searches it for the list and name views. The
 * adapter receives the label list and the icon list, built side by side. The host must call setUp
 * with its DrawerLayout and Toolbar before openDrawer, closeDrawer or any list tap, since only
 * setUp assigns mDrawerLayout. While resumed, the fragment's view takes the back key and uses it
 * to close an open drawer.
 */
package com.galsatra.vpmplayer.Fragmnets.DrawerFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsatra.vpmplayer.Constant.AppConstant;
import com.galsatra.vpmplayer.Fragmnets.AboutUs.AboutUsFragment;
import com.galsatra.vpmplayer.Fragmnets.AddPlaylist.AddPlaylistFragment;
import com.galsatra.vpmplayer.Fragmnets.BaseSupportFragment;
import com.galsatra.vpmplayer.Fragmnets.ContactUs.ContactUsFragment;
import com.galsatra.vpmplayer.Fragmnets.Setting.SettingFragment;
import com.galsatra.vpmplayer.R;
import com.galsatra.vpmplayer.UI.ViewDialog;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerFragment extends BaseSupportFragment {

    /**
     * Keeps the toolbar's drawer button in step with the drawer state; it is created in setUp and
     * registered as the drawer's listener.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Assigned only in setUp and null until then, while openDrawer, closeDrawer and the item click
     * handler all dereference it.
     */
    private DrawerLayout mDrawerLayout;
    private ListView mListView;
    private DrawerAdapter mDrawerAdapter;
    private TextView mTvName;
    /**
     * Labels, created empty in initView just before getData fills them; each position lines up
     * with the same position in icons.
     */
    private List<String> items;
    private List<Integer> icons = new ArrayList<>();
    private View parentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because initView looks up its children from it after onCreateView has
        // returned.
        parentView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        return parentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because setListener attaches to mListView and initView is what
        // assigns it.
        initView();
        setListener();
    }

    private void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The drawer is closed on every tap, before any branch acts.
                closeDrawer();
                // Positions are compared with AppConstant values, so the result depends on the
                // entry order built in getData and getIcons; a position that matches none of them
                // only closes the drawer.
                if (position == AppConstant.home ) {

                    // Skipped when AppConstant.FRAGMENT_TAG already equals "AddPlaylistFragment",
                    // ignoring case.
                    if (!AppConstant.FRAGMENT_TAG.equalsIgnoreCase("AddPlaylistFragment")) {
                        getMainActivity().addFragment(new AddPlaylistFragment(), "");
                    }

                } else if(position==AppConstant.log_out){
                    final ViewDialog alert = new ViewDialog();
                    // The exit entry only shows a confirmation dialog here; whatever happens on
                    // confirm is handled by ViewDialog.
                    alert.showDialog(getMainActivity(), "Do you really want to exit?");

                }
                else if(position==AppConstant.settings){
                    getMainActivity().addFragment(new SettingFragment(), "");
                }
                else if(position==AppConstant.about_us){
                    getMainActivity().addFragment(new AboutUsFragment(), "");
                }
                else if(position==AppConstant.contact_us){
                    getMainActivity().addFragment(new ContactUsFragment(), "");
                }

                else if(position==AppConstant.share){
                        getMainActivity().shareIt();
                    }
            }
        });
    }

    private void updateUI() {
    }


    /**
     * Appends six labels in display order; items has to be a fresh empty list, as initView
     * arranges, or labels would repeat.
     */
    private List<String> getData() {
        items.add("My Playlist");

        items.add("Settings");


        items.add("About");


        items.add("Contact");


        items.add("Share");

        items.add("Quit");

        return items;
    }
    /**
     * Appends six drawable ids in the same order as getData, so index n of both lists describes
     * one row.
     */
    private List<Integer> getIcons() {

        icons.add(R.drawable.ic_playlist);


        icons.add(R.drawable.ic_setting);


        icons.add(R.drawable.ic_aboutus);


        icons.add(R.drawable.ic_contactus);

        icons.add(R.drawable.ic_menu_share);

        icons.add(R.drawable.ic_logout);

        return icons;
    }

    private void initView() {
        mListView = parentView.findViewById(R.id.navList);
        mTvName = parentView.findViewById(R.id.tvName);

        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        items = new ArrayList<>();

        // getData runs right after items is created, and the labels and icons reach the adapter as
        // two parallel lists.
        mDrawerAdapter = new DrawerAdapter(getContext(), getData(),getIcons());
        mListView.setAdapter(mDrawerAdapter);
    }


    public void setUp(DrawerLayout drawerLayout, Toolbar toolbar) {
        this.mDrawerLayout = drawerLayout;


        mDrawerToggle = new ActionBarDrawerToggle(
                getActivity(), drawerLayout,toolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Hides the soft keyboard whenever the drawer opens, using the drawer view's
                // window token.
                InputMethodManager imm = (InputMethodManager) getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
                updateUI();
            }
        };


        // Without this registration the toggle would receive no open or close events.
        drawerLayout.setDrawerListener(mDrawerToggle);
    }


    public void openDrawer() {
        mDrawerLayout.openDrawer(GravityCompat.START);
        updateUI();
    }


    public void closeDrawer() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested so that the view can receive the key events handled below.
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key release. A back release is consumed even when the drawer is
                // already closed, while the press-down event and all other keys return false and
                // pass through.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                        mDrawerLayout.closeDrawer(GravityCompat.START);
                    }
                    return true;
                }
                return false;
            }
        });
    }
}
