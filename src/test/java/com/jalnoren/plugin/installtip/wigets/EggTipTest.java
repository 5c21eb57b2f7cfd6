/*
 * Tests EggTip's view behaviour under Robolectric with choreographer frames paused: inflation, the
 * endless quiver, the scale-in on show, the removal 12 seconds after the first show, and remove().
 * Every test starts from a new activity whose content is a FrameLayout holding the tip. Time
 * advances only by idling the main looper, so animator progress and the delayed removal follow the
 * simulated clock.
 */
package com.jalnoren.plugin.installtip.wigets;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnoren.plugin.installtip.R;
import com.jalnoren.plugin.installtip.po.Tip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class EggTipTest {
    private FrameLayout root;
    private EggTip tip;
    private View container;

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true); // frames only as the clock is idled
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
        tip = new EggTip(activity);
        root.addView(tip);
        container = tip.findViewById(R.id.eggtip_container);
    }

    private static void idleFor(long time, TimeUnit unit) {
        shadowOf(Looper.getMainLooper()).idleFor(time, unit);
    }

    // Each idle runs one frame: the first starts the animators
    private void assertQuivering() {
        // Two 50 ms steps: a rotation that differs between them shows the quiver is running, and
        // the zero delta lets any change pass.
        idleFor(50, MILLISECONDS);
        float rotation = container.getRotation();
        idleFor(50, MILLISECONDS);
        assertNotEquals(rotation, container.getRotation(), 0f);
    }

    @Test
    public void createInflatesAndQuivers() {
        assertNotNull(tip.findViewById(R.id.eggtip_logo));
        assertNotNull(tip.findViewById(R.id.eggtip_relativelayout));
        assertQuivering();
    }

    @Test
    public void showScalesInOnceAndRemovesAfter12Seconds() {
        Tip t = new Tip();
        tip.show(t);
        assertQuivering(); // the scale doesn't stop the quiver
        // Only about 100 ms after show, the 300 ms scale is still partway between 0 and 1.
        assertTrue(container.getScaleX() > 0f && container.getScaleX() < 1f);
        idleFor(6, SECONDS);
        assertEquals(1f, container.getScaleX(), 0f);
        tip.show(t); // at 6.2 s: no new scale, no second removal
        idleFor(50, MILLISECONDS);
        assertEquals(1f, container.getScaleX(), 0f);
        idleFor(6, SECONDS);
        // About 12 s after the first show the tip is off root.
        assertNull(tip.getParent());

        // Re-added and shown again; if the show at about 6 s had scheduled its own removal, it
        // would fire near 18 s and detach the tip, but the tip stays.
        root.addView(tip);
        tip.show(t);
        idleFor(7, SECONDS); // past 18.2 s
        assertSame(root, tip.getParent());
    }

    @Test
    public void removeTakesTheTipOffOnce() {
        tip.show(new Tip());
        // remove detaches the tip at once, without waiting for the timer.
        tip.remove();
        assertNull(tip.getParent());
        // A second remove and the 12 s timer that follows both leave the tip detached and raise
        // nothing.
        tip.remove();
        idleFor(12, SECONDS);
        assertNull(tip.getParent());
    }
}
