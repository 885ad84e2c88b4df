/*
 * Shows one of three fixed sets of Arabic question, answer and source entries in a searchable
 * list, with the set and the toolbar title picked by intent extras. The constructor prepares empty
 * parallel lists and defaults. onCreate reads the extras, fills the lists for the chosen set, sets
 * up the action bar and calls showList, which hands the lists to a ZakatAdapter on the
 * RecyclerView. The options menu sends search text to the adapter's filter and steps a text size
 * stored in the "size" preferences file, then asks the adapter to rebind its rows.
 */
package com.raltelin.salyonmohamed.fasting_ramadan;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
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

public class FastingQShowActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate and passed to the layout manager and the adapter, so it is
     * null until onCreate runs.
     */
    Context context;
    RecyclerView rv;
    /**
     * questions, answers and resource are parallel lists: index i in each belongs to the same
     * entry. Every branch in onCreate adds to all three in the same order, so the three sizes stay
     * equal.
     */
    List<String> questions;
    List<String> answers;
    List<String> resource;
    /**
     * Chooses which content set onCreate loads. Only 0, 1 and 2 match a branch. Any other number
     * leaves the lists empty, and an empty list is shown.
     */
    int value;
    /**
     * Holds the default toolbar title until onCreate replaces it with the "fasting_title" extra,
     * if extras are present.
     */
    String title ;
    ZakatAdapter myAdapter;

    /**
     * Runs before onCreate, so the lists exist and the defaults are in place before any extras are
     * read.
     */
    public FastingQShowActivity() {
        this.questions = new ArrayList();
        this.answers = new ArrayList();
        this.resource = new ArrayList();
        this.value = 0;
        this.title ="الصيام";
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the app-wide default night mode to off before the layout is inflated, so this
        // screen and later ones use the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_zakat_q_show);
        this.context = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing "fasting_num" selects
            // the first content set.
            this.value = extras.getInt("fasting_num");
        }
        if (extras != null) {
            this.title = extras.getString("fasting_title");
        }

        // Set 0 adds eight entries. Each entry is three add calls: question, then answer, then
        // source.
        if (this.value == 0) {
            this.questions.add(" فتاوي متنوعة");
            this.answers.add("1. تطهير اليدين بالكحول: لا يفطر\n\n2. الأكل والشرب ناسيا: لا يفطر\n\n3. العطور والروائح: لا تفطر\n\n4. الغسيل الكلوى: لا يفطر\n\n5. القىء عن غير عمد: لا يفطر\n\n6. المراهم والكريمات: لا تفطر\n\n7. الحقن \"عضل أو وريد\": لا تفطر\n\n8. مرطبات البشرة: لا تفطر\n\n9. نقل الدم: لا يفطر\n\n10. بلع الريق: لا يفطر\n\n11. تذوق الطعام باللسان دون بلعه: لا يفطر\n\n12. خلع الأسنان والأضراس إذا لم يدخل شيء إلى الجوف: لا يفطر\n\n13. استخدام فرشاة ومعجون الأسنان من دون أن يتسرب شيء إلى الجوف: لا يفطر\n\n14. بخاخة الربو: تفطر\n\n15. وضع مرطب الشفاه: لا يفطر\n\n16. غسول الأذن إذا لم يكن بها ثقب: لا يفطر\n\n17. قطرة الأذن إذا لم يكن بها ثقب: لا تفطر\n\n18. قطرة الأنف إذا تجاوزت الخياشيم: تفطر\n\n19. دم الحيض والنفاس: يفطر\n\n20. إفطار المرأة فى نهار رمضان لإكمال عملية الحقن المجهرى بناء على وصية الطبيب بذلك: جائز\n\n21. قضاء التراويح الفائتة بعد طلوع الفجر: جائز\n\n22. الإفطار للعجوز الذى لا يقوى على الصوم: جائز مع الفدية\n\n23. الإفطار لمريض السكر الذى يتضرر بصومه ولا يرجى شفاؤه: جائز مع الفدية\n\n24. الإفطار للمسافر مسافة القصر: جائز مع وجوب قضاء هذه الأيام\n\n25. أخذ الأدوية لمنع دم الحيض لصيام رمضان كله: جائز بشرط عدم الضرر\n\n26. انقطاع دم الحيض أو النفاس للمرأة قبل الفجر بوقت لا يسع الغسل: يجب عليها صوم اليوم وصيامها صحيح\n\n27. من كان جنبًا قبل الفجر بوقت لا يسع الغسل: يجب عليه صوم اليوم وصيامه صحيح\n\n28. الإفطار يكون بتحقق غروب الشمس أو عند سماع أذان المغرب حسب توقيت البلد الموثق فى النتيجة.\n\n29. الإمساك عن الطعام والشراب عندما ينطق المؤذن \"الله\" فى \"الله أكبر\" فى بداية أذان الفجر\n\n30. مس المصحف للحائض: لا يجوز\n\n31. الجماع فى نهار رمضان: لا يجوز\n\n32. التدخين فى نهار رمضان: لا يجوز");
            this.resource.add("دار الافتاء المصرية");
            this.questions.add("هل هناك وقت محدد للإمساك عن الطعام قبل آذان الفجر او ما يُعرف بوقت الإمساك؟ ");
            this.answers.add("لا ليس هذا من الشريعة بل  الإمساك عن الطعام والشراب عندما ينطق المؤذن \"الله\" فى \"الله أكبر\" فى بداية أذان الفجر والبعض قال يجوز قبل الآذان بعشر دقائق وهذا أمر شخصي");
            this.resource.add("دار الافتاء المصرية");
            this.questions.add("ما حكـم صيـام مـن لا يصلي إلا في رمضـان بل ربما صام ولم يصل؟");
            this.answers.add("كل من حُكِمَ بكفره بطلت أعماله، قال تعالى: وَلَوْ أَشْرَكُوا لَحَبِطَ عَنْهُمْ مَا كَانُوا يَعْمَلُونَ [الأنعام:88] وقال تعالى: وَمَنْ يَكْفُرْ بِالْإِيمَانِ فَقَدْ حَبِطَ عَمَلُهُ وَهُوَ فِي الْآخِرَةِ مِنَ الْخَاسِرِينَ [المائدة:5].");
            this.resource.add("مجموع فتاوى ومقالات الشيخ ابن باز (9/280).");
            this.questions.add("حكم من عليه صيام كفارة شهرين متتابعين وأفطر خلالهما لعذر");
            this.answers.add("إذا كان على الإنسان صيام شهرين متتابعين، ثم عرض له مرض، أو عرض للمرأة حيض؛ فإنه يفطر بسبب المرض، أو تفطر بسبب الحيض، ثم تكمل بعد زوال المرض، أو زوال الحيض، حين تستطيع الصيام، فإنها تكمل الصيام الذي عليها؛ لأن المرض عذر، والحيض عذر، فإذا أصاب الإنسان مرض منعه من الصيام في صيام شهرين متتابعين، كفارة القتل، أو كفارة الظهار، أو كفارة الوطء في رمضان؛ فإنه يكمل بعد زوال العذر.");
            this.resource.add("فتاوي الجامع الكبير ابن باز");
            this.questions.add("ما حكم الصيام للمريض؟");
            this.answers.add("إذا ثبت بالطب أن الصوم يسبب هلاك المريض فلا يجوز له الصيام ، أما إن ثبت أن الصوم يجلب المرض له أو يضر بالمريض بزيادة مرضه أو تأخير شفائه أو يؤلمه أو يشق عليه الصيام ، فالمتسحب له أن يفطر ثم يقضي.");
            this.resource.add("مجموع الفتاوى لابن تيمية - الجزء الخامس والعشرون.");
            this.questions.add("إذا رأى شخص صائماً يأكل ناسياً ، فهل يجب عليه أن يذكره؟");
            this.answers.add("نعم يجب عليه ذلك لعموم قوله عليه الصلاة والسلام في الحديث الصحيح : »إذا نسيت فذكروني« ولأنه بالنسبة للمشاهد يعتبر منكراً يجب تغييره ، ولأنه من باب التعاون على البر والتقوى.");
            this.resource.add("فتاوى نور على الدرب - للشيخ محمد بن صالح بن عثيمين");
            this.questions.add(" ما حكم الأكل والشرب أثناء الأذان؟");
            this.answers.add("إن سمع الأذان وعلم أنه يؤذن على الفجر ، وجب عليه الإمساك ، وإن كان يؤذن قبل طلوع الفجر ، لم يجب عليه الإمساك حتى يتبين له الفجر ، وإن كان لا يعلم حال المؤذن هل أذن قبل الفجر أو بعده ، فالأولى والأحوط أن يمسك إذا سمع الأذان ، ولا يضره لو شرب أو أكل شيئاً حين الأذان لأنه لم يعلم بطلوع الفجر ، لكن عليه أن يحتاط بالتقويمات التي تحدد الوقت بالساعة والدقيقة.");
            this.resource.add("فتاوى نور على الدرب - للشيخ عبد العزيز بن باز.");
            this.questions.add("هل يجوز للمرأة استعمال حبوب لمنع الحيض في رمضان؟");
            this.answers.add(" يجوز أن تستعمل المرأة أدوية لمنع الحيض في رمضان إذا قرر أهل الخبرة الأمناء من الأطباء ومن في حكمهم أن ذلك لا يضرها. وخير لها أن تكف عن ذلك ، وقد جعل الله لها رخصة في الفطر ، إذا جاءها الحيض في رمضان وشرع لها قضاء الأيام التي أفطرتها ورضي لها بذلك ديناً.");
            this.resource.add("فتاوى مجلة الدعوة.");
        } else if (this.value == 1) {
            this.questions.add("ما يقال عند الفطر");
            this.answers.add("اللهم لكَ صُمت وعلى رزقك أفطرت، ذهب الظمأ وابتلت العروق وثبت الأجر إن شاء الله");
            this.resource.add(" رواه أبو داوود.");
            this.questions.add("دعاء ليلة القدر");
            this.answers.add("اللَّهمَّ إنَّكَ عَفوٌّ تُحِبُّ العَفوَ فاعْفُ عَنِّي");
            this.resource.add("أخرجه الترمذي");
            this.questions.add("دعاء مُستحب");
            this.answers.add("اللهم وَفِّقْني فيهِ لِتِلاوَةِ القُرانِ يا مُنْزِلَ السَّكينَةِ في قُلُوبِ المؤمنين.");
            this.resource.add("من الكتاب والسنة");
            this.questions.add("دعاء مُستحب");
            this.answers.add("اللّهُمَّ اغْسِلني فيهِ مِنَ الذُّنُوبِ، وطَهِّرْني فيهِ مِنَ العُيُوبِ.");
            this.resource.add("من الكتاب والسنة");
            this.questions.add("دعاء مُستحب");
            this.answers.add("اللَّهمَّ إنِّي عبدُكَ، ابنُ عبدِكَ، ابنُ أَمَتِكَ، ناصِيَتي بيدِكَ، ماضٍ فيَّ حُكْمُكَ، عَدْلٌ فيَّ قضاؤُكَ، أسأَلُكَ بكلِّ اسمٍ هو لكَ، سمَّيْتَ به نفسَكَ، أو أنزَلْتَه في كتابِكَ، أو علَّمْتَه أحَدًا مِن خَلْقِكَ، أوِ استأثَرْتَ به في عِلمِ الغيبِ عندَكَ، أنْ تجعَلَ القُرآنَ ربيعَ قلبي، ونورَ بصَري، وجِلاءَ حُزْني، وذَهابَ همِّي. إلَّا أذهَب اللهُ همَّه وأبدَله مكانَ حُزْنِه فرَحًا.");
            this.resource.add("من الكتاب والسنة");
            this.questions.add("دعاء مُستحب");
            this.answers.add("اللَّهُمَّ إنِّي أَعُوذُ بكَ مِن زَوَالِ نِعْمَتِكَ، وَتَحَوُّلِ عَافِيَتِكَ، وَفُجَاءَةِ نِقْمَتِكَ، وَجَمِيعِ سَخَطِكَ.");
            this.resource.add("من الكتاب والسنة");
        } else if (this.value == 2) {
            this.questions.add("فضل صيام رمضان");
            this.answers.add("عن أبي هريرة رضي الله عنه قال: قال رسول الله صلى الله عليه وسلم: (من صام رمضان إيماناً واحتساباً، غُفر له ما تقدم من ذنبه)");
            this.resource.add("البخاري");
            this.questions.add("كيف تصوم السنة كلها");
            this.answers.add("عن أبي أيوب الأنصاري رضي الله عنه أن رسول الله صلى الله عليه وسلم قال: (من صام رمضان ثم أتبعه ستاً من شوال، كان كصيام الدهر)");
            this.resource.add("مسلم");
            this.questions.add("دخول رمضان");
            this.answers.add("عن أبي هريرة رضي الله عنه أن رسول الله صلى الله عليه وسلم قال: (إذا جاء رمضان فُتّحت أبواب الجنة، وغُلّقت أبواب النار، وصُفّدت الشياطين) ");
            this.resource.add("مسلم");
            this.questions.add("فضل قيام الليل");
            this.answers.add("عن أبي هريرة رضي الله عنه عن النبي صلى الله عليه وسلم قال: (من قام ليلة القدر إيماناً واحتساباً، غُفر له ما تقدم من ذنبه)");
            this.resource.add(" متفق عليه");
            this.questions.add("الصيام لا يكون معه الرفث (الجماع بالمرأة)");
            this.answers.add("عن أبي هريرة رضي الله عنه أن رسول الله صلى الله عليه وسلم قال: (قال الله عزوجل: كل عمل بن آدم له إلا الصيام؛ فإنه لي وأنا أجزي به، والصيام جنّة، وإذا كان يوم صوم أحدكم فلا يرفث، ولا يصخب، فإن سابّه أحد أو قاتله فليقل: إني امرؤ صائم، والذي نفس محمد بيده لخلوف فم الصائم أطيب عند الله من ريح المسك، للصائم فرحتان يفرحهما: إذا أفطر فرح، وإذا لقي ربه فرح بصومه)");
            this.resource.add("البخاري ومسلم");
            this.questions.add("دعوة لا ترد");
            this.answers.add("عن أنس بن مالك رضي الله عنه أن النبي صلى الله عليه وسلم قال: (ثلاث دعوات لا ترد: دعوة الوالد، ودعوة الصائم، ودعوة المسافر)");
            this.resource.add("رواه البيهقي في السنن");
            this.questions.add("فضل السحور");
            this.answers.add("عن عبد الله بن عمر رضي الله عنهما قال: قال رسول الله صلى الله عليه وسلم: (تسحّروا ولو بجرعة من ماء)");
            this.resource.add("رواه ابن حبّان");
        }

        // Runs after the extras are read, so the title comes from the extra when one is given and
        // otherwise from the constructor default.
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Must run after the lists are filled, because the adapter is built from these lists at
        // this point.
        showList();
    }

    /**
     * Binds the filled lists to the RecyclerView with a vertical LinearLayoutManager. It also sets
     * myAdapter, which the search and text-size handlers use. The adapter receives the lists in
     * the order answers, resource, questions, which differs from the order they are filled in.
     */
    public void showList() {

        rv = findViewById(R.id.rv);

        rv.setLayoutManager(new LinearLayoutManager(context));

        myAdapter  = new ZakatAdapter(context,answers, resource, questions);

        rv.setAdapter(myAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the menu that holds the search item and the text-size items handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.hadith_search, menu);

        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null) {
                // mutate gives this icon its own drawable state. Without it, the white color
                // filter could also change other places that share the same icon resource.
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            }
        }

        // Takes the SearchView from the search item's action view. The listener below filters on
        // both submit and every keystroke, so the list updates while typing.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // myAdapter is null until showList has run in onCreate. The check skips filtering
                // if the menu is used before that.
                if (myAdapter != null) {
                    // Drops cached row views before filtering so the filtered results are bound
                    // into freshly created views instead of recycled ones.
                    rv.getRecycledViewPool().clear();
                    myAdapter.getFilter().filter(query);
                }
                // Returning true marks the query as handled by this listener.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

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

        // android.R.id.home is the up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            // finish closes the screen, but the method still goes on to the other checks and to
            // super.onOptionsItemSelected.
            finish();
        }

        if (item.getItemId() == R.id.plusSize) {

            SharedPreferences sizeSP = context.getSharedPreferences("size", MODE_PRIVATE);
            // Reads the stored size with a default of 18. A size below 40 goes up by one and stays
            // there at 40. For example, 39 becomes 40, and 40 stays 40.
            int Tsize = sizeSP.getInt("textSize", 18);
            if (Tsize < 40) {
                Tsize = Tsize + 1;
            }
            SharedPreferences.Editor editSize = getSharedPreferences("size", MODE_PRIVATE).edit();
            editSize.putInt("textSize", Tsize);
            editSize.apply();
            editSize.commit();
            // Rebinds every row after the stored size changes. It relies on myAdapter already
            // being created by showList.
            myAdapter.notifyDataSetChanged();
        }

        if (item.getItemId() == R.id.minusSize) {
            SharedPreferences sizeSP1 = context.getSharedPreferences("size", MODE_PRIVATE);
            // Same default of 18. A size above 14 goes down by one, so the lower bound is 14. For
            // example, 15 becomes 14, and 14 stays 14.
            int Tsize1 = sizeSP1.getInt("textSize", 18);
            if (Tsize1 > 14) {
                Tsize1 = Tsize1 - 1;
            }
            SharedPreferences.Editor editSize2 = getSharedPreferences("size", MODE_PRIVATE).edit();
            editSize2.putInt("textSize", Tsize1);
            editSize2.apply();
            editSize2.commit();
            // Rebinds every row after the stored size is lowered, in the same way as the increase
            // handler.
            myAdapter.notifyDataSetChanged();
        }

        // Passes every item to the superclass as well, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }
}
