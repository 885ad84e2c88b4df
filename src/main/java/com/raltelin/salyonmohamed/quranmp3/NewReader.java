/*
 * Shows a searchable list of titles from one of two hard-coded audio tables, chosen by an integer
 * intent extra. onCreate reads the extra, saves it to private preferences and picks the matching
 * table from ReaderArrayLists. It hands that table to loadAllZakr, which turns the first column of
 * each row into a listenData item and binds the items to a RecyclerView through a new
 * adapteroflisten. The options menu adds a SearchView that passes each text change to that
 * adapter's filter, so filtering only runs once loadAllZakr has set the adapter field. The up
 * button closes the activity.
 */
package com.raltelin.salyonmohamed.quranmp3;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that owns the list state. The fields below are filled in onCreate and loadAllZakr, and
 * the menu callbacks read them later.
 */
public  class NewReader extends AppCompatActivity {
    /**
     * Table selector taken from the launching intent. Only 1 and 2 map to a table in the switch
     * below.
     */
    int readerNum;
    /**
     * Rows of the selected table, each holding two strings: index 0 is the title shown in the list
     * and index 1 is an MP3 URL. It stays null until the switch assigns it.
     */
    String [][] readerArray;
    /**
     * The field has the same name as its type. In loadAllZakr, `new adapteroflisten(...)` resolves
     * to the class, while `adapteroflisten.getFilter()` in the search listener resolves to this
     * field.
     */
    adapteroflisten adapteroflisten;
    /**
     * Looked up again on each loadAllZakr call rather than once in onCreate.
     */
    RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter. It is created once with the activity and refilled in
     * place by loadAllZakr, so the adapter and this field share the same list object.
     */
    List<listenData> list = new ArrayList<>();

