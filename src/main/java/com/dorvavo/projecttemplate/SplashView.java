package com.dorvavo.projecttemplate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The splash logo: the app name, which grows and fades in when the splash starts.
 */
public class SplashView extends TextView {

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void runAnimation() {
        setAlpha(0f);
        setScaleX(0.5f);
        setScaleY(0.5f);
        animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(1000).start();
    }
}
