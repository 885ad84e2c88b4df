/*
 * Shows a fixed list of thirty video lectures and lets the user either open one for playback or
 * download it to the public downloads folder. onCreate fills two parallel lists, videoTitle and
 * videoUrl, in the same order, then calls showList, which gives both lists to ListAdapter along
 * with two callbacks. A tap on an item starts ShowVideoActivity with that entry's URL. A download
 * tap stores the index in pos; on API 23 and later it first asks for storage write permission with
 * request code 52, and downloadVideo then runs from onRequestPermissionsResult, while on older
 * releases downloadVideo runs at once. downloadVideo does nothing but show a toast if the target
 * file is already there, and otherwise queues the URL with the system DownloadManager.
 */
package com.raltelin.salyonmohamed;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.adapter.ListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity behind the lecture list screen; all its state lives in the fields below and is built
 * again on every onCreate.
 */
public class GetVideoListActivity extends AppCompatActivity {
    /**
     * Holds the activity itself, assigned in onCreate before showList runs, and used for the
     * layout manager, the adapter, toasts and the download service lookup.
     */
    Context context;
    // recycler view
    RecyclerView rv;

    /**
     * Parallel lists: index n of videoTitle and index n of videoUrl describe the same lecture, and
     * both callbacks look up videoUrl by the adapter position, so every title must be added
     * together with exactly one URL or later entries shift and the last index fails.
     */
    List<String> videoTitle = new ArrayList<>();
    List<String> videoUrl = new ArrayList<>();

    /**
     * Index of the most recent download tap, each tap overwriting it; the permission result
     * callback only receives the request code, so this field carries the chosen entry across the
     * asynchronous dialog.
     */
    int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come before setContentView, and setContentView must come before
        // showList looks up the RecyclerView by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_video);
        context= this;

        // ActionBar settings
        ActionBar actionBar = getSupportActionBar();
        // Fixed title for this screen; the toolbar comes from the activity theme.
        actionBar.setTitle("السيرة النبوية");
        // Turns on the up arrow, whose clicks arrive as android.R.id.home in
        // onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);






        // videos titles for the recycler view
        videoTitle.add("الحلقة الأولي");
        // Each URL is percent-encoded; downloadVideo turns its decoded last path segment into the
        // saved file name, so the host part can vary between entries without affecting where the
        // file lands.
        videoUrl.add("https://ia800200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%201%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة الثانية");
        videoUrl.add("https://ia800200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%202%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة الثالثة");
        videoUrl.add("https://ia800200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%203%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة الرابعة");
        videoUrl.add("https://ia800200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%204%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة الخامسة");
        videoUrl.add("https://ia600200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%205%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة السادسة");
        videoUrl.add("https://ia800200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%206%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة السابعة");
        videoUrl.add("https://ia800200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%207%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة الثامنة");
        videoUrl.add("https://ia600200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%208%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة التاسعة");
        videoUrl.add("https://ia800200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%209%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة العاشرة");
        // This entry uses a different host and path prefix from its neighbours; only the final
        // segment matters for the file name, so downloads behave the same.
        videoUrl.add("https://archive.org/download/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%2010%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة الحادية عشر");
       videoUrl.add("https://ia600200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%2011%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة الثانية عشر");
        videoUrl.add("https://ia600200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%2012%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة الثالثة عشر");
        videoUrl.add("https://ia800200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%2013%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة الرابعة عشر");
        videoUrl.add("https://ia800200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%2014%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة الخامسة عشر");
        videoUrl.add("https://ia800200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%2015%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة السادسة عشر");
        videoUrl.add("https://ia800200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%2016%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة السابعة عشر");
        videoUrl.add("https://ia800200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%2017%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة الثامنة عشر");
        videoUrl.add("https://ia800200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%2018%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة التاسعة عشر");
        videoUrl.add("https://ia800200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%2019%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة العشرون");
        videoUrl.add("https://archive.org/download/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%2020%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة الحادية والعشرون");
        videoUrl.add("https://archive.org/download/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%2021%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة الثانية والعشرون");
        videoUrl.add("https://ia800200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%2022%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة الثالثة والعشرون");
        videoUrl.add("https://ia800200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%2023%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة الرابعة والعشرون");
        videoUrl.add("https://ia800200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%2024%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة الخامسة والعشرون");
        videoUrl.add("https://ia800200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%2025%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة السادسة والعشرون");
        videoUrl.add("https://ia800200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%2026%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة السابعة والعشرون");
        videoUrl.add("https://ia800200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%2027%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة الثامنة والعشرون");
        videoUrl.add("https://ia800200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%2028%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة التاسعة والعشرون");
        videoUrl.add("https://ia800200.us.archive.org/24/items/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%2029%20%D9%83%D8%A7%D9%85%D9%84%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D9%86%D8%A8%D9%8A%D9%84%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");

