/*
 * Cycles decorative images on the home screen. start shows a random drawable from a five-item
 * array, then a worker thread picks a different index every 2600 ms and posts the swap to the main
 * thread. There two animations run, and the listener sets the back image when the animation starts
 * and the front image when it ends. playOnViedioAnimatiom separately shows the pause view for one
 * animation and then hides it.
 */
package com.peldetia.nailsalon;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.Random;

public class ImageAnimation {
    ImageView frontimage;
    ImageView boakimage;
    Activity activity;
    ImageView fram,pauseOnVedio;
    int random;
    int random2;
    /**
     * Views are looked up in the given activity, so it must be built after setContentView.
     */
    public ImageAnimation(Activity activity){
        this.activity=activity;
        fram=activity.findViewById(R.id.view4);
        boakimage=activity.findViewById(R.id.view2);
        frontimage=activity.findViewById(R.id.view3);
        pauseOnVedio=activity.findViewById(R.id.pauseOnVedio);

    }
    public void start(){

        final Animation animation = AnimationUtils.loadAnimation(activity,R.anim.rotate);
        final Animation animation2 = AnimationUtils.loadAnimation(activity,R.anim.rotate2);
        final Handler handler=new Handler();
        final int [] image={R.drawable.png,R.drawable.png1,R.drawable.png2,R.drawable.png3,R.drawable.png4,};
        // random2 holds the index currently on the front image.
        random2=new Random().nextInt(image.length);
        frontimage.setImageResource(image[random2]);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop ends once the activity is destroyed, so the thread does not outlive it.
                while (!activity.isDestroyed()) {
                    // A draw equal to the current index loops again at once without sleeping; e.g.
                    // with random2 = 3, a draw of 3 is discarded, so consecutive images always
                    // differ.
                    random = new Random().nextInt(image.length);
                    if(random2==random){
                        continue;
                    }
                    try {
                        // The 2600 ms wait between swaps runs on the worker thread, off the main
                        // thread.
                        Thread.sleep(2600);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The drawn index is kept for the posted runnable, and random2 is updated here,
                    // so the next draw compares against the image just scheduled.
                    final int next = random;
                    random2 = next;
                    handler.post(new Runnable() {
                       @Override
                       public void run() {
                           // Fill-after keeps the frame at the animation's end state instead of
                           // snapping back.
                           animation2.setFillAfter(true);
                           animation2.setFillEnabled(true);
                           fram.startAnimation(animation2);
                           frontimage.startAnimation(animation);
                           // Each cycle installs a new listener bound to its own next index,
                           // replacing the previous one.
                           animation.setAnimationListener(new Animation.AnimationListener() {
                               @Override
                               public void onAnimationStart(Animation animation) {
                                   boakimage.setImageResource(image[next]);
                               }

                               @Override
                               public void onAnimationEnd(Animation animation) {
                                   frontimage.setImageResource(image[next]);

                               }

                               @Override
                               public void onAnimationRepeat(Animation animation) {

                               }
                           });
                       }
                   });
                }
            }
        }
        ).start();
    }
    /**
     * Shows the pause view only for the length of the play_video animation, then hides it with
     * GONE.
     */
    public void playOnViedioAnimatiom(){
        pauseOnVedio.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(activity,R.anim.play_video);
        pauseOnVedio.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pauseOnVedio.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
