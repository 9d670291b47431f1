/*
 * Builds three parallel lists of ten entries each: image resource ids, video resource names, and
 * titles in one of four languages. It then shuffles all three with identically seeded Random
 * objects so the same permutation applies to each, and index i still names one matching image,
 * video and title. The title language comes from the "lang" entry in shared preferences. When that
 * entry is absent, the device's display language is used instead.
 */
package com.peldetia.nailsalon;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

// this class contains videonames and thier titles and images each video refernce to list index //have three list
// first for image name
// second for video name
// third for video titles
// mix content of all list with the same way so each video will refernce to the same index formthree list
// this is very important since each one of three list will have different way to find the content
// we need to find one content by sending index number
// *simply we need to mix data like card shuffeling

public class RowData {
    /**
     * Titles, filled in only one language per mix() call; each position matches the same position
     * in videoName and myImageList.
     */
    ArrayList<String> titelList = new ArrayList<>();
    /**
     * Names of raw video resources, in the same order as the images and titles before shuffling.
     */
    ArrayList<String> videoName = new ArrayList<>();
    /**
     * Drawable resource ids for the thumbnails.
     */
    ArrayList<Integer> myImageList = new ArrayList<>();
    Context context;

    /**
     * Name of the shared-preferences file read for the "lang" setting.
     */
    public static final String SHARED_PREFS = "sharedPrefs";
    public RowData(Context context) {
        this.context = context;
    }

    // Add content to the lists and mix them
    public void mix() {

        myImageList.add(R.drawable.img1);
        myImageList.add(R.drawable.img2);
        myImageList.add(R.drawable.img3);
        myImageList.add(R.drawable.img4);
        myImageList.add(R.drawable.img5);
        myImageList.add(R.drawable.img6);
        myImageList.add(R.drawable.img7);
        myImageList.add(R.drawable.img8);
        myImageList.add(R.drawable.img9);
        myImageList.add(R.drawable.img10);

        try {
            SharedPreferences shared = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
            // The default is the device language's name written in that language, for example
            // "English", "español" or "português", so those three locales match the branches
            // below.
            String language = shared.getString("lang", Locale.getDefault().getDisplayLanguage());

            // String.matches tests the whole string as a regex; these literals have no special
            // characters, so it acts as a case-sensitive exact compare, and "Español" would fall
            // to the Arabic branch.
            if (language.matches("English")) {


                titelList.add("Diana and Roma playing nail salon");
                titelList.add("Sofia playing in the beauty salon");
                titelList.add("Polly is playing in the nail salon");
                titelList.add("Alice is playing makeup and salon games");
                titelList.add("Lana has the best makeup");
                titelList.add("Learn how to use cosmetics");
                titelList.add("I took revenge on them and they became girls!");
                titelList.add("Stacy asks her dad to buy dresses");
                titelList.add("Shafa plays");
                titelList.add("Playing with the sewing machine");

            } else if (language.matches("español")) {




                titelList.add("Diana y Roma jugando al salón de uñas");
                titelList.add("Sofía jugando en el salón de belleza");
                titelList.add("Polly está jugando en el salón de uñas.");
                titelList.add("Alice está jugando juegos de maquillaje y peluquería.");
                titelList.add("Lana tiene el mejor maquillaje.");
                titelList.add("Aprende a usar los cosméticos.");
                titelList.add("¡Me vengué de ellas y se convirtieron en niñas!");
                titelList.add("Stacy le pide a su papá que compre vestidos");
                titelList.add("shafa obras de teatro");
                titelList.add("Jugando con la maquina de coser");

            } else if (language.matches("português")) {



                titelList.add("Diana e Roma brincando de salão de beleza");
                titelList.add("Sofia brincando no salão de beleza");
                titelList.add("Polly está brincando no salão de beleza");
                titelList.add("Alice está jogando maquiagem e jogos de salão");
                titelList.add("Lana tem a melhor maquiagem");
                titelList.add("Aprenda a usar cosméticos");
                titelList.add("Eu me vinguei deles e eles se tornaram meninas!");
                titelList.add("Stacy pede ao pai para comprar vestidos");
                titelList.add("shafa tocam");
                titelList.add("Brincando com a máquina de costura");

            } else {


                // Arabic titles are used for every language not matched above.
                titelList.add("ديانا وروما يلعبون لعبة صالون الأظافر");
                titelList.add("صوفيا تلعب في صالون التجميل");
                titelList.add("بولي تلعب في صالون تجميل الاطافر");
                titelList.add("تلعب أليس بألعاب المكياج وصالون");
                titelList.add("لانا سوت احلى مكياج");
                titelList.add("يتعلم كيفية استخدام مستحضرات التجميل");
                titelList.add("انتقمت منهم وصاروا بنات!");
                titelList.add("ستايسي تطلب من والدها شراء فساتين");
                titelList.add("شفا تلعب لعبة ماكينة المناكير العجيبة");
                titelList.add("اللعب بمكانمة الخياطة");

            }
        } catch (Exception e) {

            // If reading the preferences throws, the same Arabic titles are used. No title has
            // been added by then, so the list still ends up with exactly ten.
            titelList.add("ديانا وروما يلعبون لعبة صالون الأظافر");
            titelList.add("صوفيا تلعب في صالون التجميل");
            titelList.add("بولي تلعب في صالون تجميل الاطافر");
            titelList.add("تلعب أليس بألعاب المكياج وصالون");
            titelList.add("لانا سوت احلى مكياج");
            titelList.add("يتعلم كيفية استخدام مستحضرات التجميل");
            titelList.add("انتقمت منهم وصاروا بنات!");
            titelList.add("ستايسي تطلب من والدها شراء فساتين");
            titelList.add("شفا تلعب لعبة ماكينة المناكير العجيبة");
            titelList.add("اللعب بمكانمة الخياطة");

        }


        // Entry k here matches img k and the k-th title added above, which is what the shuffle
        // must keep together.
        videoName.add("video1");
        videoName.add("video2");
        videoName.add("video3");
        videoName.add("video4");
        videoName.add("video5");
        videoName.add("video6");
        videoName.add("video7");
        videoName.add("video8");
        videoName.add("video9");
        videoName.add("video10");

        //random sequences
        long seed = System.nanoTime();

        // Identically seeded Random objects give the same sequence of draws, and the lists have
        // equal length, so Collections.shuffle moves the same positions in each. For example, if
        // video3 lands at index 0, img3 and the third title land there too.
        Collections.shuffle(videoName, new Random(seed));
        Collections.shuffle(myImageList, new Random(seed));
        Collections.shuffle(titelList, new Random(seed));

        // for debug
        Log.i("myImageList", String.valueOf(myImageList));
        // Logging all three lists makes the matched order easy to check in logcat.
        Log.i("videoName", String.valueOf(videoName));
        Log.i("titelList", String.valueOf(titelList));
    }
}
