package com.raltelin.salyonmohamed.quransearch;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The verse search: every verse of R.array.quran_ayat with its number, surah, juz and tafseer,
 * searched by text, surah or juz from the menu.
 */
public class SaveQuranActivity extends AppCompatActivity {
    Quran_Save_Adapter adapter;
    String[] quranAyat;
    String[] souraName;
    String[] gozaa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_quran);
        getSupportActionBar().setTitle("البحث في القرآن");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The five arrays are parallel: index i in each one is the same verse.
        quranAyat = getResources().getStringArray(R.array.quran_ayat);
        String[] quranTafseer = getResources().getStringArray(R.array.quran_tafseer);
        String[] ayatNumber = getResources().getStringArray(R.array.aya_number);
        souraName = getResources().getStringArray(R.array.soura_name);
        gozaa = getResources().getStringArray(R.array.quran_agzaa);
        List<DataQuranSave> list = new ArrayList<>();
        for (int i = 0; i < quranAyat.length; i++) {
            list.add(new DataQuranSave(quranAyat[i], ayatNumber[i], souraName[i], quranTafseer[i], gozaa[i]));
        }
        // Every row is a verse (view type 0).
        adapter = new Quran_Save_Adapter(list, new int[list.size()], this);
        RecyclerView rv = findViewById(R.id.recycler_save_quran);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.savequran, menu);
        menu.findItem(R.id.checkTafseer).setChecked(Quran_Save_Adapter.isTafseerOpen);
        menu.findItem(R.id.checkTool).setChecked(Quran_Save_Adapter.isToolLayoutOpen);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.soura) {
            choose("اختر السورة", souraName, true);
        } else if (id == R.id.agzaa) {
            choose("اختر الجزء", gozaa, false);
        } else if (id == R.id.checkTafseer) {
            Quran_Save_Adapter.isTafseerOpen = !Quran_Save_Adapter.isTafseerOpen;
            item.setChecked(Quran_Save_Adapter.isTafseerOpen);
            adapter.notifyDataSetChanged();
        } else if (id == R.id.checkTool) {
            Quran_Save_Adapter.isToolLayoutOpen = !Quran_Save_Adapter.isToolLayoutOpen;
            item.setChecked(Quran_Save_Adapter.isToolLayoutOpen);
            adapter.notifyDataSetChanged();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lists each name once, after a first choice that shows every verse, and filters by the
     * chosen surah or juz.
     */
    void choose(String title, String[] names, final boolean bySoura) {
        LinkedHashSet<String> set = new LinkedHashSet<>();
        set.add("كل القرآن الكريم");
        for (String name : names) {
            set.add(name);
        }
        final String[] choices = set.toArray(new String[0]);
        new AlertDialog.Builder(this).setTitle(title).setItems(choices, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                String name = which == 0 ? "" : choices[which];
                if (bySoura) {
                    adapter.getFilterSoura().filter(name);
                } else {
                    adapter.getFilterGozaa().filter(name);
                }
            }
        }).show();
    }
}