        videoTitle.add("الحلقة الثلاثون");
        // Last entry, index 29, giving thirty pairs in total; the adapter shows them in insertion
        // order.
        videoUrl.add("https://archive.org/download/way2sona_20160209_2252/%D8%A7%D9%84%D8%B3%D9%8A%D8%B1%D8%A9%20%D8%A7%D9%84%D9%86%D8%A8%D9%88%D9%8A%D8%A9%20-%20%7B%20%D8%A7%D9%84%D8%AD%D9%84%D9%82%D8%A9%2030%20%D9%88%D8%A7%D9%84%D8%A3%D8%AE%D9%8A%D8%B1%D8%A9%20%7D%20-%20%D8%A7%D9%84%D8%B4%D9%8A%D8%AE%20%D8%A7%D9%84%D8%B9%D9%88%D8%B6%D9%8A.mp4");



        // run the recycler view
        showList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow has no menu resource of its own; its id is the framework's
        // android.R.id.home.
        int id  = item.getItemId();
        if (id == android.R.id.home){
            // Closes this screen and returns to whatever started it.
            finish();
        }
        // The super result is still returned, so the home click falls through to the default
        // handling after finish.
        return super.onOptionsItemSelected(item);
    }

    public void showList(){
        // rv is only assigned here, so nothing may use it before showList has run.
        rv = (RecyclerView) findViewById(R.id.rv);
        // Vertical single-column list, which is the LinearLayoutManager default.
        rv.setLayoutManager(new LinearLayoutManager(context));
        // implement the custom adapter
        ListAdapter la = new ListAdapter(context, videoTitle, videoUrl, new ListAdapter.OnItemClickListener() {
            // position is the adapter position, which equals the index into both parallel lists
            // because the adapter was built from them.
            @Override
            public void onItemClick(View item, int position) {
                //start a new activity to show the selected lecture video
                Intent intent = new Intent(GetVideoListActivity.this, ShowVideoActivity.class);
                // The extra key string has to match the key ShowVideoActivity reads, or the player
                // gets no URL.
                intent.putExtra("videoUrl", videoUrl.get(position));
                startActivity(intent);
            }
        }, new ListAdapter.OnItemClickListener2() {
            @Override
            public void onItemDownload(View item, int position) {
                // Saved before the permission request because the result arrives later in
                // onRequestPermissionsResult without the position.
                pos = position;
                // From API 23 storage permission is granted at run time, so the download waits for
                // the user's answer; request code 52 has to match the check in
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= 23){
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 52);
                }
                else{
                    // Below API 23 the permission is granted at install time, so the download
                    // starts straight away.
                    downloadVideo(videoUrl.get(position));
                }
            }
        });
        // define the recycler view data source
        rv.setAdapter(la);

    }

    public void downloadVideo(String url){
        // Uri.getLastPathSegment returns the decoded segment, so for a URL ending in a%20b.mp4 the
        // file name is the plain text a b.mp4.
        String filename = Uri.parse(url).getLastPathSegment();
        // Full path checked for a previous download; it is built from the external storage root
        // plus a download folder and the same file name.
        String savefile = Environment.getExternalStorageDirectory().getPath() + "/download/" + filename;

        //if it exists, no action need to be done
        File file = new File(savefile);
        // An existing file only triggers a short toast and nothing is queued, so tapping download
        // again on a finished lecture causes no second transfer.
        if (file.exists()){
            Toast.makeText(context, "تم التنزيل بالفعل", Toast.LENGTH_SHORT).show();;

        }else{
            // begin the download
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // Description and title appear in the system download notification.
            request.setDescription(" يرجى الانتظار قليلاً حتي يكتمل التنزيل");
            request.setTitle("جاري التزيل");

            //only if the os is android 3.0 or later
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                // Lets the media scanner index the finished file so gallery and player apps can
                // find it.
                request.allowScanningByMediaScanner();
                // Keeps the notification visible while downloading and after completion, until the
                // user dismisses it.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }

            // Saves into the shared public downloads directory under the file name taken from the
            // URL.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

            // The transfer runs in the system download service, so it continues after this
            // activity is closed.
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // enqueue returns a download id, which is not kept, so this class cannot later query
            // or cancel the transfer.
            manager.enqueue(request);
            // Confirms only that the request was queued, not that the download succeeded.
            Toast.makeText(context, "جاري التنزيل", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing the result to super lets the framework and any fragments see it as well.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 52 is the code used by the download callback; any other request code is ignored here.
        if (requestCode == 52){
            // The arrays come back empty when the permission dialog is interrupted, and in that
            // case nothing happens.
            if (grantResults.length > 0){
                // Only one permission was requested, so index 0 of both arrays refers to it.
                if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                        // Uses the index saved in pos by the download tap that triggered this
                        // request.
                        downloadVideo(videoUrl.get(pos));
                    }else{
                        // On refusal the user is told why nothing was downloaded; the next
                        // download tap asks again.
                        Toast.makeText(this, "لا يمكن التنزيل بدون هذا الاذن", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

    }
}
