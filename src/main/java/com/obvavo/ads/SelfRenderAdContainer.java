/*
 * A FrameLayout inflated from layout XML whose adData field AdData.bindView sets, so later steps
 * such as ImageDrawer can find the ad behind the layout.
 */
package com.obvavo.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import sdk.ads.core.AdData;

/**
 * The root of a self-render ad layout; adData is the ad bound into it.
 */
public class SelfRenderAdContainer extends FrameLayout {
    public AdData adData;

    public SelfRenderAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
