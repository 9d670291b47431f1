/*
 * Shows a splash screen and then hands off to HomeActivity. On create it first asks
 * FierbaseDatabaseHelper to fetch ads, ignoring any failure. It then initializes the Mobile Ads
 * SDK and sets the two title texts in a script font, choosing their wording from the language
 * saved by LanguageActivity. A background thread plays a greeting sound and later opens the home
 * screen. setContentView must run before initialize, because initialize looks up the title views
 * in that layout.
 */
package com.peldetia.nailsalon;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Locale;

/**
 * Holds the language name read from shared preferences in initialize; it is used only to pick the
 * title text.
 */
public class IntroActivty extends AppCompatActivity { String lang;

    /**
     * Same preferences file name that LanguageActivity writes its "lang" key into.
     */
    public static final String SHARED_PREFS = "sharedPrefs";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        try {
            // Any exception from building the helper or fetching ads is swallowed, so the splash
            // screen still shows.
            FierbaseDatabaseHelper firbase = new FierbaseDatabaseHelper(this);
            firbase.getAds();
        }catch (Exception e){}
        initialize();
        playerThred();

    }
    public void initialize() {
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                        // Applied only once SDK initialization completes: ad content is capped at
                        // the G rating and requests are tagged as child-directed.
                        RequestConfiguration requestConfiguration =
                                MobileAds.getRequestConfiguration()
                                        .toBuilder()
                                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                                        .setTagForChildDirectedTreatment(
                                                RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                                        .build();
                        MobileAds.setRequestConfiguration(requestConfiguration);
                    }
                });
        Typeface typeFace= Typeface.createFromAsset(getAssets(),"dancing_script.ttf");
        TextView title1=findViewById(R.id.textView1);
        TextView title2=findViewById(R.id.textView2);
        title1.setTypeface(typeFace);
        title2.setTypeface(typeFace);
        try {
            SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
             // With nothing saved, this falls back to the device locale's display name, e.g.
             // "English" on an English device. The patterns contain no regex metacharacters, so
             // matches acts as an exact whole-string comparison.
             lang = sharedPreferences.getString("lang", Locale.getDefault().getDisplayLanguage());
            if(lang.matches("English")){
                title1.setText("Girls Games");
                title2.setText("Nail Salon");
            }else
            if(lang.matches("español")){
                title1.setText("Juegos De Niñas");
                title2.setText("Manicura");
            }else
            if(lang.matches("português")){
                title1.setText("Jogos De Meninas");
                title2.setText("Manicure");
            }else{
                // Any other value lands here, including "العربية" as LanguageActivity stores it
                // and any unlisted device language.
                title1.setText("العاب بنات");
                title2.setText("مناكير ومكياج");
            }

        }catch (Exception e){
            // Any failure while reading preferences also falls back to the Arabic titles.
            title1.setText("العاب بنات");
            title2.setText("مناكير ومكياج");
        }
    }

    public void playerThred(){
        Saunds saunds = new Saunds(this);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass sleeps 450 ms before acting. At x == 1 (about 900 ms) the greeting
                // plays, and at x == 4 (about 2250 ms) the home screen opens. The loop still runs
                // x == 5, so the thread ends near 2700 ms.
                for (int x = 0; x < 6; x++) {
                    try {
                        Thread.sleep(450);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (x == 1){
                        saunds.startHelloSaund();
                    }
                    // after the fifth pause, move on to the home screen
                    if (x == 4){
                        Intent intent = new Intent(IntroActivty.this, HomeActivity.class);
                        // No transition animation is used, and finish removes the splash from the
                        // back stack so Back cannot return to it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
        thread.start();
    }
}
