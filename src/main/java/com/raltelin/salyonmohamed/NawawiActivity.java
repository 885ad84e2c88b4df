/*
 * Shows a fixed set of hadith texts with their sources in a scrolling list, with a search box that
 * filters it and menu actions that change the text size. onCreate fills two parallel string lists,
 * then showList hands both to a HadithAdapter on the RecyclerView. The search listener and the
 * size actions both work through that adapter, so they rely on showList having run first. The size
 * is kept in the "size" preferences under "textSize"; the menu actions update it and then ask the
 * adapter to rebind.
 */
package com.raltelin.salyonmohamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.adapter.HadithAdapter;

import java.util.ArrayList;
import java.util.List;

public class NawawiActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate and used as the context for the layout manager, the adapter
     * and the preferences lookups.
     */
    Context context;
    HadithAdapter myAdapter;
    RecyclerView rv;

    List<String> hadith = new ArrayList<>();
    List<String> resource = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nawawi);
        getSupportActionBar().setTitle("الأربعون النووية");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        context = this;

        // hadith and resource are parallel lists: note i belongs to hadith i.
        hadith.add("عن أمير المؤمنين أبي حفص عمر بن الخطاب رضي الله عنه قال: سمعت رسول الله ﷺ يقول: «إنما الأعمال بالنيات، وإنما لكل امرئ ما نوى، فمن كانت هجرته إلى الله ورسوله فهجرته إلى الله ورسوله، ومن كانت هجرته لدنيا يصيبها أو امرأة ينكحها فهجرته إلى ما هاجر إليه»");
        resource.add("الحديث الأول، رواه البخاري ومسلم");
        hadith.add("عن أم المؤمنين أم عبد الله عائشة رضي الله عنها قالت: قال رسول الله ﷺ: «من أحدث في أمرنا هذا ما ليس منه فهو رد»");
        resource.add("الحديث الخامس، رواه البخاري ومسلم");
        hadith.add("عن أبي رقية تميم بن أوس الداري رضي الله عنه أن النبي ﷺ قال: «الدين النصيحة» قلنا: لمن؟ قال: «لله ولكتابه ولرسوله ولأئمة المسلمين وعامتهم»");
        resource.add("الحديث السابع، رواه مسلم");
        hadith.add("عن أبي هريرة رضي الله عنه قال: قال رسول الله ﷺ: «من حسن إسلام المرء تركه ما لا يعنيه»");
        resource.add("الحديث الثاني عشر، حديث حسن رواه الترمذي وغيره");
        hadith.add("عن أبي حمزة أنس بن مالك رضي الله عنه خادم رسول الله ﷺ عن النبي ﷺ قال: «لا يؤمن أحدكم حتى يحب لأخيه ما يحب لنفسه»");
        resource.add("الحديث الثالث عشر، رواه البخاري ومسلم");
        hadith.add("عن أبي هريرة رضي الله عنه أن رجلا قال للنبي ﷺ: أوصني، قال: «لا تغضب» فردد مرارا، قال: «لا تغضب»");
        resource.add("الحديث السادس عشر، رواه البخاري");

        // Must come after the adds, because the adapter is created here from both lists.
        showList();
    }

    /**
     * Binds the RecyclerView to a vertical LinearLayoutManager and a new HadithAdapter; calling it
     * again replaces the adapter.
     */
    public void showList() {

        rv = findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);
        myAdapter = new HadithAdapter(context, hadith, resource);
        rv.setAdapter(myAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu and tint its icons white.
        getMenuInflater().inflate(R.menu.hadith_search, menu);

        for (int i=0;i<menu.size();i++){
            MenuItem mi = menu.getItem(i);
            Drawable drawable = mi.getIcon();
            if(drawable != null)
            {
                // mutate gives this icon its own drawable state, so the white filter does not
                // spread to other users of the same drawable resource.
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            }
        }

        // Filter the list as the user types in the SearchView
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));

        // The action view is cast to android.widget.SearchView, so the menu item must declare that
        // class or the cast throws.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {

                // The guard skips filtering if the adapter has not been created yet.
                if(myAdapter != null) {
                    // Clearing the pool discards cached row holders, so the filtered rows are
                    // built from fresh holders rather than reused ones.
                    rv.getRecycledViewPool().clear();
                    myAdapter.getFilter().filter(s);
                }

                // Returning true marks the submit as handled, so SearchView takes no default
                // action of its own.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Runs on every change, including clearing the text, so the filter is reapplied
                // after each keystroke.
                if(myAdapter != null) {
                    rv.getRecycledViewPool().clear();
                    myAdapter.getFilter().filter(s);
                }

                return true;
            }

        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            // There is no break, so after finish the code still runs the size checks and the super
            // call below.
            case android.R.id.home:
                this.finish();
        }

        //Increase Text Size
        if (id == R.id.plusSize) {
            SharedPreferences preferences = context.getSharedPreferences("size", Context.MODE_PRIVATE);
            // Defaults to 18 when nothing has been stored yet.
            int textSize = preferences.getInt("textSize", 18);

            // Caps the size at 40: for example 18 becomes 19, while 40 is written back as 40.
            if (textSize < 40) {
                textSize++;
            }
            SharedPreferences preferences1 = getSharedPreferences("size", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences1.edit();
            editor.putInt("textSize", textSize);
            editor.apply();
            editor.commit();
            // The adapter is rebound so the visible rows pick up the new "textSize" value.
            myAdapter.notifyDataSetChanged();
        }

        //Decrease Text Size
        if (id == R.id.minusSize) {
            SharedPreferences preferences = context.getSharedPreferences("size", Context.MODE_PRIVATE);
            int textSize = preferences.getInt("textSize", 18);

            // Floor of 14: for example 18 becomes 17, while 14 is written back unchanged.
            if (textSize>14) {
                textSize--;
            }

            SharedPreferences preferences1 = getSharedPreferences("size", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences1.edit();
            editor.putInt("textSize", textSize);
            editor.apply();
            editor.commit();
            myAdapter.notifyDataSetChanged();
        }

        // Every item, handled here or not, is passed on to the superclass, whose result is
        // returned.
        return super.onOptionsItemSelected(item);
    }
}
