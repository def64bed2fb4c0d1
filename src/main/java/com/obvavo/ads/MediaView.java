/*
 * A plain FrameLayout that fills the main and icon slots of AdData.bindView; its attribute
 * constructor lets layout XML inflate it.
 */
package com.obvavo.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Where an ad's content is rendered.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
