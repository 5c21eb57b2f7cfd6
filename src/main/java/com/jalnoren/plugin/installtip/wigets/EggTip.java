/*
 * Inflates its layout into this view, fetches a logo for the tip's app key over the network and
 * loads it with Glide, and scales the container in when shown. The isShowing flag and mHandler tie
 * show to remove: show posts one delayed message, and the handler turns it into a remove call that
 * detaches the view from its parent.
 */
package com.jalnoren.plugin.installtip.wigets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnoren.app.App;
import com.jalnoren.plugin.installtip.R;
import com.jalnoren.plugin.installtip.anim.AnimationUtil;
import com.jalnoren.plugin.installtip.beans.LogoBean;
import com.jalnoren.plugin.installtip.dl.LogoManager;
import com.jalnoren.plugin.installtip.logic.TipSystem;
import com.jalnoren.plugin.installtip.po.Tip;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.downloadutils.BBCallback;
import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Response;

public class EggTip extends ViewTip {
    private Context mContext;
    private ImageView logo;
    /**
     * True from a show that started the scale animation until the next remove; repeated show calls
     * meanwhile only update the tip and don't restart the timer.
     */
    private boolean isShowing;
    private RelativeLayout container;
    private RelativeLayout relativeLayout;
    // Removes the tip once the display delay has elapsed
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            remove();
        }
    };

    public EggTip(Context context) {
        super(context);
        init(context, null, -1);
    }

    public EggTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public EggTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * The lookups below depend on the layout being inflated with this view as root first.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.eggtip, this);
        logo = findViewById(R.id.eggtip_logo);
        container = findViewById(R.id.eggtip_container);
        relativeLayout = findViewById(R.id.eggtip_relativelayout);
        // The quiver starts at construction, before any show call.
        AnimationUtil.startQuiver(container);
    }

    @Override
    public void setLogo(Tip tip) {
        // Language is passed as the decimal string of UIUtil.getLanguageInt().
        String language = UIUtil.getLanguageInt() +"";
        String lable = "2";
        // The request is asynchronous; on failure nothing changes and the current logo stays.
        LogoManager.get().postLogoData(TipSystem.URL_GET_LOGOINFO, language, tip.getAppkey(), lable).enqueue(new BBCallback<LogoBean>() {
            @Override
            protected void onSuccess(Call<LogoBean> call, Response<LogoBean> response) {
                // Only the first logo entry of the response is used, its path appended to the
                // image base URL; with no entry the placeholder stays.
                if (response.body().getData().isEmpty()) return;
                String imgurl = TipSystem.URL_DOWNLOAD_IMG + response.body().getData().get(0).getLogo();
                // Glide is bound to the application context, so the load isn't tied to this view's
                // lifecycle.
                Glide.with(App.get().getApplicationContext()).load(imgurl).placeholder(R.mipmap.default_logo).into(logo);
            }
            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    public void show(Tip tip) {
        super.show(tip);
        mTip = tip;
        if (!isShowing) {
            isShowing = true;
            AnimationUtil.startScaleShow(container);
            // Dismisses the tip after 12 s
            mHandler.sendMessageDelayed(new Message(), 12000);
        }
    }

    @Override
    public void remove() {
        // The flag makes remove a no-op when repeated; an early removal drops the delayed message,
        // so it can't take off a tip shown again later.
        if (isShowing) {
            isShowing = false;
            mHandler.removeCallbacksAndMessages(null);
            ViewGroup vg = (ViewGroup) getParent();
            vg.removeView(this);
        }
    }
}
