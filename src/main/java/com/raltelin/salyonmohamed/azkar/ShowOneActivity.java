package com.raltelin.salyonmohamed.azkar;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.R;
import com.raltelin.salyonmohamed.adapter.Azkar_One_Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the remembrances said after prayer, each with the number of times it is repeated; tapping
 * the number counts down, and the row goes once it is done.
 */
public class ShowOneActivity extends AppCompatActivity {

    /** zakr and repeat are parallel lists; the adapter removes finished rows from both. */
    List<String> zakr = new ArrayList<>();
    List<String> repeat = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_one);
        getSupportActionBar().setTitle("أذكار بعد الصلاة");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        zakr.add("أستغفر الله");
        repeat.add("3");

        zakr.add("اللهم أنت السلام ومنك السلام، تباركت يا ذا الجلال والإكرام");
        repeat.add("1");

        zakr.add("سبحان الله");
        repeat.add("33");

        zakr.add("الحمد لله");
        repeat.add("33");

        zakr.add("الله أكبر");
        repeat.add("33");

        zakr.add("لا إله إلا الله وحده لا شريك له، له الملك وله الحمد وهو على كل شيء قدير");
        repeat.add("1");

        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new Azkar_One_Adapter(this, zakr, repeat));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
