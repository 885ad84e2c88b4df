/*
 * Shows one of two fixed lists of Arabic supplication texts in a scrolling list, picked by an
 * integer extra from the launching intent, with a banner ad that is hidden once a stored purchase
 * flag is set. onCreate loads ads, reads the extra, fills two parallel lists for the chosen set
 * and hands them to the list adapter through showList. The options menu adds a search box that
 * filters through the adapter, plus buttons that step a shared text-size preference up or down and
 * redraw the list. The adapter field is the shared state: it is only created in showList, so menu
 * callbacks check it or rely on onCreate having run first.
 */
package com.raltelin.salyonmohamed.azkar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.raltelin.salyonmohamed.R;
import com.raltelin.salyonmohamed.adapter.Azkar_Various_Adapter;

import java.util.ArrayList;
import java.util.List;

public class ShowVariousAzkarActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate before any other use, and later passed to the layout
     * manager, the adapter and the text-size preference lookup.
     */
    Context context;

    /**
     * Selects the content set: 0 gives the longer mixed list, 1 gives the shorter one, and
     * onCreateOptionsMenu reads it again to decide whether the search item is shown.
     */
    int value = 0;

    /**
     * Parallel to whenSaid: the entry at index i here pairs with the label at index i there, so
     * every add to one list must be matched by an add to the other in the same order.
     */
    List<String> zakr = new ArrayList<>();
    List<String> whenSaid = new ArrayList<>();

    AdView mAdView;
    RecyclerView rv;

    /**
     * Created only in showList; it stays null until then, which is why the search callbacks test
     * it before filtering.
     */
    Azkar_Various_Adapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before loadAllAds and showList, because both look up views by
        // id in this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_various_azkar);

        // getSupportActionBar is dereferenced without a null check here and below, so the
        // activity's theme must supply an action bar or onCreate throws.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Assigned before loadAllAds and showList so that later uses of context see this activity
        // rather than null.
        this.context = this;
        loadAllAds();

        // With no extras the field keeps its initial 0. Bundle.getInt also returns 0 when the
        // "various" key is absent, so both cases show the first set.
        Bundle extras = getIntent().getExtras();
        if (extras!=null)
        {
            value = extras.getInt("various");
        }

        // Any value other than 0 or 1 falls through both branches, leaving the lists empty and the
        // title unchanged, so an empty list is shown.
        if (value == 0){

            // Each branch sets its own action bar title before filling the lists.
            getSupportActionBar().setTitle("أذكار متنوعة");

            // Each entry is added as a pair, text first and then its label. The adapter shows them
            // in insertion order, so reordering a pair moves it in the list.
            zakr.add("اللهم اجعل في قلبي نوراً، وفي لساني نوراً، واجعل في سمعي نوراً، واجعل في بصري نوراً، واجعل من خلفي نوراً، ومن أمامي نوراً، واجعل من فوقي نوراً، ومن تحتي نوراً، اللهم أعطني نورا");
            whenSaid.add("عند الذهاب إلي المسجد");

            zakr.add("أعوذ بالله العظيم وبوجهه الكريم وسلطانه القديم من الشيطان الرجيم، بسم الله، والصلاة والسلام على رسول الله، اللهم افتح لي أبواب رحمتك");
            whenSaid.add("عند الدخول إلي المسجد");

            zakr.add("بسم الله والصلاة والسلام على رسول الله، اللهم إني أسألك من فضلك، اللهم اعصمني من الشيطان الرجيم");
            whenSaid.add("عند الخروج من المسجد");

            zakr.add("بسم الله اللهم إنّي أعوذ بك من الخبث والخبائث");
            whenSaid.add("في الخلاء");

            zakr.add("غفرانك");
            whenSaid.add("بعد الخروج من الخلاء");

            zakr.add("اللهم إني أعوذ بك من عذاب جهنم ومن عذاب القبر ومن فتنة المحيا والممات ومن فتنة المسيح الدجال");
            whenSaid.add("بعد التشهد الآخير من الصلاة");

            zakr.add("بسم الله");
            whenSaid.add("قبل الوضوء");

            zakr.add("اللهم اجعلني من التوّابين واجعلني من المتطهرين سبحانك اللهم وبحمدك أشهد أنّ لا إله إلّا أنت أستغفرك وأتوب إليك.أشهد أنّ لا اله إلّا الله وحده لا شريك له وأشهد أنّ محمداً عبده ورسوله");
            whenSaid.add("بعد الوضوء");

            zakr.add("اللهم إني أسألك علماً نافعاً ورزقاً طيباً، وعملاً متقبلاً");
            whenSaid.add("بعد السلام من صلاة الفجر");

            zakr.add("الحمدُ للهِ الّذي كَساني هذا  وَرَزَقَنيه مِنْ غَـيـْرِ حَولٍ مِنّي وَلا قـوّة.");
            whenSaid.add("عند لبس الثوب");

            zakr.add("لا إله إلا الله العظيم الحليم، لا إله إلا الله رب العرش العظيم، لا إله إلا الله رب السماوات، ورب الأرض ورب العرش الكريم");
            whenSaid.add("عند الكرب");

            zakr.add("اللهم إني عبدك ابن عبدك ابن أمتك ناصيتي بيدك ماض في حكمك ، عدل في قضاؤك أسألك بكل اسم هو لك سميت به نفسك أو أنزلته في كتابك ، أو علمته أحداً من خلقك أو استأثرت به في علم الغيب عندك أن تجعل القرآن ربيع قلبي ، ونور صدري وجلاء حزني وذهاب همي");
            whenSaid.add("عند الهم والحزن");

            zakr.add("اللهم اكفنى بحلالك عن حرامك وأغننى بفضلك عمن سواك");
            whenSaid.add("دعاء قضاء الدين");

            zakr.add("اللهم إنى أسألك خيرها، وخير ما فيها، وخير ما أرسلت به، وأعوذ بك من شرها، وشر ما فيها وشر ما أرسلت به");
            whenSaid.add("دعاء الريح");

            zakr.add("سبحان الله الذي يسبح الرعد بحمده والملائكة من خيفته");
            whenSaid.add("دعاء الرعـد");

            zakr.add("السلام عليكم أهل الديار من المؤمنين والمسلمين، وإنا إن شاء الله بكم لاحقون ويرحم الله المستقدمين منا والمستأخرين، أسأل الله لنا ولكم العافية");
            whenSaid.add("دعاء زيارة القبور");

            zakr.add("اللهم صيباَ نافعاَ");
            whenSaid.add("دعاء نزول المطر");

            zakr.add("بسم الله ، الحمد لله ، سبحان الذي سخر لنا هذا وماكنا له مقرنين وإنا إلى ربنا لمنقلبون، الحمد لله ، الحمد لله ، الحمد لله ، الله اكبر ، الله أكبر ، الله أكبر ، سبحانك اللهم إني ظلمت نفسي فاغفر لي ، فإنه لايغفر الذنوب إلا أنت");
            whenSaid.add("دعاء ركوب الدابة او ما يقوم مقامها مثل السيارة");

            zakr.add("الله أكبر ، الله أكبر ، سبحان الذي سخرلنا هذا وما كنا له مقرنين وإنا إلى ربنا لمنقلبون .اللهم إنا نسألك في سفرنا هذا البر والتقوى ، ومن العمل ما ترضى ، اللهم هون علينا سفرنا هذا وطوي عنا بعده ،اللهم أنت الصاحب في السفر ، والخليفة في الأهل ،اللهم اني أعوذبك من وعثاء السفر ،وكابة المنظر وسوء المنقلب في المال والاهل");
            whenSaid.add("دعاء السفر");

            zakr.add("استودعكم الله الذي لا تضيع ودائعه");
            whenSaid.add("دعاء المسافر للمقيم");

            zakr.add("أعوذ بكلمات الله التامات من شر ما خلق");
            whenSaid.add("دعـــاء النـــزول في مكــان");

            zakr.add("اللهم لاسهل إلا ماجعلته سهلا وأنت تجعل الحزن إذا شئت سهلا");
            whenSaid.add("دعـاء من استصعب عليه أمر");

            zakr.add("اللهم إني أ عوذ بك أن أشرك بك وأنا أعلم ، وأستغفرك لما لا أعلم");
            whenSaid.add("دعـاء الخوف من الشــرك");

            zakr.add("رب اغفر لي وتب عليّ إنك أنت التواب الغفور");
            // The count of repetitions is part of the label string itself, not a separate field.
            whenSaid.add("ما يقال في المجلس، يُقال ١٠٠ مرة");

            zakr.add("سبحانك اللهم وبحمدك ، أشهد أن لا إله إلا أنت أستغفرك وأتوب إليك");
            whenSaid.add("كفارة المجلس");

            zakr.add("الحمد لله الذي عافاني مما ابتلا به وفضلني على كثير ممن خلق تفضيلاً");
            whenSaid.add("دعاء من رأى مبتلى");

            zakr.add("أعوذ بالله من الشيطان الرجيـم");
            whenSaid.add("دعـاء الغـضـب");

            zakr.add("اللهم إني أسألك خيرها وخير ماجبلتها عليه وأعوذ بك من شرها وشر ماجبلتها عليه ، وإذا اشترى بعيرا( جمل مثلاً ً ) فليأخذ بذروة سنامه ( لجامه ) وليقل مثل ذلك");
            whenSaid.add("دعاء المتزوج لنفسه");

            zakr.add("بارك الله لك ، وبارك عليك ، وجمع بينكما في خير");
            whenSaid.add("الدعاء للمتزوج");

            zakr.add("بسم الله ـ اللهم جنبنا الشيطان، وجنب الشيطان ما رزقتنا");
            whenSaid.add("الدعاء قبل الجماع");

            zakr.add("إذا عطـس أحـدكم فليقل : الحمـد لله ، وليقل له أخـوه ، أو صاحبه : يرحمـك الله فـإذا قال له : يرحمك الله ، فليقل : يهديكم الله ويصلح بالكم. ");
            whenSaid.add("دعاء العطاس");

            zakr.add("ذهب الضمـأ ، وأبتلت العروق ، وثبت الأجر إن شاء الله");
            whenSaid.add("الدعاء عند افطار الصائم");

            zakr.add("أفطر عندكم الصائمون ، وأكل طعامكم الأبرار ، وصلت عليكم الملائكة");
            whenSaid.add("الدعاء إذا أفطر عند أهل بيت");

            zakr.add("الله أكبر ، اللهم أهله علينا بالأمن ، والإيمان والسلامة ، والإسلام ، والتوفيق لما تحب وترضى ربنا وربك الله.");
            whenSaid.add("دعاء رؤية الهلال");

            zakr.add("إنا لله وإنا إليه راجعون اللهم أجرني في مصيبتي واخلف لي خيرا منها");
            whenSaid.add("دعاء من أصيب بمصيبة");

            zakr.add("مامن عبد مسلم يعود مريضاً لم يحضر أجله فيقول سبع مرات : أسأل الله العظيم رب العرش العظيم أن يشفيك إلا عُوفي");
            whenSaid.add("الدعاء للمريض");

            zakr.add("اللهم اغفر لي وارحمني والحقني بالرفيق الأعلى");
            whenSaid.add("دعاء المريض الذي يئس من حياته( علي وشك الموت)");

            zakr.add("أعيذكما بكلمات الله التامة من كل شيطان وهامة ، ومن كل عين لامة");
            whenSaid.add("ما يعوذ به الأولاد( رقية لهم)");

            zakr.add("اللهم أنت عضدي ، وأنت نصيري ، بك أجول وبك أصول وبك أقاتل، اللهم إنا نجعلك في نحورهم ونعوذ بك من شرورهم، حسـبنا الله ونعـم الـوكـيل ");
            whenSaid.add("دعاء لقاء العدو وذي السلطان");

            zakr.add(" اللهم إني أستخيرك بعلمك ، وأستقدرك بقدرتك وأسألك من فضلك العظيم فإنك تقدر ولا أقدر وتعلم ولاأعلم وأنت علام الغيوب ، اللهم إن كنت تعلم أن هذا الأمر ـ ويسمي حاجته ـ خيرا لي في ديني ومعاشي وعاقبة أمري فأقدره لي ويسره لي ثم بارك لي فيه ، وإن كنت تعلم أن هذا الأمر شر لي في ديني ومعاشي وعاقبة أمري فاصرفه عني واصرفني عنه واقدر لي الخير حيث كان ثم ارضني به");
            whenSaid.add("دعـاء صـلاة الاستخـارة");

            zakr.add("سجد وجهي للذي خلقه ،وشق سمعه وبصره بحوله وقوته  فتبارك الله احسن الخالقين");
            whenSaid.add("دعـاء سجود التلاوة");

            zakr.add("سبحانك اللهم وبحمدك وتبارك اسمك وتعالى جدُّك ولاإله غيرك، اللهم باعد بيني وبين خطاياي كما باعدت بين المشرق والغرب ، اللهم نقني من خطاياي كما ينقى الثوب الأبيض من الدنس، اللهم اغسلني من خطاياي بالثلج والماء والبرد.");
            whenSaid.add("دعـــــاء الاستفــتــــاح يُقال في بداية الصلاة قبل الفاتحة");

            zakr.add("بسم الله، اللهم إني أسألك خير هذه السوق، وخير ما فيها، وأعوذ بك من شرها وشر ما فيها، اللهم إني أعوذ بك أن أصيب بها يميناً فاجرةً، أو صفقة خاسرة، لا إله إلا الله وحده لا شريك له، له الملك وله الحمد يحيي ويميت وهو حي لا يموت بيده الخير وهو على كل شيء قدير");
            whenSaid.add("دعاء دخول السوق");

            zakr.add("كما أخبرنا رسول الله صلى الله عليه وسلم (ما من عبد يذنب ذنباً فيتوضأ فيحسن الطهور،ثم يقوم فيصلي ركعتين ، ثم يستغفر الله لذلك الذنب إلاَّ غُفر له )");
            whenSaid.add("عنــــد فعــــل الذنب أو ارتكاب المعصية");

            zakr.add("اللهم إني أسألك من فضلـــك");
            whenSaid.add("الدعاء عند صياح الديك");

            zakr.add("أعوذ بالله من الشيطان الرجيم");
            whenSaid.add("الدعاء عند  نهيق الحمار و نباح الكلاب");

            zakr.add("ضع يدك على الذي تألَّم من جسدك وقل: بسم الله ،ثلاثاً ،وقل سبع مرات: أعوذُ بالله وقُدْرَتِهِ من شَرِّ مَا أَجِدُ واُحَاذِر");
            whenSaid.add("الدعـــاء إذا أحسست بوجع في جسدك");

            zakr.add(" أستودع ُ الله دينك وأمانتك ، وخواتيم عملك زودك الله التقوى، وغفر ذنبك، ويسر لك الخير حيث ما كنت");
            whenSaid.add("دعاء المقيم للمسافر");

            zakr.add("اللهم لك الحمد أنت الذى كسوتني هذا، اللهم أسألك من خيره");
            whenSaid.add("عند لبس الثوب الجديد");

            zakr.add("الحمد لله الذي اطعمني هذا الطعام ورزقني أياه من غير حول مني ولا قوة");
            whenSaid.add("عند الانتهاء من الطعام");

            zakr.add(" يشرب الماء علي ثلاث مرات، وفي كل مرة يقول (بسم الله) ثم يشرب بعض الماء، بعد الانتهاء من كل شربة ماء يقول ( الحمد الله)");
            whenSaid.add("عند شراب الماء");

        }else if (value == 1){

            // The second set is only seven pairs long, and its search item is hidden in
            // onCreateOptionsMenu.
            getSupportActionBar().setTitle("أذكار الآذان");

            // Multi-line entries use embedded \n line breaks, so each phrase is displayed on its
            // own line when the text view honours them.
            zakr.add("اللهُ أكْبَرُ ، اللهُ أكْبَرُ\n" +
                    "اللهُ أكْبَرُ ، اللهُ أكْبَرُ\n" +
                    "أشْهَدُ أنَّ لا إلَهَ إلاَّ اللهُ\n" +
                    "أشْهَدُ أنَّ لا إلَهَ إلاَّ اللهُ\n" +
                    "أشْهَدُ أنَّ مُحَمَّداً رَسُولُ اللهِ\n" +
                    "أشْهَدُ أنَّ مُحَمَّداً رَسُولُ اللهِ\n" +
                    "حَيَّ عَلَى الصَّلاةِ\n" +
                    "حَيَّ عَلَى الصَّلاةِ\n" +
                    "حَيَّ عَلَى الفَلاحِ\n" +
                    "حَيَّ عَلَى الفَلاحِ\n" +
                    "اللهُ أكْبَرُ ، اللهُ أكْبَرُ\n" +
                    "لاَ إلَهَ إلاَّ اللهُ");
            whenSaid.add("صيغة الآذان");

            // The string ends with a trailing \n followed by an empty literal, so this entry
            // carries one extra line break after its last phrase.
            zakr.add("اللهُ أكْبَرُ ، اللهُ أكْبَرُ\n" +
                    "اللهُ أكْبَرُ ، اللهُ أكْبَرُ\n" +
                    "أشْهَدُ أنَّ لا إلَهَ إلاَّ اللهُ\n" +
                    "أشْهَدُ أنَّ لا إلَهَ إلاَّ اللهُ\n" +
                    "أشْهَدُ أنَّ مُحَمَّداً رَسُولُ اللهِ\n" +
                    "أشْهَدُ أنَّ مُحَمَّداً رَسُولُ اللهِ\n" +
                    "حَيَّ عَلَى الصَّلاةِ\n" +
                    "حَيَّ عَلَى الصَّلاةِ\n" +
                    "حَيَّ عَلَى الفَلاحِ\n" +
                    "حَيَّ عَلَى الفَلاحِ\n" +
                    "الصلاةُ خيرٌ مِنَ النوم\n" +
                    "الصلاةُ خيرٌ من النوم\n" +
                    "اللهُ أكْبَرُ ، اللهُ أكْبَر\n" +
                    "لاَ إلَهَ إلاَّ اللهُ\n" +
                    "");
            whenSaid.add("صيغة آذان الفجر");

            zakr.add("اللهُ أكْبَرُ ، اللهُ أكْبَرُ\n" +
                    "أشْهَدُ أنَّ لا إلَهَ إلاَّ اللهُ\n" +
                    "أشْهَدُ أنَّ مُحَمَّداً رَسُولُ اللهِ\n" +
                    "حَيَّ عَلَى الصَّلاةِ\n" +
                    "حَيَّ عَلَى الفَلاحِ\n" +
                    "قد قامت الصلاةُ\n" +
                    "قد قامت الصلاةُ\n" +
                    "اللهُ أكْبَرُ ، اللهُ أكْبَرُ\n" +
                    "لاَ إلَهَ إلاَّ اللهُ");
            whenSaid.add("صيغة الإقامة");

            zakr.add("يَقُولُ مِثْلَ مَا يَقُولُ الـمُؤَذِّنُ إلاَّ فِي (حَيَّ عَلَى الصَّلاةِ وَحَيَّ عَلَى الفَلاَح) فَيَقُولُ: \"لاَ حَوْلَ وَلا قُوَّةَ إلاَّ باللَّهِ\".");
            whenSaid.add("عند سماع المؤذن");

            zakr.add("أَشْهَد أَنْ لا إِله إِلاَّ اللَّه وحْدهُ لا شَريك لهُ ، وَأَنَّ مُحمَّداً عبْدُهُ وَرسُولُهُ ، رضِيتُ بِاللَّهِ ربًّا ، وبمُحَمَّدٍ رَسُولاً ، وبالإِسْلامِ دِينًا");
            whenSaid.add("عند انتهاء المؤذن");

            zakr.add("اللَّهُمَّ رَبَّ هَذِهِ الدَّعْوَةِ التَّامَّةِ، والصَّلاةِ القَائِمَةِ، آتِ مُـحَمَّداً الوَسِيْلَةَ والفَضِيْلَةَ، ,والدرجة العالية الرفيعة، وابْعَثْهُ اللهم المقام المَـحْمُود الَّذِي وَعَدْتَهُ، إنَّكَ لا تُخْلِفُ الـمِيْعَادِ، اللَّهُمَّ صَلِّ وَسَلِّمْ وَبَارِكْ عَلَى سَيِّدِنَا مُحَمَّدٍ.");
            whenSaid.add("بعد سماع الأذان");

            zakr.add("قَالَ رَسُولُ اللَّهِ صَلَّى اللَّهُ عَلَيْهِ وَسَلَّمَ: \"إِنَّ الدُّعَاءَ لَا يُرَدُّ بَيْنَ الْأَذَانِ وَالْإِقَامَةِ فَادْعُوا\".");
            whenSaid.add("بين الأذان والإقامة");
        }

        // Called only after the selected branch has filled both lists, so the adapter starts with
        // the full content for that set.
        showList();

    }

    /**
     * Finds the list view, gives it a vertical linear layout and attaches a new adapter over the
     * two lists. It also assigns the rv and myAdapter fields that the menu handlers use later.
     */
    public void showList(){
        rv= (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets both parallel lists together, so their sizes must match for each
        // position to have a text and a label.
        myAdapter=new Azkar_Various_Adapter(context,zakr,whenSaid);
        rv.setAdapter(myAdapter);
    }

    /**
     * Hides or fills the banner depending on the "purchase" boolean in the private "purchases"
     * preferences. A missing key counts as false, so the ad is requested until the flag has been
     * stored as true.
     */
    public void loadAllAds(){

        SharedPreferences pref = getSharedPreferences("purchases", Activity.MODE_PRIVATE);
        // The boolean is autoboxed into a Boolean and unboxed again in the if test. getBoolean
        // never returns null, so the unboxing cannot fail.
        Boolean my_val = pref.getBoolean("purchase", false);

        mAdView = findViewById(R.id.adView);
        if (my_val) {
            // GONE also removes the banner's space from the layout, so no blank gap is left where
            // the ad would be.
            mAdView.setVisibility(View.GONE);
        }
        else{
            // An empty request with default settings; the banner's size and unit id must come from
            // the layout, since none are set here.
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        MenuInflater menuInflater= getMenuInflater();
        menuInflater.inflate(R.menu.hadith_search, menu);

        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null) {
                // mutate gives this icon its own drawable state, so the color filter does not
                // spread to other users of the same icon resource.
                drawable.mutate();
                // SRC_ATOP keeps the icon's shape and transparency but replaces its colours with
                // white.
                drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            }
        }

        MenuItem menuItem=menu.findItem(R.id.search);
        // Only the visibility changes for set 1; the listener below is still attached to the
        // hidden item's search view.
        if (value == 1){
            menuItem.setVisible(false);
        }
        // The cast assumes the search item's action view in the menu resource is an
        // android.widget.SearchView; any other view class throws ClassCastException here.
        SearchView searchView= (SearchView) MenuItemCompat.getActionView(menuItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Submit and text change run the same steps, so filtering happens on every
                // keystroke and again on submit with the final query.
                if (myAdapter!=null){
                    // Clearing the recycled pool drops cached row views, so rows shown after
                    // filtering are built fresh instead of being reused from before.
                    rv.getRecycledViewPool().clear();
                    myAdapter.getFilter().filter(query);
                }

                // Returning true marks the event as handled, so the search view takes no default
                // action of its own.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                if (myAdapter!=null){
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
        int id=item.getItemId();

        switch(id)
        {
            // android.R.id.home is the id the action bar gives the up arrow enabled in onCreate.
            case android.R.id.home:
                finish();
                break;

        }

        // Plus and minus share the "size" preferences file, the "textSize" key and the default of
        // 18, so those three must stay identical in both blocks.
        if(id==R.id.plusSize){
            SharedPreferences sharedPreferences = context.getSharedPreferences("size", Context.MODE_PRIVATE);

            int i = sharedPreferences.getInt("textSize", 18);
            // Caps the size at 40. For example, a stored 39 becomes 40, and a stored 40 is written
            // back unchanged.
            if(i<40)
                i++;

            SharedPreferences.Editor editor = this.getSharedPreferences("size", Context.MODE_PRIVATE).edit();
            editor.putInt("textSize", i);
            // apply queues the write in the background; commit then writes the same edit
            // synchronously and returns whether it succeeded.
            editor.apply();
            editor.commit();
            // notifyDataSetChanged rebinds every visible row, so rows bound after this point see
            // the newly stored size. This line assumes myAdapter was set in onCreate.
            myAdapter.notifyDataSetChanged();

        }

        if(id==R.id.minusSize){
            SharedPreferences sharedPreferences = context.getSharedPreferences("size", Context.MODE_PRIVATE);

            int i = sharedPreferences.getInt("textSize", 18);
            // Floors the size at 14. For example, a stored 15 becomes 14, and with no stored value
            // the default 18 becomes 17.
            if(i>14)
                i--;

            SharedPreferences.Editor editor = this.getSharedPreferences("size", Context.MODE_PRIVATE).edit();
            editor.putInt("textSize", i);
            editor.apply();
            editor.commit();
            myAdapter.notifyDataSetChanged();

        }

        // The superclass result is returned for every item, including the up arrow that has
        // already called finish.
        return super.onOptionsItemSelected(item);
    }
}
