/*
 * Runs the start screen: on creation it binds to and starts the background music service, sets up
 * three buttons whose labels come from the saved language, and, when a network is reported, loads
 * a banner and tries to show an interstitial ad. The service reference reaches the static mServ
 * only through Scon, so every pause or resume first checks it for null. Back opens an exit dialog
 * whose layout, text and buttons depend on connectivity and AdDialogInfo. onDestroy undoes the
 * setup: it removes the process observer, stops the home watcher, unbinds and stops the service.
 */
package com.peldetia.nailsalon;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bumptech.glide.Glide;

import java.util.Locale;

/**
 * Registered with the process lifecycle, so onAppBackgrounded runs when the whole app stops being
 * visible, not just this screen.
 */
public class HomeActivity extends AppCompatActivity implements LifecycleObserver{
    Button startButton;
    Button ourAppsButton;
    Button languageButton;
    Typeface typeface;
    Saunds saunds;
    HomeWatcher mHomeWatcher;
    AdDialogInfo adDialogInfo;
    AdPackgesInfo adPackgesInfo;
    /**
     * Set as soon as bindService is requested, before any connection arrives; doUnbindService
     * unbinds only while it is true and then clears it, so a second call does nothing.
     */
    private boolean mIsBound = false;
    /**
     * Static, so the service found by Scon is shared through the class; null until
     * onServiceConnected runs and again after a disconnect, which is why every use is guarded.
     */
    static MusicService mServ;
    /**
     * Preferences file holding the "lang" key read by initialize and showExitDialog.
     */
    public static final String SHARED_PREFS = "sharedPrefs";
    AdmobBanner admobBanner;
    IsOnline isOnline;
    FierbaseDatabaseHelper fierbaseDatabaseHelper;
     /**
      * Written by showExitDialog: true when AdDialogInfo names a package other than the marker
      * "allIsInstalled", false when it equals the marker or the lookup throws.
      */
     boolean adIsShowing = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_activity);
        // Paired with the removeObserver call in onDestroy.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Started before the views exist; the bind completes asynchronously, so mServ may still be
        // null during the first onResume and that resume is skipped.
        Backgraundmusic();
        initialize();
        // Relies on initialize having found the buttons and created saunds.
        onClick();

        isOnline=new IsOnline(this);
        // Offline, no ad code runs at all; only the music, animation and buttons are set up.
        if(isOnline.isNetworkAvailable()){
            admobBanner=new AdmobBanner(this);
            admobBanner.bannerAd(true);
            try {
                // If the direct ad call throws, ad data is fetched through FierbaseDatabaseHelper
                // and the ad is retried after a delay by showAdAfterDelay.
                new ShowMyAds(this,1).showAd(true);

            }catch (Exception ex){
                try {
                    fierbaseDatabaseHelper=new FierbaseDatabaseHelper(HomeActivity.this);
                    fierbaseDatabaseHelper.getAds();
                    // getAds is called first, then the retry runs ShowMyAds again 3000 ms later on
                    // the main thread.
                    showAdAfterDelay();


                }catch (Exception e){

                }


            }

        }



        }
    /**
     * Finds the buttons, starts the image cycling, applies the font and picks labels from "lang",
     * which defaults to the device locale's display language; e.g. a device in Spanish with
     * nothing saved reads "español" and gets the Spanish labels.
     */
    public void initialize(){

        startButton=findViewById(R.id.startButtonHomeActivty);
        ourAppsButton=findViewById(R.id.sharetButtonHomeActivty);
        languageButton=findViewById(R.id.ratetButtonHomeActivty);
        ImageAnimation imageAnimation=new ImageAnimation(this);
        imageAnimation.start();
        setTypeFace();
        saunds=new Saunds(this);
        isOnline=new IsOnline(this);
        try {
            SharedPreferences pref1 = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
            String lang = pref1.getString("lang", Locale.getDefault().getDisplayLanguage());

            Log.i("langlanglanglang", lang);


            // matches takes a regular expression, but these names contain no special characters,
            // so each test is a whole-string comparison; any other language, English included,
            // gets the English labels.
            if (lang.matches("العربية")) {
                startButton.setText("أبدا");
                ourAppsButton.setText("برامجنا");
                languageButton.setText("اللغة");

            } else if (lang.matches("español")) {
                startButton.setText("comienzo");
                ourAppsButton.setText("Nuestras Apps");
                languageButton.setText("idioma");
            }else if (lang.matches("português")) {
                startButton.setText("começar");
                ourAppsButton.setText("Nossos Aplicativos");
                languageButton.setText("língua");
            } else {
                startButton.setText("Start");
                ourAppsButton.setText("Our Apps");
                languageButton.setText("language");
            }
        }catch (Exception ex){
            startButton.setText("Start");
            ourAppsButton.setText("Our Apps");
            languageButton.setText("language");
        }
    }

    /**
     * Each listener plays the pop sound before acting.
     */
    public void onClick(){
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saunds.startPop();
                // Opens the video picker without a transition animation.
                Intent i=new Intent(HomeActivity.this, PickOneVideoActivty.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);

            }
        });

        ourAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saunds.startPop();
                try {
                    // Paused explicitly because this activity's onPause pauses music only when the
                    // screen is off.
                    if (mServ != null) {
                        mServ.pauseMusic();

                    }
                    // The market scheme needs an installed store app; ActivityNotFoundException
                    // means there is none.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:sampledeveloper")));

                } catch (android.content.ActivityNotFoundException anfe) {
                    // Without a store app, the same search opens on the web; a failure there is
                    // ignored.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:sampledeveloper")));

                    } catch (Exception ex) {

                    }
                }

            }
        });

        languageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saunds.startPop();
                saunds.startPop();

               // Opens the language picker; the new choice is read again the next time initialize
               // runs.
               Intent i=new Intent(HomeActivity.this,LanguageActivity.class) ;
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });
    }
    /**
     * Called from initialize before the labels are set; later setText calls keep this typeface.
     */
    public void setTypeFace(){
        typeface= Typeface.createFromAsset(getAssets(),"dancing_script.ttf");
        startButton.setTypeface(typeface);
        ourAppsButton.setTypeface(typeface);
        languageButton.setTypeface(typeface);

    }

    /**
     * Builds the back-press dialog. Connectivity picks the layout and text here, and is checked
     * again inside each button handler, so the buttons act on the network state at click time.
     */
    protected void showExitDialog() {

        final Dialog mDialog;
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isOnline.isNetworkAvailable()) {
            mDialog.setContentView(R.layout.exit_dialog);
        }else {
            mDialog.setContentView(R.layout.exit_dialog_offline);
        }

        // Touching outside or pressing back only closes the dialog; the activity stays.
        mDialog.setCanceledOnTouchOutside(true);

        mDialog.setCancelable(true);
        mDialog.show();

        Button yesButton = mDialog.findViewById(R.id.yesExitDB);
        Button noButton = mDialog.findViewById(R.id.noExitDB);
        final TextView textView = mDialog.findViewById(R.id.dialogText);
        final ImageView imageView = mDialog.findViewById(R.id.imageView);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "dancing_script.ttf");
        yesButton.setTypeface(typeface);
        noButton.setTypeface(typeface);
        textView.setTypeface(typeface);

        // Online, the dialog promotes an app; adIsShowing chooses between the default animation
        // and the icon supplied by AdDialogInfo.
        if(isOnline.isNetworkAvailable()){
            try {
                adDialogInfo = new AdDialogInfo(this);
                try {
                    adPackgesInfo=new AdPackgesInfo(this);
                    // If creating AdPackgesInfo or reading the package name throws, the catch sets
                    // the flag to false and the default-animation branch below runs.
                    adIsShowing=!adDialogInfo.getPackgeName().matches("allIsInstalled");


                }catch (Exception e) {adIsShowing=false;}
                // False means no single app is named, so the default animated image is shown; true
                // loads the named app's icon in the else branch.
                if (!adIsShowing) {
                    imageView.setVisibility(View.VISIBLE);
                    try {
                        SharedPreferences pref1 = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
                        String lang = pref1.getString("lang", Locale.getDefault().getDisplayLanguage());
                        Log.i("langlanglanglang", lang);
                        if (lang.matches("العربية")) {
                            textView.setText("هل تريد تحميل برنامج " + adDialogInfo.getDialogText() + "؟");
                            yesButton.setText("نعم");
                            noButton.setText("لا");
                        } else if (lang.matches("español")) {
                            textView.setText("¿Quieres descargar" + adDialogInfo.getDialogText() + "؟");
                            yesButton.setText("Sí");
                            noButton.setText("No");
                        } else if (lang.matches("português")) {
                            textView.setText("Você quer baixar" + adDialogInfo.getDialogText() + "؟");
                            yesButton.setText("Sim");
                            noButton.setText("Não");
                        } else {
                            textView.setText("Do you want to download" + adDialogInfo.getDialogText() + "؟");
                            yesButton.setText("Yes");
                            noButton.setText("No");
                        }
                    } catch (Exception ex) {
                        textView.setText("Do you want to download " + adDialogInfo.getDialogText() + "؟");
                        yesButton.setText("Yes");
                        noButton.setText("No");
                    }
                    try {
                        Glide.with(this).load("https://media.giphy.com/media/RJzv5gG13bFsER317k/giphy.gif").into(imageView);

                    } catch (Exception ex) {
                        // If Glide throws, the image view is hidden so no empty frame remains.
                        imageView.setVisibility(View.GONE);


                    }
                    Log.i("fierbaseDatabaseHelper","2");
                } else {
                    try {
                        SharedPreferences pref1 = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
                        String lang = pref1.getString("lang", Locale.getDefault().getDisplayLanguage());
                        Log.i("langlanglanglang", lang);

                        if (lang.matches("العربية")) {
                            textView.setText("هل تريد تحميل برنامج " + adDialogInfo.getDialogText() + "؟");
                            yesButton.setText("نعم");
                            noButton.setText("لا");
                        } else if (lang.matches("español")) {
                            textView.setText("¿Quieres descargar" + adDialogInfo.getDialogText() + "؟");
                            yesButton.setText("Sí");
                            noButton.setText("No");
                        } else if (lang.matches("português")) {
                            textView.setText("Você quer baixar" + adDialogInfo.getDialogText() + "؟");
                            yesButton.setText("Sim");
                            noButton.setText("Não");
                        } else {
                            textView.setText("Do you want to download" + adDialogInfo.getDialogText() + "؟");
                            yesButton.setText("Yes");
                            noButton.setText("No");
                        }
                    } catch (Exception ex) {
                        textView.setText("Do you want to download " + adDialogInfo.getDialogText() + "؟");
                        yesButton.setText("Yes");
                        noButton.setText("No");
                    }
                    // Loads the icon of the app named by getPackgeName.
                    Glide.with(this).load(adDialogInfo.getIcon()).into(imageView);
                    Log.i("fierbaseDatabaseHelper","1");
                }

            }catch (Exception e) {
                // ad info unavailable: show the generic download prompt with the default animation
                try {
                    SharedPreferences pref1 = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
                    String lang = pref1.getString("lang", Locale.getDefault().getDisplayLanguage());
                    Log.i("langlanglanglang", lang);
                    if (lang.matches("العربية")) {
                        textView.setText("هل تريد تحميل برنامج " + adDialogInfo.getDialogText() + "؟");
                        yesButton.setText("نعم");
                        noButton.setText("لا");
                    } else if (lang.matches("español")) {
                        textView.setText("¿Quieres descargar" + adDialogInfo.getDialogText() + "؟");
                        yesButton.setText("Sí");
                        noButton.setText("No");
                    } else if (lang.matches("português")) {
                        textView.setText("Você quer baixar" + adDialogInfo.getDialogText() + "؟");
                        yesButton.setText("Sim");
                        noButton.setText("Não");
                    } else {
                        textView.setText("Do you want to download" + adDialogInfo.getDialogText() + "؟");
                        yesButton.setText("Yes");
                        noButton.setText("No");
                    }
                } catch (Exception ex) {
                    textView.setText("Do you want to download other apps؟");
                    yesButton.setText("Yes");
                    noButton.setText("No");
                }
                try {
                    Glide.with(this).load("https://media.giphy.com/media/RJzv5gG13bFsER317k/giphy.gif").into(imageView);

                } catch (Exception ex) {


                }
            }
        }else {
            // Offline, the dialog is a plain exit confirmation in the saved language.
            try {
                SharedPreferences pref1 = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
                String lang = pref1.getString("lang", Locale.getDefault().getDisplayLanguage());
                Log.i("langlanglanglang", lang);
                if (lang.matches("العربية")) {
                    textView.setText("هل تريد الخروج؟");
                    yesButton.setText("نعم");
                    noButton.setText("لا");
                } else if (lang.matches("español")) {
                    textView.setText("¿Quieres salir?");
                    yesButton.setText("Sí");
                    noButton.setText("No");
                } else if (lang.matches("português")) {
                    textView.setText("Você quer Sair?");
                    yesButton.setText("Sim");
                    noButton.setText("Não");
                } else {
                    textView.setText("Do you want to Exit?");
                    yesButton.setText("Yes");
                    noButton.setText("No");
                }
            } catch (Exception ex) {
                textView.setText("Do you want to Exit?");
                yesButton.setText("Yes");
                noButton.setText("No");
            }
        }

        // Online, yes opens the named package's store page, or the publisher search when the
        // marker is returned or the lookup throws; the dialog stays open. Offline, yes closes it
        // and finishes.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isOnline.isNetworkAvailable()) {
                    try {
                        if (!adDialogInfo.getPackgeName().matches("allIsInstalled")) {
                            goToStor(adDialogInfo.getPackgeName());

                        }else {
                            goToPlayStor();
                        }
                    }catch (Exception ex){
                        goToPlayStor();
                    }
                } else {
                    mDialog.dismiss();
                    finish();
                }

            }
        });
        // The roles swap with connectivity: online, yes goes to the store and no exits; offline,
        // yes exits and no only closes the dialog.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOnline.isNetworkAvailable()) {
                    mDialog.dismiss();
                    finish();
                } else {
                    mDialog.dismiss();
                }

            }
        });
        // Runs after show(); the transparent window background leaves only the layout's drawn
        // content visible.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    /**
     * Binding sets mServ, and the separate startService keeps the service running apart from the
     * binding; onDestroy undoes both. The home watcher pauses music on short and long home
     * presses.
     */
    public void Backgraundmusic(){
        doBindService();
        Intent music = new Intent();
        music.setClass(this, MusicService.class);
        startService(music);
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                if (mServ != null) {
                    mServ.pauseMusic();

                }
            }
            @Override
            public void onHomeLongPressed() {
                if (mServ != null) {
                    mServ.pauseMusic();
                }
            }
        });
        // Stopped again in onDestroy.
        mHomeWatcher.startWatch();

    }
    @Override
    protected void onStop() {
        super.onStop();
        saunds.stopPop();
    }


    @Override
    public void onBackPressed() {
        saunds.startPop();
        showExitDialog();
        saunds.startDiealogSaund();
    }
    /**
     * BIND_AUTO_CREATE creates the service if needed; mIsBound is set right away, before Scon is
     * called.
     */
    void doBindService() {
        bindService(new Intent(this, MusicService.class),
                Scon, Context.BIND_AUTO_CREATE);
        mIsBound = true;
    }
    void doUnbindService() {
        if(mIsBound) {
            unbindService(Scon);
            mIsBound = false;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (mServ != null) {
            mServ.resumeMusic();
        }

    }
    /**
     * Casts the binder to MusicService.ServiceBinder to get the service; onServiceDisconnected
     * resets mServ so the null checks block calls to a lost service.
     */
    private ServiceConnection Scon =new ServiceConnection(){
        public void onServiceConnected(ComponentName name, IBinder
                binder) {mServ = ((MusicService.ServiceBinder)binder).getService();
            Log.i("333333333333333", String.valueOf(mServ));
        }
        public void onServiceDisconnected(ComponentName name) {
            mServ = null;
            Log.i("444444444444444", String.valueOf(mServ));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        mHomeWatcher.stopWatch();
        doUnbindService();
        Intent music = new Intent();
        music.setClass(this, MusicService.class);
        stopService(music);
    }
    @Override
    protected void onPause() {
        super.onPause();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

        boolean isScreenOn;
        if (powerManager != null) {
            isScreenOn =  powerManager.isScreenOn();
        }else {
            isScreenOn = true;
        }

        if(!isScreenOn){
            if (mServ != null) {
                mServ.pauseMusic();

            }
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Log.i("onAppBackgrounded","onAppBackgrounded");
        if (mServ != null) {
            mServ.pauseMusic();

        }

    }

    /**
     * Pauses the music, then opens the publisher search in the store app, or on the web when no
     * store app is installed.
     */
    public void goToPlayStor(){
        saunds.startPop();
        try {
            if (mServ != null) {
                mServ.pauseMusic();

            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:sampledeveloper")));

        } catch (android.content.ActivityNotFoundException anfe) {
            // Without a store app, the same search opens on the web, as goToStor does.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:sampledeveloper")));
        }
    }
    public void goToStor(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));

        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
    /**
     * The Handler is created on the calling thread, the main thread when called from onCreate, so
     * the ad call runs there after a 3000 ms sleep on a worker thread; a failed retry is ignored.
     */
    public void showAdAfterDelay(){
        final Handler handler2 = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler2.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            new ShowMyAds(HomeActivity.this,1).showAd(true);

                        } catch (Exception ex) {

                        }
                    }
                });

            }
        }).start();

    }





}
