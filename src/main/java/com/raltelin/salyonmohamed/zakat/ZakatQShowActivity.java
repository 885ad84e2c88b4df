/*
 * Shows a fixed list of zakat questions, each with an answer and a source, in a searchable
 * RecyclerView, with buttons that change the text size. The "zakat_num" extra picks one of three
 * topic groups. onCreate fills three parallel lists for that group and hands them to the adapter.
 * The search box forwards each query to the adapter's filter. The size buttons store a value in
 * the "size" preferences and then ask the adapter to rebind its rows.
 */
package com.raltelin.salyonmohamed.zakat;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.R;
import com.raltelin.salyonmohamed.adapter.ZakatAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The three lists are parallel: index i of questions, answers and resource describe the same
 * entry, so entries must always be added to all three together.
 */
public class ZakatQShowActivity extends AppCompatActivity {
    RecyclerView rv;
    Context context;
    List<String> questions = new ArrayList<>();
    List<String> answers = new ArrayList<>();
    List<String> resource = new ArrayList<>();

    /**
     * Category selector read from the launching intent; stays 0 when no extras are present.
     */
    int value = 0;
    ZakatAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces light mode regardless of the system setting before the layout is inflated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_zakat_q_show);

        getSupportActionBar().setTitle("الزكاة");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        context = this;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is missing, so a bundle without "zakat_num"
            // also selects the first group.
            value = extras.getInt("zakat_num");

        }
        // Value 0 adds two entries, 1 adds three and 2 adds six; any other value adds none, and
        // the adapter then gets three empty lists.
        if (value == 0) {
            questions.add("متي تجب عليك الزكاة؟");
            answers.add("إذا كانت قيمة مجموع مدخراتك أعلى من قيمة ٨٥ جرام ذهب عيار ٢١ ومر عام علي هذه القيمة دون أن تنقص وجب عليك الزكاة");
            resource.add("آحاديث النبي");


            questions.add("متي تجب عليك زكاة الماشية؟");
            answers.add("أن الماشية إذا كانت تعلف أكثر السنة لا زكاة فيها على الراجح من أقوال أهل العلم ");
            resource.add("موقع إسلام ويب الفتوي رقم 18856");


        } else if (value == 1) {
            questions.add("مقدار زكاة المال؟");
            answers.add("ربع العشر اي ما يعادل ٢.٥ ٪");
            resource.add("آحاديث النبي");

            questions.add("مقدار زكاة الزروع؟");
            answers.add("في حالة الرى بدون تكلفة أي من ماء السماء أو بواسطة السيح (والسيح هو الماء الجاري على الأرض بسبب سيل، أو ما انصب من نهر أو عين)أو بالقنوات المحفورة من الأنهار وكذلك ماشرب بعروقه لقربه من الماء، يكون المقدار الواجب هو العشر ١٠%.\n" +
                    "\n" +
                    " في حالة الرى بوسيلة فيها كلفة يكون مقدار الزكاة هو نصف العشر أي ٥% ودليل ذلك ماروي عن سالم بن عبد الله عن أبيه رضي الله عنه عن النبي ﷺ قال:(فيما سقت السماء والعيون أو كان عثرياً العشر، وما سقي بالنضح نصف العشر)\n" +
                    "\n" +
                    " في حالة الرى المشترك بين النوعين يكون المقدار الواجب ثلاثة أرباع العشر أي ٧.٥%.");
            resource.add("ويكيبديا");

            questions.add("مقدار زكاة عيد الفطر؟");
            answers.add("  ٣ كيلو تقريبًا من الأرز أو غيره من قوت البلد لكل فرد حتي أن وُلد ليلة العيد طبقاً للمذهب الحنفي");
            resource.add("حديث النبي");


        } else if (value == 2) {
            questions.add("هل تجوز الزكاة للأخت او الأخ الغير مقتدر؟");
            answers.add("نعم يجوز إعطاء الأخ من زكاة المال، لأنه ليس ممن يجب عليك أن تنفق عليه، فليس من الأصول أي أبيك أو أمك وليس من فروعك أي ابنك أو ابنتك");
            resource.add("دار الأفتاء المصرية");


            questions.add("هل تجب الزكاة في الذهب المعد للزينة البالغ للنصاب؟");
            answers.add("أن الذهب المُعَدَّ للزينة لا تجب فيه الزكاة، ما دام أنه مباحٌ استعمالُه، وتستعمله المرأة في حدود زينتها المعتادة بحسب مكانتها وما يليق بمثلها");
            resource.add("موقع بيت الزكاة تحت إشراف الأزهر الشريف");
            questions.add("هل تجب الزكاة على الشقق والمحلات المؤجَّرة؟");
            answers.add("لا تجب الزكاة على عين الشقق والمحلات المؤجرة، وإنما تجب الزكاة في المال الحاصل من أجرتها إذا بلغ نصابًا، وهو ما يساوي قيمة 85 جرامًا من الذهب عيار 21، ولو بإضافته إلى ما عندك من أموال أخرى، بشـرط أن يَحولَ عليه الحَوْلُ.");
            resource.add("موقع بيت الزكاة تحت إشراف الأزهر الشريف");

            questions.add("هل تجب الزكاة على الراتب الشهري للموظف؟");
            answers.add("لا زكاة في الراتب الشهري للموظف إلا إذا ادُّخر وبلغ نصاب الزكاة وهو ما يساوي قيمة 85جرامًا من الذهب عيار 21، وحال عليه الحَوْلُ، وكان فائضًا عن حاجاته الأصلية الحالية لا المستقبلية.");
            resource.add("موقع بيت الزكاة تحت إشراف الأزهر الشريف");

            questions.add("هل يجب إخراج الزكاة في البلد التي يعمل فيها المزكِّي أو في بلد إقامته الأصلية؟");
            answers.add("الأصل إخراج الزكاة في البلد الذي يكون فيه المال، ولا تنقل إلا لمصلحة أو حاجة كما إذا كان ببلد المزكي فقيرٌ أشدُّ احتياجًا، أو قريبٌ فقيرٌ، فإنه يجوز نقل الزكاة إليهما");
            resource.add("موقع بيت الزكاة تحت إشراف الأزهر الشريف");

            questions.add("هل الوديعة في البنك عليها زكاة؟");
            answers.add("الزكاة تجب في أموال الوديعة إذا بلغت النصاب وهو ما يساوي قيمة 85 جرامًا من الذهب عيار 21، وحال عليها الحول بقيمة 2.5% على الأصل والربح (الفائدة) معًا");
            resource.add("موقع بيت الزكاة تحت إشراف الأزهر الشريف");
        }

        // Runs after setContentView and after context is set, because showList looks up the
        // RecyclerView and builds the adapter with them.
        showList();
    }

    /**
     * Creates a new adapter on every call. The adapter receives the lists in the order answers,
     * resource, questions rather than in the order they were filled.
     */
    public void showList() {
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        myAdapter = new ZakatAdapter(context, answers, resource, questions);
        rv.setAdapter(myAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.hadith_search, menu);

        // Tints every menu icon that has a drawable white. mutate() gives this drawable its own
        // state, so the color filter does not spread to other users of the same resource drawable.
        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null) {
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            }
        }
        // Depends on the inflated menu containing an item with id search whose action view is a
        // SearchView.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (myAdapter != null) {
                    // Clears cached row views before filtering so rows built for the old result
                    // set are not reused for the filtered one.
                    rv.getRecycledViewPool().clear();

                    myAdapter.getFilter().filter(query);

                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Filters on every keystroke, not only on submit. The null check covers a menu
                // created before showList has set the adapter.
                if (myAdapter != null) {
                    rv.getRecycledViewPool().clear();
                    myAdapter.getFilter().filter(newText);
                }
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes this screen. Execution still falls through to the size checks and to
        // super, which do not match this id.
        if (id == android.R.id.home) {
            finish();
        }
        if (id == R.id.plusSize) {
            SharedPreferences sp = context.getSharedPreferences("size", MODE_PRIVATE);
            // Starts from 18 when no size has been saved. Example: saved 39 becomes 40, and saved
            // 40 stays 40, so the size never goes above 40.
            int fontSize = sp.getInt("textSize", 18);
            if (fontSize < 40)
                fontSize = (fontSize + 1);
            SharedPreferences.Editor editor = getSharedPreferences("size", MODE_PRIVATE).edit();
            editor.putInt("textSize", fontSize);
            editor.apply();
            // Both apply() and commit() persist the same edit, so the value is written by the time
            // notifyDataSetChanged rebinds the rows.
            editor.commit();
            // reload  (fel adapter)
            myAdapter.notifyDataSetChanged();
        }
        if (id == R.id.minusSize) {
            SharedPreferences sp = context.getSharedPreferences("size", MODE_PRIVATE);
            // Lower bound mirrors the plus case: saved 15 becomes 14, and saved 14 stays 14.
            int fontSize = sp.getInt("textSize", 18);
            if (fontSize > 14)
                fontSize = (fontSize - 1);

            SharedPreferences.Editor editor = getSharedPreferences("size", MODE_PRIVATE).edit();
            editor.putInt("textSize", fontSize);
            editor.apply();
            // Same save-then-rebind order as the plus button: the stored size has to be updated
            // before the rows are rebound.
            editor.commit();
            // reload  (fel adapter)
            myAdapter.notifyDataSetChanged();
        }


        // The return value comes from the superclass for every item, including the ones handled
        // above.
        return super.onOptionsItemSelected(item);
    }


}
