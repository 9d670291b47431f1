/*
 * Lets the user choose among four interface languages and saves the choice after confirmation.
 * onCreate binds the views and font, highlights the currently saved language, then wires the click
 * handlers. Each button click highlights that button, resets the other three, shows the prompt in
 * that language, stores the pending name in lang and opens a confirmation dialog. Yes writes lang
 * under "lang" in shared preferences and restarts from IntroActivty with the task cleared. No
 * reloads the saved value, restoring both lang and the highlight.
 */
package com.peldetia.nailsalon;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class LanguageActivity extends AppCompatActivity {
    Button arabic;
    Button english;
    Button espanol;
    Button portigise;
    TextView selectLang;
    /**
     * Pending or saved language name, shared by the click handlers, createDialog and
     * lastOneHasBeenSelected; lastOneHasBeenSelected overwrites it on load and on cancel.
     */
    String lang;
    SharedPreferences sharedPreferences;
    /**
     * Same file name as in IntroActivty, so the "lang" value written here is what the splash
     * screen reads.
     */
    public static final String SHARED_PREFS = "sharedPrefs";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language_activity);
        // Must run first: lastOneHasBeenSelected and onClickLisner use the button and text fields
        // it assigns, and the dialog's Yes handler uses sharedPreferences.
        findViewById();
        lastOneHasBeenSelected();
        onClickLisner();
    }
    /**
     * Overloads Activity.findViewById(int) with a no-argument version; the calls inside, which
     * pass an id, resolve to the framework method.
     */
    public void findViewById() {
        arabic = findViewById(R.id.ar);
        english = findViewById(R.id.eng);
        espanol = findViewById(R.id.es);
        portigise = findViewById(R.id.prt);
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "dancing_script.ttf");
        arabic.setTypeface(typeFace);
        english.setTypeface(typeFace);
        espanol.setTypeface(typeFace);
        portigise.setTypeface(typeFace);

        selectLang=findViewById(R.id.selctTheLang);
        selectLang.setTypeface(typeFace);
        sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
    }

    public void onClickLisner(){
        // Every handler follows one pattern: the chosen button gets the buttonn background and
        // buuton text colour, and the other three get fram6 and fram.
        arabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arabic.setBackgroundResource(R.drawable.buttonn);
                english.setBackgroundResource(R.drawable.fram6);
                espanol.setBackgroundResource(R.drawable.fram6);
                portigise.setBackgroundResource(R.drawable.fram6);
                arabic.setTextColor(getApplication().getResources().getColor(R.color.buuton));
                english.setTextColor(getApplication().getResources().getColor(R.color.fram));
                espanol.setTextColor(getApplication().getResources().getColor(R.color.fram));
                portigise.setTextColor(getApplication().getResources().getColor(R.color.fram));
                selectLang.setText("إختار اللغتك");
                // This exact string is what gets saved. IntroActivty has no branch for it, so it
                // shows the Arabic titles through its else branch.
                lang = "العربية";
                createDialog();
            }
         });

        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                english.setBackgroundResource(R.drawable.buttonn);
                arabic.setBackgroundResource(R.drawable.fram6);
                espanol.setBackgroundResource(R.drawable.fram6);
                portigise.setBackgroundResource(R.drawable.fram6);
                english.setTextColor(getApplication().getResources().getColor(R.color.buuton));
                arabic.setTextColor(getApplication().getResources().getColor(R.color.fram));
                espanol.setTextColor(getApplication().getResources().getColor(R.color.fram));
                portigise.setTextColor(getApplication().getResources().getColor(R.color.fram));
                selectLang.setText("select your language");
                // "English" matches IntroActivty's English branch; here it relies on the else
                // branches of createDialog and lastOneHasBeenSelected.
                lang = "English";
                createDialog();
            }
        });

        espanol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                espanol.setBackgroundResource(R.drawable.buttonn);
                arabic.setBackgroundResource(R.drawable.fram6);
                english.setBackgroundResource(R.drawable.fram6);
                portigise.setBackgroundResource(R.drawable.fram6);
                espanol.setTextColor(getApplication().getResources().getColor(R.color.buuton));
                arabic.setTextColor(getApplication().getResources().getColor(R.color.fram));
                english.setTextColor(getApplication().getResources().getColor(R.color.fram));
                portigise.setTextColor(getApplication().getResources().getColor(R.color.fram));
                selectLang.setText("elige tu idioma");
                lang = "español";
                createDialog();
            }
        });
        portigise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                portigise.setBackgroundResource(R.drawable.buttonn);
                arabic.setBackgroundResource(R.drawable.fram6);
                english.setBackgroundResource(R.drawable.fram6);
                espanol.setBackgroundResource(R.drawable.fram6);
                portigise.setTextColor(getApplication().getResources().getColor(R.color.buuton));
                arabic.setTextColor(getApplication().getResources().getColor(R.color.fram));
                english.setTextColor(getApplication().getResources().getColor(R.color.fram));
                espanol.setTextColor(getApplication().getResources().getColor(R.color.fram));
                selectLang.setText("selecione sua lingua");
                lang = "português";
                createDialog();
            }
        });

    }

    /**
     * Builds a title-less modal dialog asking to confirm the change, worded in the language
     * currently in lang.
     */
    protected void createDialog() {
        final Dialog mDialog;
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.lang_dealog);
        mDialog.show();
        Button button1, button2;
        button1 = mDialog.findViewById(R.id.noLang);
        button2 = mDialog.findViewById(R.id.yesLang);
        TextView txt = mDialog.findViewById(R.id.dialogTextLang);
        // Only Arabic, Spanish and Portuguese are matched explicitly; "English" and any other
        // value get the English wording.
        if (lang.matches("العربية")) {
            button1.setText("لا");
            button2.setText("نعم");
            txt.setText("هل تريد تغيير اللغة");
        } else if (lang.matches("español")) {
            txt.setText("Quieres cambiar el idioma?");
            button1.setText("no");
            button2.setText("si");
        } else if (lang.matches("português")) {
            txt.setText("Você quer mudar o idioma?");
            button1.setText("não");
            button2.setText("sim");
        } else {
            txt.setText("Do you want to change the language?");
            button1.setText("no");
            button2.setText("yes");
        }
        try{
            // The transparent window background lets the dialog layout's own shape show. Disabling
            // cancel means only the two buttons can close the dialog.
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
        }catch (Exception e){}
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // apply writes asynchronously, saving whichever language the last button click
                // set.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("lang", lang);
                editor.apply();
                mDialog.dismiss();
                Intent intent = new Intent(LanguageActivity.this, IntroActivty.class);
                startActivity(intent);
                // Clears every activity in the task so Back cannot reach screens drawn in the old
                // language; IntroActivty then reads the new value.
                finishAffinity(); // close all activities of this task
                finish();
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                // Reloading from preferences resets both lang and the highlight, discarding the
                // unconfirmed choice.
                lastOneHasBeenSelected();
            }
        });

    }

    /**
     * Reads the saved language and highlights its button, falling back to the device's display
     * language when nothing is saved. Any name other than the three matched, e.g. a device showing
     * "français", selects English here, whereas IntroActivty would show Arabic titles for it.
     */
    public void lastOneHasBeenSelected(){
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        lang = sharedPreferences.getString("lang", Locale.getDefault().getDisplayLanguage());

        if(lang.matches("العربية")){
            arabic.setBackgroundResource(R.drawable.buttonn);
            english.setBackgroundResource(R.drawable.fram6);
            espanol.setBackgroundResource(R.drawable.fram6);
            portigise.setBackgroundResource(R.drawable.fram6);
            arabic.setTextColor(getApplication().getResources().getColor(R.color.buuton));
            english.setTextColor(getApplication().getResources().getColor(R.color.fram));
            espanol.setTextColor(getApplication().getResources().getColor(R.color.fram));
            portigise.setTextColor(getApplication().getResources().getColor(R.color.fram));
            selectLang.setText("إختار اللغتك");
        }else if(lang.matches("español")){
            espanol.setBackgroundResource(R.drawable.buttonn);
            arabic.setBackgroundResource(R.drawable.fram6);
            english.setBackgroundResource(R.drawable.fram6);
            portigise.setBackgroundResource(R.drawable.fram6);
            espanol.setTextColor(getApplication().getResources().getColor(R.color.buuton));
            arabic.setTextColor(getApplication().getResources().getColor(R.color.fram));
            english.setTextColor(getApplication().getResources().getColor(R.color.fram));
            portigise.setTextColor(getApplication().getResources().getColor(R.color.fram));
            selectLang.setText("elige tu idioma");
        }else if(lang.matches("português")){
            portigise.setBackgroundResource(R.drawable.buttonn);
            arabic.setBackgroundResource(R.drawable.fram6);
            english.setBackgroundResource(R.drawable.fram6);
            espanol.setBackgroundResource(R.drawable.fram6);
            portigise.setTextColor(getApplication().getResources().getColor(R.color.buuton));
            arabic.setTextColor(getApplication().getResources().getColor(R.color.fram));
            english.setTextColor(getApplication().getResources().getColor(R.color.fram));
            espanol.setTextColor(getApplication().getResources().getColor(R.color.fram));
            selectLang.setText("selecione sua lingua");
        }else {
            english.setBackgroundResource(R.drawable.buttonn);
            arabic.setBackgroundResource(R.drawable.fram6);
            espanol.setBackgroundResource(R.drawable.fram6);
            portigise.setBackgroundResource(R.drawable.fram6);
            english.setTextColor(getApplication().getResources().getColor(R.color.buuton));
            arabic.setTextColor(getApplication().getResources().getColor(R.color.fram));
            espanol.setTextColor(getApplication().getResources().getColor(R.color.fram));
            portigise.setTextColor(getApplication().getResources().getColor(R.color.fram));
            selectLang.setText("select your language");
        }
    }

}
