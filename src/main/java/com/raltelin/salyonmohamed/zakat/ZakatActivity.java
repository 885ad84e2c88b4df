/*
 * Shows a four-row zakat menu in a vertical list and sends each tap to another screen. onCreate
 * sets up the action bar, fills the label list and then calls showList. showList binds the labels
 * to the RecyclerView through AllAzkarAdapter, passing a click callback that turns the tapped
 * position into a screen: rows 0 to 2 open ZakatQShowActivity with that index in the "zakat_num"
 * extra, and row 3 opens ZakatCalcMainActivity. The action bar's up arrow closes the screen.
 */
package com.raltelin.salyonmohamed.zakat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.R;
import com.raltelin.salyonmohamed.adapter.AllAzkarAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZakatActivity extends AppCompatActivity {
    Context context;
    RecyclerView rv;
    /**
     * Labels in display order; a label's index is the position the click handler checks, so
     * reordering them changes which screen or "zakat_num" each row opens.
     */
    List<String> zakat = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zakat);
        getSupportActionBar().setTitle("الزكاة");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // context must be assigned before showList runs, because showList passes it to the layout
        // manager and the adapter.
        context=this;

        zakat.add("متي تجب عليك الزكاة؟");
        zakat.add("مقدار الزكاة؟");
        zakat.add("أسئلة مهمة حول الزكاة");
        zakat.add("حاسبة الزكاة");

        showList();
    }

    public void showList() {
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        AllAzkarAdapter adapter = new AllAzkarAdapter(context,zakat,
                (view,position)->{

                    // For example, tapping the third row gives position 2 and opens
                    // ZakatQShowActivity with zakat_num=2; any position above 3 is ignored.
                    if(position==0){
                        Intent i = new Intent(ZakatActivity.this, ZakatQShowActivity.class);
                        i.putExtra("zakat_num",0);
                        startActivity(i);
                    }
                    else if(position==1){
                        Intent i = new Intent(ZakatActivity.this, ZakatQShowActivity.class);
                        i.putExtra("zakat_num",1);
                        startActivity(i);}
                    else if (position==2){
                        Intent i = new Intent(ZakatActivity.this, ZakatQShowActivity.class);
                        i.putExtra("zakat_num",2);
                        startActivity(i);}
                    else if(position==3){
                        Intent i = new Intent(ZakatActivity.this, ZakatCalcMainActivity.class);
                        startActivity(i);
                    }



                }
        );
        rv.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reports android.R.id.home, and finish returns to the screen that opened
        // this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
