/*
 * Runs an electronic tasbih counter screen. Each tap on the main layout raises an on-screen count
 * from 0 to 100, mirrors it on a progress bar, and adds one to a lifetime total for the currently
 * selected phrase. The popup menu handler writes the chosen phrase's text and its index (0 to 6)
 * to two SharedPreferences files. On every tap, saveUserZakr reads that index back to pick which
 * of seven per-phrase preference files to increment. The options menu's storage item gathers those
 * seven totals through getSavedAllAzkar and shows them in a dialog built by Info, whose button
 * resets them all to zero.
 */
package com.raltelin.salyonmohamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Only this activity's listeners change the live tap count in num. getSavedAllAzkar fills the
 * seven *Count fields just before Info reads them.
 */
public class SabhaActivity extends AppCompatActivity {
    ProgressBar mProgress;
    TextView sabhaTxt,select_zakr;
    RelativeLayout layout;
    CardView selectOnClick;
    PopupMenu dropDownMenu;
    /**
     * num is the session count, kept between 0 and 100 and never persisted, so it starts at 0 on
     * every onCreate. zakr_number holds the index last read by saveUserZakr.
     */
    int num,zakr_number,tahlilCount,tasbihCount,hawqalaCount,salatCount,takbirCount,tahmidCount,istighfarCount;

    // ads
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        num=0;
        // setDefaultNightMode applies to the whole app process, so forcing MODE_NIGHT_NO here also
        // sets light mode for activities opened later.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_sabha);

