/*
 * Base layout for a tip view: show stores the Tip in mTip for subclasses, while subclasses supply
 * setLogo to load a tip's logo and remove to take the view down. The constructors pass straight
 * through to RelativeLayout.
 */
package com.jalnoren.plugin.installtip.wigets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jalnoren.plugin.installtip.po.Tip;

public abstract class ViewTip extends RelativeLayout {
    protected Tip mTip;

    public ViewTip(Context context) {
        super(context);
    }

    public ViewTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show(Tip tip) {
        mTip = tip;
    }

    public abstract void setLogo(Tip tip);

    public abstract void remove();
}
