/*
 * Plays a host app's part for one egg tip under Robolectric and prints what happens instead of
 * asserting. It prints the app key and language sent, whether the logo loaded and at what size,
 * and whether the tip is still attached before and after 12 seconds of main-looper time. The app
 * key comes from the appkey property, egg.red by default, and the server is the one TipSystem's
 * base names.
 */
package com.jalnoren.plugin.installtip.wigets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnoren.plugin.installtip.R;
import com.jalnoren.plugin.installtip.po.Tip;
import com.jalnoren.utils.UIUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

// The start, not a test: does a host app's part for one egg tip under Robolectric, the logo
// coming from the server TipSystem names. mvn -q test -Dtest=EggTipExample -Dappkey=egg.red
@RunWith(RobolectricTestRunner.class)
public class EggTipExample {
    @Test
    public void run() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        EggTip eggTip = new EggTip(activity);
        content.addView(eggTip);
        Tip tip = new Tip();
        tip.setAppkey(System.getProperty("appkey", "egg.red"));
        // setLogo comes before show here; anything it posts to the main looper only runs once the
        // loop below idles it.
        eggTip.setLogo(tip);
        eggTip.show(tip);
        System.out.println("sent app key " + tip.getAppkey() + ", language " + UIUtil.getLanguageInt());

        ImageView logo = eggTip.findViewById(R.id.eggtip_logo);
        // Polls up to 100 times, 30 ms apart (about 3 s of real time), idling the main looper on
        // each pass so posted callbacks run, and stops as soon as the logo view holds a
        // TransitionDrawable.
        for (int i = 0; i < 100 && !(logo.getDrawable() instanceof TransitionDrawable); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (logo.getDrawable() instanceof TransitionDrawable) {
            // Layer 1, the second layer of the transition, is read as the loaded image.
            Drawable loaded = ((TransitionDrawable) logo.getDrawable()).getDrawable(1);
            System.out.println("logo " + loaded.getIntrinsicWidth() + "x" + loaded.getIntrinsicHeight());
        } else {
            System.out.println("no logo: the placeholder stayed");
        }
        System.out.println("on its parent: " + (eggTip.getParent() == content));
        // Advances the looper's clock 12 seconds without real waiting, so delayed work such as the
        // timed removal gets its turn.
        shadowOf(Looper.getMainLooper()).idleFor(12, TimeUnit.SECONDS);
        System.out.println("on its parent after 12 s: " + (eggTip.getParent() == content));
    }
}