        //lock the orientation
        SabhaActivity.this.setRequestedOrientation
                (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //keep activity running
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // getSupportActionBar is dereferenced without a check, so the activity's theme must
        // provide an action bar or these three calls throw.
        getSupportActionBar().setTitle("السبحة الألكترونية");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //views
        mProgress = findViewById(R.id.Progress);
        layout = findViewById(R.id.all_layout);
        sabhaTxt = findViewById(R.id.txt);
        select_zakr = findViewById(R.id.select_zakr);
        selectOnClick = findViewById(R.id.select_on_click);

        // select_zakr
        //get saved zakr
        SharedPreferences sharedPreferences = getSharedPreferences("savezakr",MODE_PRIVATE);
        // The fallback is the salat phrase, which matches the default index 0 that saveUserZakr
        // uses when "zakrnumber" is missing. On a first run, the label and the counted total
        // therefore refer to the same phrase.
        String saved = sharedPreferences.getString("zakrsave","اللهم صل علي محمد");

        select_zakr.setText(saved);

        // The listener reads dropDownMenu only when clicked, not when it is registered. The field
        // is assigned further down in onCreate, so it is set before any tap can arrive.
        selectOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dropDownMenu.show();
            }
        });

        //ads loader
        loadAllAds();

        // Anchoring to select_zakr makes the menu open at the phrase label rather than at the card
        // that was tapped.
        dropDownMenu = new PopupMenu(getApplicationContext(), select_zakr);

        //getting menu from menu resource folder
        dropDownMenu.getMenuInflater().inflate(R.menu.zakrnameforsabha, dropDownMenu.getMenu());

        //adding click listener
        dropDownMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // The phrase text goes to "savezakr" for the label and the index goes to
                // "savezakrnumber" for counting. Each case below writes both, so the label and the
                // counted phrase stay in step across restarts.
                SharedPreferences.Editor editorname = getSharedPreferences("savezakr", MODE_PRIVATE).edit();
                SharedPreferences.Editor editor = getSharedPreferences("savezakrnumber", MODE_PRIVATE).edit();

                //confirmation message
                Toast toast = Toast.makeText(getApplicationContext(),
                        "تم ضبط التسبيح علي "+item.getTitle(), Toast.LENGTH_LONG);
                // The toast is shown before the switch, so it appears for every menu item,
                // including any id that no case below handles.
                toast.show();

                // Menu ids do not follow index order: four maps to 0, two to 1, three to 2, one to
                // 3, five to 4, six to 5, seven to 6. Each index must match the branch in
                // saveUserZakr that writes the same phrase's file.
                switch (item.getItemId()) {

                    case R.id.four:
                        editorname.putString("zakrsave","اللهم صل علي محمد");
                        editorname.apply();
                        editorname.commit();

                        select_zakr.setText("اللهم صل علي محمد");

                        editor.putInt("zakrnumber", 0);
                        editor.apply();
                        editor.commit();

                        // Choosing a phrase restarts the session count at 0, while each phrase's
                        // stored lifetime total is left as it was.
                        num=0;
                        sabhaTxt.setText(""+num);
                        mProgress.setProgress(num);
                        break;
                    case R.id.one:
                        editorname.putString("zakrsave","لا إله إلا اله");
                        editorname.apply();
                        editorname.commit();

                        select_zakr.setText("لا إله إلا اله");

                        editor.putInt("zakrnumber", 3);
                        editor.apply();
                        editor.commit();

                        num=0;
                        sabhaTxt.setText(""+num);
                        mProgress.setProgress(num);
                        break;
                    case R.id.two:
                        editorname.putString("zakrsave","سبحان الله وبحمده");
                        editorname.apply();
                        editorname.commit();

                        select_zakr.setText("سبحان الله وبحمده");

                        editor.putInt("zakrnumber", 1);
                        editor.apply();
                        editor.commit();

                        num=0;
                        sabhaTxt.setText(""+num);
                        mProgress.setProgress(num);
                        break;
                    case R.id.three:
                        editorname.putString("zakrsave","لا حول ولا قوة إلا بالله");
                        editorname.apply();
                        editorname.commit();

                        select_zakr.setText("لا حول ولا قوة إلا بالله");

                        editor.putInt("zakrnumber", 2);
                        editor.apply();
                        editor.commit();

                        num=0;
                        sabhaTxt.setText(""+num);
                        mProgress.setProgress(num);
                        break;
                    case R.id.five:
                        editorname.putString("zakrsave","الله اكبر");
                        editorname.apply();
                        editorname.commit();

                        select_zakr.setText("الله اكبر");

                        editor.putInt("zakrnumber", 4);
                        editor.apply();
                        editor.commit();

                        num=0;
                        sabhaTxt.setText(""+num);
                        mProgress.setProgress(num);
                        break;
                    case R.id.six:
                        editorname.putString("zakrsave","الحمد لله");
                        editorname.apply();
                        editorname.commit();

                        select_zakr.setText("الحمد لله");

                        editor.putInt("zakrnumber", 5);
                        editor.apply();
                        editor.commit();

                        num=0;
                        sabhaTxt.setText(""+num);
                        mProgress.setProgress(num);
                        break;
                    case R.id.seven:
                        editorname.putString("zakrsave","استغفر الله واتوب إليه");
                        editorname.apply();
                        editorname.commit();

                        select_zakr.setText("استغفر الله واتوب إليه");

                        editor.putInt("zakrnumber", 6);
                        editor.apply();
                        editor.commit();

                        num=0;
                        sabhaTxt.setText(""+num);
                        mProgress.setProgress(num);
                        break;
                }
                // Returning true reports the click as consumed for every item, whether or not a
                // case matched.
                return true;
            }
        });

        //increase number to 100
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // A tap with num below 100 counts, so 99 becomes 100 and is saved. The following
               // tap, with num at 100, takes the else branch. Each full cycle therefore adds 100
               // to the stored total, and the 101st tap only restarts the display.
               if (num < 100){
                   num = num +1;
                   sabhaTxt.setText(""+num);
                   mProgress.setProgress(num);
                   // The phrase credited is the one selected at the moment of the tap, because
                   // saveUserZakr rereads the stored index on each call.
                   saveUserZakr(1);
               }
               else{ // Restart
                   // The restart tap does not call saveUserZakr, so it is not added to any total.
                   num = 0;
                   mProgress.setProgress(num);
                   sabhaTxt.setText(""+num);
               }

            }
        });

    }

    /**
     * Reads the selected index and adds count to that phrase's stored total, with a missing key
     * read as 0. For example, with index 4 stored and "zakrofakbr" at 41, a call with count 1
     * writes 42. An index outside 0 to 6 matches no branch, and nothing is written. Reading the
     * index from preferences on every call means a menu change takes effect on the next tap.
     */
    public void saveUserZakr(int count){
        //get saved zakr index
        SharedPreferences selectedZakr = getSharedPreferences("savezakrnumber",MODE_PRIVATE);
        zakr_number = selectedZakr.getInt("zakrnumber",0);

        //save zakr
        if (zakr_number==0){
            //اللهم صل علي محمد
            //get current count of zakr
            SharedPreferences sharedPreferences = getSharedPreferences("savesaly",MODE_PRIVATE);
            // Salat has its own local names (count2, saveMe), but the read-add-write steps are the
            // same as in the other six branches.
            int count2 = sharedPreferences.getInt("zakrofsaly",0);

            //save count +1
            int saveMe = count2+count;
            SharedPreferences.Editor editor = getSharedPreferences("savesaly", MODE_PRIVATE).edit();
            editor.putInt("zakrofsaly", saveMe);
            editor.apply();
            editor.commit();

        }

        if (zakr_number==1){
            //سبحان الله وبحمده
            //get current count of zakr
            SharedPreferences sharedPreferences = getSharedPreferences("savesbhan",MODE_PRIVATE);
            int count1 = sharedPreferences.getInt("zakrofsbhan",0);

            //save count +1
            SharedPreferences.Editor editor = getSharedPreferences("savesbhan", MODE_PRIVATE).edit();
            editor.putInt("zakrofsbhan", count1+count);
            editor.apply();
            editor.commit();

        }

        if (zakr_number==2){
            //لا حول ولا قوة إلا بالله
            //get current count of zakr
            SharedPreferences sharedPreferences = getSharedPreferences("savelahol",MODE_PRIVATE);
            int count1 = sharedPreferences.getInt("zakroflahol",0);

            //save count +1
            SharedPreferences.Editor editor = getSharedPreferences("savelahol", MODE_PRIVATE).edit();
            editor.putInt("zakroflahol", count1+count);
            editor.apply();
            editor.commit();

        }

        if (zakr_number==3){
            //لا إله إلا الله
            //get current count of zakr
            SharedPreferences sharedPreferences = getSharedPreferences("savelaelah",MODE_PRIVATE);
            int count1 = sharedPreferences.getInt("zakroflaelah",0);

            //save count +1
            SharedPreferences.Editor editor = getSharedPreferences("savelaelah", MODE_PRIVATE).edit();
            editor.putInt("zakroflaelah", count1+count);
            editor.apply();
            editor.commit();

        }

        if (zakr_number==4){
            //الله اكبر
            //get current count of zakr
            SharedPreferences sharedPreferences = getSharedPreferences("saveakbr",MODE_PRIVATE);
            int count1 = sharedPreferences.getInt("zakrofakbr",0);

            //save count +1
            SharedPreferences.Editor editor = getSharedPreferences("saveakbr", MODE_PRIVATE).edit();
            editor.putInt("zakrofakbr", count1+count);
            editor.apply();
            editor.commit();

        }

        if (zakr_number==5){
            //الحمد لله
            //get current count of zakr
            SharedPreferences sharedPreferences = getSharedPreferences("savehmd",MODE_PRIVATE);
            int count1 = sharedPreferences.getInt("zakrofhmd",0);

            //save count +1
            SharedPreferences.Editor editor = getSharedPreferences("savehmd", MODE_PRIVATE).edit();
            editor.putInt("zakrofhmd", count1+count);
            editor.apply();
            editor.commit();

        }

        if (zakr_number==6){
            //استغفر الله واتوب إليه
            //get current count of zakr
            SharedPreferences sharedPreferences = getSharedPreferences("savesataghfr",MODE_PRIVATE);
            int count1 = sharedPreferences.getInt("zakrofsataghfr",0);

            //save count +1
            SharedPreferences.Editor editor = getSharedPreferences("savesataghfr", MODE_PRIVATE).edit();
            editor.putInt("zakrofsataghfr", count1+count);
            editor.apply();
            editor.commit();

        }

    }

    //get all zakrs
    private void getSavedAllAzkar(){
        // Reads the same seven file and key pairs that saveUserZakr writes, defaulting each to 0.
        // The fields it sets are the ones onOptionsItemSelected passes to Info.
        SharedPreferences sharedPreferences = getSharedPreferences("savelaelah",MODE_PRIVATE);
        tahlilCount = sharedPreferences.getInt("zakroflaelah",0);

        sharedPreferences = getSharedPreferences("savesbhan",MODE_PRIVATE);
        tasbihCount  = sharedPreferences.getInt("zakrofsbhan",0);

        sharedPreferences = getSharedPreferences("savelahol",MODE_PRIVATE);
        hawqalaCount  = sharedPreferences.getInt("zakroflahol",0);

        sharedPreferences = getSharedPreferences("savesaly",MODE_PRIVATE);
        salatCount = sharedPreferences.getInt("zakrofsaly",0);

        sharedPreferences = getSharedPreferences("saveakbr",MODE_PRIVATE);
        takbirCount = sharedPreferences.getInt("zakrofakbr",0);

        sharedPreferences = getSharedPreferences("savehmd",MODE_PRIVATE);
        tahmidCount = sharedPreferences.getInt("zakrofhmd",0);

        sharedPreferences = getSharedPreferences("savesataghfr",MODE_PRIVATE);
        istighfarCount = sharedPreferences.getInt("zakrofsataghfr",0);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sabha, menu);

        // Each icon is mutated before tinting so the white color filter changes only this menu's
        // copy, not the drawable shared by other uses of the same resource.
        for(int i = 0; i < menu.size(); i++){
            Drawable drawable = menu.getItem(i).getIcon();
            if(drawable != null) {
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // This handles the up arrow enabled in onCreate. After finish the call still falls through
        // to super, like every other item.
        if (id == android.R.id.home) {
            finish();
        }

        // Totals are reloaded from preferences on each press, so the dialog includes taps saved
        // earlier in this session.
        if(id == R.id.storage){
            getSavedAllAzkar();
            Info(tahlilCount,tasbihCount,hawqalaCount,salatCount,takbirCount,tahmidCount,istighfarCount);
        }

        return super.onOptionsItemSelected(item);
    }

    //Build statistics alert
    public  void Info(int tahlilCount,int tasbihCount,int hawqalaCount,
                      int salatCount,int takbirCount,int tahmidCount,int istighfarCount)
    {
        // The parameters share names with the activity fields and hide them inside this method, so
        // the message uses the values passed in.
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("إجمالى الأذكار");

        // Lines follow a fixed display order starting with tahlil, not the index order used by
        // saveUserZakr. Each entry is followed by a blank line.
        String message =" لا إله إلا الله ♥️ "+ tahlilCount + "\n\n" +
                " سبحان الله وبحمده ♥️ "+ tasbihCount + "\n\n" +
                " لا حول ولا قوة إلا بالله ♥️ "+ hawqalaCount + "\n\n" +
                " اللهم صل علي محمد ♥️ "+ salatCount + "\n\n" +
                " الله اكبر ♥️ "+ takbirCount + "\n\n" +
                " الحمد لله ♥️ "+ tahmidCount + "\n\n" +
                " استغفر الله واتوب إليه ♥️ "+ istighfarCount + "\n\n";


        alert.setMessage(message);
        alert.setCancelable(true);

        //reset counter
        alert.setPositiveButton("إعادة ضبط", new DialogInterface.OnClickListener() {
            // Zeroes all seven per-phrase totals. It does not touch num, the progress bar, or the
            // selected phrase, so the on-screen count continues from where it was.
            @Override
            public void onClick(DialogInterface dialog, int which) {

                //reset
                SharedPreferences.Editor editor = getSharedPreferences("savesaly", MODE_PRIVATE).edit();
                editor.putInt("zakrofsaly", 0);
                editor.apply();
                editor.commit();

                SharedPreferences.Editor editor1 = getSharedPreferences("savesbhan", MODE_PRIVATE).edit();
                editor1.putInt("zakrofsbhan", 0);
                editor1.apply();
                editor1.commit();

                SharedPreferences.Editor editor2 = getSharedPreferences("savelahol", MODE_PRIVATE).edit();
                editor2.putInt("zakroflahol", 0);
                editor2.apply();
                editor2.commit();

                SharedPreferences.Editor editor3 = getSharedPreferences("savelaelah", MODE_PRIVATE).edit();
                editor3.putInt("zakroflaelah", 0);
                editor3.apply();
                editor3.commit();

                SharedPreferences.Editor editor4 = getSharedPreferences("saveakbr", MODE_PRIVATE).edit();
                editor4.putInt("zakrofakbr", 0);
                editor4.apply();
                editor4.commit();

                SharedPreferences.Editor editor5 = getSharedPreferences("savehmd", MODE_PRIVATE).edit();
                editor5.putInt("zakrofhmd", 0);
                editor5.apply();
                editor5.commit();

                SharedPreferences.Editor editor6 = getSharedPreferences("savesataghfr", MODE_PRIVATE).edit();
                editor6.putInt("zakrofsataghfr", 0);
                editor6.apply();
                editor6.commit();
            }
        });

        //start
        AlertDialog alertDialog = alert.show();

        //center the message
        TextView messageText = alertDialog.findViewById(android.R.id.message);
        // The message view exists only after show() has built the dialog, which is why centering
        // is done on the AlertDialog that show returned, not on the builder.
        messageText.setGravity(Gravity.CENTER);

    }

    // ads loader
    public void loadAllAds(){
        // Must run after setContentView because it looks up adView in the inflated layout. The
        // purchase flag defaults to false, so an ad is requested unless "purchases" holds true
        // under "purchase".
        SharedPreferences sharedPreferences = getSharedPreferences("purchases", MODE_PRIVATE);
        Boolean myPurchase = sharedPreferences.getBoolean("purchase",false);

        if(myPurchase){
            //Blocks Ads
            mAdView = findViewById(R.id.adView);
            // With a recorded purchase, the ad view is set to GONE and no AdRequest is built, so
            // it takes no space in the layout.
            mAdView.setVisibility(View.GONE);
        }
        else{
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }
}