    /**
     * Builds the screen in a fixed order: layout and action bar first, then the selector is read
     * and saved, and finally the table is chosen and loaded. loadAllZakr calls findViewById, so it
     * must run after setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_reader);
        getSupportActionBar().setTitle("السور");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Falls back to 1 when the intent carries no "reader" extra, so a plain launch shows the
        // first table.
        readerNum = getIntent().getIntExtra("reader",1);

        // Stores the chosen number under key "reader" in the private "readerNumber" preferences
        // file. commit writes synchronously, so the value is on disk before the list is built.
        SharedPreferences myPreferencesReadNumber = getSharedPreferences("readerNumber", MODE_PRIVATE);
        SharedPreferences.Editor myEditor =myPreferencesReadNumber.edit();
        myEditor.putInt("reader",readerNum);
        myEditor.commit();

        // Each new ReaderArrayLists instance builds both tables as instance fields, even though
        // only one is used here.
        ReaderArrayLists readerArrayLists=new ReaderArrayLists();
        // Value 1 selects the table of 114 rows and value 2 the table of 56 rows. Any other number
        // matches no case, and readerArray keeps its initial null.
        switch (readerNum){
            case 1 :
                readerArray =readerArrayLists.khaled_aljaleel;
                break;
            case 2 :
                readerArray=readerArrayLists.islam_sobhy;
                break;
        }

        // Fills the list and attaches the adapter for the selected table.
        loadAllZakr(readerArray);

    }
    /**
     * Rebuilds the visible list from a table. Each row contributes one listenData, in table order,
     * and a fresh layout manager and adapter are attached to the RecyclerView. Any earlier adapter
     * is replaced, and the field is updated so that the search listener filters the new one.
     */
    public  void loadAllZakr(String [][] myDataToLoad) {
        // Clearing first means a second call replaces the items instead of appending them. Loading
        // the 56-row table after the 114-row table gives 56 items, not 170.
        list.clear();

        // Iterates over every row in order, so the list position matches the row index. In the
        // first table, index i holds file number i+1 (index 0 is 001 and index 113 is 114). In the
        // second table the files are not consecutive: index 1 already holds 012.
        for (int i = 0; i < myDataToLoad.length; i++) {
            // Only column 0, the title, is passed to listenData. The URL in column 1 is not read
            // anywhere in this class.
            list.add(new listenData(myDataToLoad[i][0]));
        }

        recyclerView = findViewById(R.id.recycler_view);
        // Lays the rows out as a single vertical scrolling list.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the same list instance that was just filled, together with this
        // activity as context.
        adapteroflisten = new adapteroflisten(this,list);
        recyclerView.setAdapter(adapteroflisten);
    }
    /**
     * Inflates the akzrlisten menu and wires its search item to the adapter's filter. Returning
     * true makes the menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.akzrlisten, menu);
        // Casts the action view of the item with id search to android.widget.SearchView. The menu
        // resource must declare that class as the item's action view, or this cast throws
        // ClassCastException.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        // The listener filters on every keystroke, so results update while typing without pressing
        // submit.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Submitting the query is consumed with no further action, because the text-change
            // callback has already applied the same text to the filter.
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            // Forwards each new query, including an empty string after the box is cleared, to the
            // adapter's Filter. That filter does its work and republishes the results through the
            // adapter.
            @Override
            public boolean onQueryTextChange(String newText) {
                // Skips filtering if the menu is used before loadAllZakr has created an adapter.
                if(adapteroflisten != null){
                    adapteroflisten.getFilter().filter(newText);
                }
                return true;
            }
        });

        return true;
    }

    /**
     * Handles the action-bar up arrow and the search item. Every other item goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // When up is pressed, finish() is called and execution still continues. The up id never
        // equals R.id.search, so the call falls through to the superclass return below.
        if (item.getItemId()== android.R.id.home)
        {
            finish();
        }
        // Consumes taps on the search item so the default handler does not act on them. The
        // SearchView expands on its own.
        if (id == R.id.search){
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static nested holder for the two tables. It is static so it can be built without an activity
     * instance. Both tables are instance fields, so every new ReaderArrayLists allocates its own
     * copies. Each row is a two-element String array, with the display title at index 0 and a full
     * MP3 URL at index 1.
     */
    public static class ReaderArrayLists {
        /**
         * First table: 114 rows, one for each file from 001.mp3 to 114.mp3, in order. The host
         * prefix varies between rows, but the item path stays the same.
         */
        String[][] khaled_aljaleel = {{"الفاتحة", "https://ia800608.us.archive.org/1/items/khaledalgaleel/001.mp3"},
                {"البقرة", "https://ia600608.us.archive.org/1/items/khaledalgaleel/002.mp3"},
                {"آل عمران", "https://ia600608.us.archive.org/1/items/khaledalgaleel/003.mp3"},
                {"النساء", "https://ia800608.us.archive.org/1/items/khaledalgaleel/004.mp3"},
                {"المائدة", "https://ia800608.us.archive.org/1/items/khaledalgaleel/005.mp3"},
                {"الأنعام", "https://ia800608.us.archive.org/1/items/khaledalgaleel/006.mp3"},
                {"الأعراف", "https://ia600608.us.archive.org/1/items/khaledalgaleel/007.mp3"},
                {"الأنفال", "https://ia600608.us.archive.org/1/items/khaledalgaleel/008.mp3"},
                {"التوبة", "https://ia800608.us.archive.org/1/items/khaledalgaleel/009.mp3"},
                {"يونس", "https://ia800608.us.archive.org/1/items/khaledalgaleel/010.mp3"},
                {"هود", "https://ia800608.us.archive.org/1/items/khaledalgaleel/011.mp3"},
                {"يوسف", "https://ia600608.us.archive.org/1/items/khaledalgaleel/012.mp3"},
                {"الرعد", "https://ia600608.us.archive.org/1/items/khaledalgaleel/013.mp3"},
                {"إبراهيم", "https://ia600608.us.archive.org/1/items/khaledalgaleel/014.mp3"},
                {"الحجر", "https://ia600608.us.archive.org/1/items/khaledalgaleel/015.mp3"},
                {"النحل", "https://ia800608.us.archive.org/1/items/khaledalgaleel/016.mp3"},
                {"الاسراء", "https://ia800608.us.archive.org/1/items/khaledalgaleel/017.mp3"},
                {"الكهف", "https://ia800608.us.archive.org/1/items/khaledalgaleel/018.mp3"},
                {"مريم", "https://ia600608.us.archive.org/1/items/khaledalgaleel/019.mp3"},
                {"طه", "https://ia600608.us.archive.org/1/items/khaledalgaleel/020.mp3"},
                {"الانبياء", "https://ia800608.us.archive.org/1/items/khaledalgaleel/021.mp3"},
                {"الحج", "https://ia600608.us.archive.org/1/items/khaledalgaleel/022.mp3"},
                {"المؤمنون", "https://ia800608.us.archive.org/1/items/khaledalgaleel/023.mp3"},
                {"النور", "https://ia600608.us.archive.org/1/items/khaledalgaleel/024.mp3"},
                {"الفرقان", "https://ia600608.us.archive.org/1/items/khaledalgaleel/025.mp3"},
                {"الشعراء", "https://ia600608.us.archive.org/1/items/khaledalgaleel/026.mp3"},
                {"النمل", "https://ia800608.us.archive.org/1/items/khaledalgaleel/027.mp3"},
                {"القصص", "https://ia800608.us.archive.org/1/items/khaledalgaleel/028.mp3"},
                {"العنكبوت", "https://ia600608.us.archive.org/1/items/khaledalgaleel/029.mp3"},
                {"الروم", "https://ia600608.us.archive.org/1/items/khaledalgaleel/030.mp3"},
                {"لقمان", "https://ia600608.us.archive.org/1/items/khaledalgaleel/031.mp3"},
                {"السجدة", "https://ia600608.us.archive.org/1/items/khaledalgaleel/032.mp3"},
                {"الأحزاب", "https://ia800608.us.archive.org/1/items/khaledalgaleel/033.mp3"},
                {"سبأ", "https://ia800608.us.archive.org/1/items/khaledalgaleel/034.mp3"},
                {"فاطر", "https://ia600608.us.archive.org/1/items/khaledalgaleel/035.mp3"},
                {"يس", "https://ia800608.us.archive.org/1/items/khaledalgaleel/036.mp3"},
                {"الصافات", "https://ia800608.us.archive.org/1/items/khaledalgaleel/037.mp3"},
                {"ص", "https://ia800608.us.archive.org/1/items/khaledalgaleel/038.mp3"},
                {"الزمر", "https://ia800608.us.archive.org/1/items/khaledalgaleel/039.mp3"},
                {"غافر", "https://ia800608.us.archive.org/1/items/khaledalgaleel/040.mp3"},
                {"فصلت", "https://ia800608.us.archive.org/1/items/khaledalgaleel/041.mp3"},
                {"\u0627\u0644\u0634\u0648\u0631\u064a", "https://ia600608.us.archive.org/1/items/khaledalgaleel/042.mp3"},
                {"الزخرف", "https://ia600608.us.archive.org/1/items/khaledalgaleel/043.mp3"},
                {"الدخان", "https://ia600608.us.archive.org/1/items/khaledalgaleel/044.mp3"},
                {"الجاثية", "https://ia600608.us.archive.org/1/items/khaledalgaleel/045.mp3"},
                {"الأحقاف", "https://ia800608.us.archive.org/1/items/khaledalgaleel/046.mp3"},
                {"محمد", "https://ia600608.us.archive.org/1/items/khaledalgaleel/047.mp3"},
                {"الفتح", "https://ia600608.us.archive.org/1/items/khaledalgaleel/048.mp3"},
                {"الحجرات", "https://ia800608.us.archive.org/1/items/khaledalgaleel/049.mp3"},
                {"ق", "https://ia800608.us.archive.org/1/items/khaledalgaleel/050.mp3"},
                {"الذاريات", "https://ia800608.us.archive.org/1/items/khaledalgaleel/051.mp3"},
                {"الطور", "https://ia800608.us.archive.org/1/items/khaledalgaleel/052.mp3"},
                {"النجم", "https://ia800608.us.archive.org/1/items/khaledalgaleel/053.mp3"},
                {"القمر", "https://ia800608.us.archive.org/1/items/khaledalgaleel/054.mp3"},
                {"الرحمن", "https://ia800608.us.archive.org/1/items/khaledalgaleel/055.mp3"},
                {"الواقعة", "https://ia600608.us.archive.org/1/items/khaledalgaleel/056.mp3"},
                {"الحديد", "https://ia800608.us.archive.org/1/items/khaledalgaleel/057.mp3"},
                {"المجادلة", "https://ia600608.us.archive.org/1/items/khaledalgaleel/058.mp3"},
                {"الحشر", "https://ia800608.us.archive.org/1/items/khaledalgaleel/059.mp3"},
                {"الممتحنة", "https://ia800608.us.archive.org/1/items/khaledalgaleel/060.mp3"},
                {"الصف", "https://ia800608.us.archive.org/1/items/khaledalgaleel/061.mp3"},
                {"الجمعة", "https://ia800608.us.archive.org/1/items/khaledalgaleel/062.mp3"},
                {"المنافقون", "https://ia600608.us.archive.org/1/items/khaledalgaleel/063.mp3"},
                {"التغابن", "https://ia800608.us.archive.org/1/items/khaledalgaleel/064.mp3"},
                {"الطلاق", "https://ia800608.us.archive.org/1/items/khaledalgaleel/065.mp3"},
                {"التحريم", "https://ia800608.us.archive.org/1/items/khaledalgaleel/066.mp3"},
                {"الملك", "https://ia800608.us.archive.org/1/items/khaledalgaleel/067.mp3"},
                {"القلم", "https://ia600608.us.archive.org/1/items/khaledalgaleel/068.mp3"},
                {"الحاقة", "https://ia800608.us.archive.org/1/items/khaledalgaleel/069.mp3"},
                {"المعارج", "https://ia600608.us.archive.org/1/items/khaledalgaleel/070.mp3"},
                {"نوح", "https://ia600608.us.archive.org/1/items/khaledalgaleel/071.mp3"},
                {"الجن", "https://ia800608.us.archive.org/1/items/khaledalgaleel/072.mp3"},
                {"المزمل", "https://ia600608.us.archive.org/1/items/khaledalgaleel/073.mp3"},
                {"المدثر", "https://ia600608.us.archive.org/1/items/khaledalgaleel/074.mp3"},
                {"القيامة", "https://ia800608.us.archive.org/1/items/khaledalgaleel/075.mp3"},
                {"الإنسان", "https://ia800608.us.archive.org/1/items/khaledalgaleel/076.mp3"},
                {"المرسلات", "https://ia800608.us.archive.org/1/items/khaledalgaleel/077.mp3"},
                {"النبأ", "https://ia800608.us.archive.org/1/items/khaledalgaleel/078.mp3"},
                {"النازعات", "https://ia600608.us.archive.org/1/items/khaledalgaleel/079.mp3"},
                {"عبس", "https://ia800608.us.archive.org/1/items/khaledalgaleel/080.mp3"},
                {"التكوير", "https://ia600608.us.archive.org/1/items/khaledalgaleel/081.mp3"},
                {"الانفطار", "https://ia800608.us.archive.org/1/items/khaledalgaleel/082.mp3"},
                {"المطففين", "https://ia800608.us.archive.org/1/items/khaledalgaleel/083.mp3"},
                {"الانشقاق", "https://ia600608.us.archive.org/1/items/khaledalgaleel/084.mp3"},
                {"البروج", "https://ia600608.us.archive.org/1/items/khaledalgaleel/085.mp3"},
                {"الطارق", "https://ia800608.us.archive.org/1/items/khaledalgaleel/086.mp3"},
                {"الأعلي", "https://ia800608.us.archive.org/1/items/khaledalgaleel/087.mp3"},
                {"الغاشية", "https://ia800608.us.archive.org/1/items/khaledalgaleel/088.mp3"},
                {"الفجر", "https://ia600608.us.archive.org/1/items/khaledalgaleel/089.mp3"},
                {"البلد", "https://ia800608.us.archive.org/1/items/khaledalgaleel/090.mp3"},
                {"الشمس", "https://ia600608.us.archive.org/1/items/khaledalgaleel/091.mp3"},
                {"الليل", "https://ia800608.us.archive.org/1/items/khaledalgaleel/092.mp3"},
                {"الضحي", "https://ia800608.us.archive.org/1/items/khaledalgaleel/093.mp3"},
                {"الشرح", "https://ia800608.us.archive.org/1/items/khaledalgaleel/094.mp3"},
                {"التين", "https://ia800608.us.archive.org/1/items/khaledalgaleel/095.mp3"},
                {"العلق", "https://ia800608.us.archive.org/1/items/khaledalgaleel/096.mp3"},
                {"القدر", "https://ia800608.us.archive.org/1/items/khaledalgaleel/097.mp3"},
                {"البينة", "https://ia800608.us.archive.org/1/items/khaledalgaleel/098.mp3"},
                {"الزلزلة", "https://ia800608.us.archive.org/1/items/khaledalgaleel/099.mp3"},
                {"العاديات", "https://ia800608.us.archive.org/1/items/khaledalgaleel/100.mp3"},
                {"القارعة", "https://ia800608.us.archive.org/1/items/khaledalgaleel/101.mp3"},
                {"التكاثر", "https://ia800608.us.archive.org/1/items/khaledalgaleel/102.mp3"},
                {"العصر", "https://ia800608.us.archive.org/1/items/khaledalgaleel/103.mp3"},
                {"الهمزة", "https://ia800608.us.archive.org/1/items/khaledalgaleel/104.mp3"},
                {"الفيل", "https://ia600608.us.archive.org/1/items/khaledalgaleel/105.mp3"},
                {"قريش", "https://ia800608.us.archive.org/1/items/khaledalgaleel/106.mp3"},
                {"الماعون", "https://ia800608.us.archive.org/1/items/khaledalgaleel/107.mp3"},
                {"الكوثر", "https://ia600608.us.archive.org/1/items/khaledalgaleel/108.mp3"},
                {"الكافرون", "https://ia800608.us.archive.org/1/items/khaledalgaleel/109.mp3"},
                {"النصر", "https://ia800608.us.archive.org/1/items/khaledalgaleel/110.mp3"},
                {"المسد", "https://ia600608.us.archive.org/1/items/khaledalgaleel/111.mp3"},
                {"الإخلاص", "https://ia800608.us.archive.org/1/items/khaledalgaleel/112.mp3"},
                {"الفلق", "https://ia600608.us.archive.org/1/items/khaledalgaleel/113.mp3"},
                {"الناس", "https://ia600608.us.archive.org/1/items/khaledalgaleel/114.mp3"}
        };
        /**
         * Second table: 56 rows whose file numbers skip values (002, then 012, 013, and so on up
         * to 098). Because of the gaps, a list position here cannot be turned into a file number
         * by adding one. The URL in the row is the only link between a row and its file.
         */
        String[][] islam_sobhy = {
                {"البقرة", "https://download.tvquran.com/download/recitations/315/223/002.mp3"},
                {"يوسف", "https://download.tvquran.com/download/recitations/315/223/012.mp3"},
                {"الرعد", "https://download.tvquran.com/download/recitations/315/223/013.mp3"},
                {"إبراهيم", "https://download.tvquran.com/download/recitations/315/223/014.mp3"},
                {"الحجر", "https://download.tvquran.com/download/recitations/315/223/015.mp3"},
                {"الاسراء", "https://download.tvquran.com/download/recitations/315/223/017.mp3"},
                {"الكهف", "https://download.tvquran.com/download/recitations/315/223/018.mp3"},
                {"\u0645\u064e\u0631\u064a\u064e\u0645", "https://download.tvquran.com/download/recitations/315/223/019.mp3"},
                {"الشعراء", "https://download.tvquran.com/download/recitations/315/223/026.mp3"},
                {"النمل", "https://download.tvquran.com/download/recitations/315/223/027.mp3"},
                {"لقمان", "https://download.tvquran.com/download/recitations/315/223/031.mp3"},
                {"السجدة", "https://download.tvquran.com/download/recitations/315/223/032.mp3"},
                {"سبأ", "https://download.tvquran.com/download/recitations/315/223/034.mp3"},
                {"فاطر", "https://download.tvquran.com/download/recitations/315/223/035.mp3"},
                {"يس", "https://download.tvquran.com/download/recitations/315/223/036.mp3"},
                {"فصلت", "https://download.tvquran.com/download/recitations/315/223/041.mp3"},
                {"الشورى", "https://download.tvquran.com/download/recitations/315/223/042.mp3"},
                {"الدخان", "https://download.tvquran.com/download/recitations/315/223/044.mp3"},
                {"الأحقاف", "https://download.tvquran.com/download/recitations/315/223/046.mp3"},
                {"ق", "https://download.tvquran.com/download/recitations/315/223/050.mp3"},
                {"الذاريات", "https://download.tvquran.com/download/recitations/315/223/051.mp3"},
                {"النجم", "https://download.tvquran.com/download/recitations/315/223/053.mp3"},
                {"القمر", "https://download.tvquran.com/download/recitations/315/223/054.mp3"},
                {"الرحمن", "https://download.tvquran.com/download/recitations/315/223/055.mp3"},
                {"الواقعة", "https://download.tvquran.com/download/recitations/315/223/056.mp3"},
                {"المجادلة", "https://download.tvquran.com/download/recitations/315/223/058.mp3"},
                {"الحشر", "https://download.tvquran.com/download/recitations/315/223/059.mp3"},
                {"\u0627\u0644\u0645\u0646\u064e\u0627\u0641\u0650\u0642\u0648\u0646", "https://download.tvquran.com/download/recitations/315/223/063.mp3"},
                {"التغابن", "https://download.tvquran.com/download/recitations/315/223/064.mp3"},
                {"التحريم", "https://download.tvquran.com/download/recitations/315/223/066.mp3"},
                {"الملك", "https://download.tvquran.com/download/recitations/315/223/067.mp3"},
                {"القلم", "https://download.tvquran.com/download/recitations/315/223/068.mp3"},
                {"المعارج", "https://download.tvquran.com/download/recitations/315/223/070.mp3"},
                {"الجن", "https://download.tvquran.com/download/recitations/315/223/072.mp3"},
                {"المزمل", "https://download.tvquran.com/download/recitations/315/223/073.mp3"},
                {"القيامة", "https://download.tvquran.com/download/recitations/315/223/075.mp3"},
                {"الإنسان", "https://download.tvquran.com/download/recitations/315/223/076.mp3"},
                {"\u0627\u0644\u0646\u064e\u0651\u0628\u064e\u0623", "https://download.tvquran.com/download/recitations/315/223/078.mp3"},
                {"النازعات", "https://download.tvquran.com/download/recitations/315/223/079.mp3"},
                {"\u0639\u064e\u0628\u064e\u0633", "https://download.tvquran.com/download/recitations/315/223/080.mp3"},
                {"\u0627\u0644\u062a\u064e\u0651\u0643\u0648\u064a\u0631", "https://download.tvquran.com/download/recitations/315/223/081.mp3"},
                {"\u0627\u0644\u0627\u0646\u0641\u0650\u0637\u0627\u0631", "https://download.tvquran.com/download/recitations/315/223/082.mp3"},
                {"\u0627\u0644\u0627\u0646\u0652\u0634\u0650\u0642\u064e\u0627\u0642", "https://download.tvquran.com/download/recitations/315/223/084.mp3"},
                {"البروج", "https://download.tvquran.com/download/recitations/315/223/085.mp3"},
                {"\u0627\u0644\u0637\u064e\u0651\u0627\u0631\u0650\u0642", "https://download.tvquran.com/download/recitations/315/223/086.mp3"},
                {"الأعلي", "https://download.tvquran.com/download/recitations/315/223/087.mp3"},
                {"الغاشية", "https://download.tvquran.com/download/recitations/315/223/088.mp3"},
                {"\u0627\u0644\u0641\u064e\u062c\u0652\u0631", "https://download.tvquran.com/download/recitations/315/223/089.mp3"},
                {"\u0627\u0644\u0628\u064e\u0644\u064e\u062f", "https://download.tvquran.com/download/recitations/315/223/090.mp3"},
                {"\u0627\u0644\u0634\u064e\u0651\u0645\u0652\u0633", "https://download.tvquran.com/download/recitations/315/223/091.mp3"},
                {"\u0627\u0644\u0644\u064a\u0652\u0644", "https://download.tvquran.com/download/recitations/315/223/092.mp3"},
                {"\u0627\u0644\u0636\u064f\u0651\u062d\u064e\u0649", "https://download.tvquran.com/download/recitations/315/223/093.mp3"},
                {"\u0627\u0644\u0634\u064e\u0651\u0631\u0652\u062d", "https://download.tvquran.com/download/recitations/315/223/094.mp3"},
                {"\u0627\u0644\u062a\u0650\u0651\u064a\u0646", "https://download.tvquran.com/download/recitations/315/223/095.mp3"},
                {"\u0627\u0644\u0639\u064e\u0644\u064e\u0642", "https://download.tvquran.com/download/recitations/315/223/096.mp3"},
                {"\u0627\u0644\u0628\u064e\u064a\u0646\u064e\u0629", "https://download.tvquran.com/download/recitations/315/223/098.mp3"}
        };
    }
}
