/*
 * Computes zakat as a flat 2.5% of an amount the user types, and shows a banner ad. onCreate binds
 * the views, starts loading the ad and attaches a click handler to a TextView that acts as the
 * button. A tap reads the input, writes either the result or the same error prompt into the result
 * view, then hides the soft keyboard. The only ad callback that does anything is onAdLoaded, which
 * makes the banner visible. The up arrow finishes the activity.
 */
package com.raltelin.salyonmohamed.zakat;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.raltelin.salyonmohamed.R;

public class ZakatCalcMainActivity extends AppCompatActivity {
    /**
     * btn is a plain TextView used as the calculate button; show receives both results and error
     * prompts.
     */
    TextView btn,show;
    EditText getValue;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zakat_calc_main);
        getSupportActionBar().setTitle("حاسبة الزكاة");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        btn=(TextView)findViewById(R.id.getresult_btn);
        show=(TextView)findViewById(R.id.txt_result);
        getValue=(EditText)findViewById(R.id.getValue);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Only a successful load changes the banner's visibility; a failed load leaves it as the
        // layout set it.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.

            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdImpression() {
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input= getValue.getText().toString();
                // Empty input and text that parseDouble rejects both end in the same prompt.
                if (input.isEmpty()){
                    show.setText("ادخل قيمة صحيحة من فضلك أولاً");
                }else{
                    try {
                        // Any parseable number is accepted, including zero and negatives: "1000"
                        // gives 25.0 and "-100" gives -2.5. Concatenating the double uses its
                        // default text form, so "1000000000" displays as 2.5E7.
                        double value=0.025*Double.parseDouble(input);
                        show.setText(" مقدار زكاة مالك هو " +value);
                    } catch (NumberFormatException e) {
                        show.setText("ادخل قيمة صحيحة من فضلك أولاً");
                    }
                }

                // The keyboard is hidden after every tap, whatever the outcome, using the window
                // token of the clicked view.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                IBinder binder = view.getWindowToken();
                inputManager.hideSoftInputFromWindow(binder, 0);


            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // As on the menu screen, the up arrow simply finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
