/*
 * Shows a vertical, scrolling list of hard-coded Arabic text entries on a screen whose action bar
 * has an up button. onCreate inflates the layout, sets the action bar title and up arrow, fills
 * the doaa list in a fixed order, and then calls showList. showList hands that list to a
 * DoaaAdapter on the RecyclerView. The list, the context and the RecyclerView are fields shared
 * between these steps, so showList depends on onCreate having set them first. Pressing the up
 * arrow closes the screen.
 */
package com.raltelin.salyonmohamed;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltelin.salyonmohamed.adapter.DoaaAdapter;

import java.util.ArrayList;
import java.util.List;

public class DoaaActivity extends AppCompatActivity {
    RecyclerView rv;
    Context context;
    /**
     * Starts empty for each new activity instance, so a recreated screen refills a fresh list
     * instead of appending duplicates.
     */
    List<String> doaa=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doaa);
        // Must be set before showList runs, because showList passes this field to both the layout
        // manager and the adapter.
        context=this;

        getSupportActionBar().setTitle("أدعية النبي");
        // Shows the up arrow, whose taps reach onOptionsItemSelected with the id
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Entries are displayed in the order they are added here, so this first entry becomes the
        // top row.
        doaa.add("اللّهم أصلح لي ديني الذي هو عِصمة أمري، وأصلح لي دنياي التي فيها مَعاشي، وأصلح لي آخرتي التي فيها مَعادي، واجعل الحياة زيادة لي في كل خير، واجعل المَوت راحة لي من كل شر");
        doaa.add("اللّهم إني أعوذ بك من العجز والكسل، والجبن والهرم والبخل، وأعوذ بك من عذاب القبر، ومن فتنة المحيا والممات");
        doaa.add("اللّهم إني أسألك الهدى والتقى والعفاف والغنى");
        doaa.add("اللَّهُمَّ إنِّي أَعُوذُ بكَ مِنَ العَجْزِ، وَالْكَسَلِ، وَالْجُبْنِ، وَالْبُخْلِ، وَالْهَرَمِ، وَعَذَابِ القَبْرِ، اللَّهُمَّ آتِ نَفْسِي تَقْوَاهَا، وَزَكِّهَا أَنْتَ خَيْرُ مَن زَكَّاهَا، أَنْتَ وَلِيُّهَا وَمَوْلَاهَا، اللَّهُمَّ إنِّي أَعُوذُ بكَ مِن عِلْمٍ لا يَنْفَعُ، وَمِنْ قَلْبٍ لا يَخْشَعُ، وَمِنْ نَفْسٍ لا تَشْبَعُ، وَمِنْ دَعْوَةٍ لا يُسْتَجَابُ لَهَا");
        doaa.add("اللّهم مَتِّعني بسمعي، وبصري، واجعلهما الوارث مِني، وانصرني على من يَظلمني، وخذ منه بثأري");
        doaa.add("اللَّهمَّ إنِّي أسألُك العافيةَ في الدُّنيا والآخرةِ اللَّهمَّ أسألُك العفوَ والعافيةَ في ديني ودنيايَ وأَهلي ومالي اللَّهمَّ استر عورتي وقالَ عثمانُ عوراتي وآمِن رَوعاتي اللَّهمَّ احفظني من بينِ يدي ومن خَلفي وعن يَميني وعَن شِمالي ومن فَوقي وأعوذُ بعظَمتِك أن أغتال من تحتي");
        doaa.add("اللّهم إني عبدك ابن عبدك، ابن أمتك، ناصيتي بيدك، ماضي فيّ حكمك، عدل في قضاؤك، أسألك بكل اسمٍ هو لك سميت به نفسك، أو أنزلته في كتابك، أو علّمته أحداً من خلقك، أو استأثرت به في علم الغيب عِندك، أن تجعل القرآن ربيع قلبي، ونور صدري، وجلاء حُزني، وذهاب همّي وغمّي");
        doaa.add("لا إله إلّا الله العظيم الحليم، لا إله إلّا الله رب العرش العظيم، لا إله إلّا الله رب السماوات، ورب الأرض، ورب العرش الكريم");
        doaa.add("لا إله إلّا أنت سبحانك إني كنت من الظالمين");
        doaa.add("اللّهم إني أعوذ بك من فتنة النار وعذاب النار، وفتنة القبر، وعذاب القبر، وشر فتنة الغنى، وشر فتنة الفقر، اللّهم إني أعوذ بك من شر فتنة المَسيح الدجال، اللّهم اغسل قلبي بماء الثلج والبرد، ونقِ قلبي من الخطايا كما نقيت الثوب الأبيض من الدنس، وباعد بيني وبين خطاياي كما باعدت بين المَشرق والمغرب");
        doaa.add("اللَّهم اغفِرْ لي، وَارحمني، واهْدِني، وعافِني، وارزقني");
        doaa.add("اللَّهُمَّ إنِّي ظَلَمْتُ نَفْسِي ظُلْمًا كَثِيرًا، ولَا يَغْفِرُ الذُّنُوبَ إلَّا أنْتَ، فَاغْفِرْ لي مَغْفِرَةً مِن عِندِكَ، وارْحَمْنِي، إنَّكَ أنْتَ الغَفُورُ الرَّحِيمُ");
        doaa.add("اللَّهُمَّ اغْفِرْ لي خَطِيئَتي وَجَهْلِي، وإسْرَافِي في أَمْرِي، وَما أَنْتَ أَعْلَمُ به مِنِّي، اللَّهُمَّ اغْفِرْ لي جِدِّي وَهَزْلِي، وَخَطَئِي وَعَمْدِي، وَكُلُّ ذلكَ عِندِي، اللَّهُمَّ اغْفِرْ لي ما قَدَّمْتُ وَما أَخَّرْتُ، وَما أَسْرَرْتُ وَما أَعْلَنْتُ، وَما أَنْتَ أَعْلَمُ به مِنِّي، أَنْتَ المُقَدِّمُ وَأَنْتَ المُؤَخِّرُ، وَأَنْتَ علَى كُلِّ شيءٍ قَدِيرٌ");
        doaa.add("اللّهم اغفر لي ذنبي، ووسّع لي في داري، وبارك لي في رزقي");
        doaa.add("اللَّهُمَّ رَبَّنَا آتِنَا في الدُّنْيَا حَسَنَةً، وفي الآخِرَةِ حَسَنَةً، وقِنَا عَذَابَ النَّارِ");
        doaa.add("اللهم يا مقلِّبَ القلوبِ ثبِّت قلبي على دينِكَ");
        doaa.add("اللهم لك أسلمت، وبك آمنت، وعليك توكلت، وإليك خاصمت، وبك حاكمت، فاغفر لي ما قدمت وما أخرت، وأسررت وأعلنت، وما أنت أعلم به مني، لا إله إلا أنت");
        doaa.add("سبحانك اللهم ربنا وبحمدك، اللهم اغفر لي");
        doaa.add("اللهم إني ظلمت نفسي ظلما كثيرا ولا يغفر الذنوب إلا أنت، فاغفر لي مغفرة من عندك وارحمني، إنك أنت الغفور الرحيم");
        doaa.add("اللهم إني أعوذ بك من شر ما عملت، ومن شر ما لم أعمل");
        doaa.add("اللهم إني أسألك فعل الخيرات وترك المنكرات وحب المساكين وإذا أردت بعبادك فتنة فاقبضني إليك غير مفتون");
        // Runs only after setContentView and after every entry is added, because it looks up the
        // RecyclerView in the inflated layout and gives the adapter the list as it stands at that
        // point.
        showList();
    }

    public void showList(){
        rv=findViewById(R.id.rv);
        // A LinearLayoutManager with default settings stacks the rows vertically, one row per list
        // entry.
        rv.setLayoutManager(new LinearLayoutManager(context));
        DoaaAdapter doaaAdapter=new DoaaAdapter(context,doaa);
        rv.setAdapter(doaaAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Removes this activity from the back stack, and execution still falls through to the
            // superclass call below.
            finish();
        }
        // Returns the superclass result even for the home item, so the handled case is not
        // reported as true here.
        return super.onOptionsItemSelected(item);
    }
}
