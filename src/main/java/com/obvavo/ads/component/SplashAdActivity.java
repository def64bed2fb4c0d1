/*
 * Shows a splash ad for the placement id carried by the launching intent, and falls back to a
 * company-information panel when there is no intent, no id, or the ad fails. onCreate only builds
 * the PlacementAdRequest through loadSplashAd. onResume rebuilds the request if the intent's id
 * has changed, then binds this activity as the listener and starts the load. Ad results come back
 * through the AdListener methods, and onDestroy hands the request to AdRegistry for release. Back
 * and home key presses are swallowed while the activity is in front.
 */
package com.obvavo.ads.component;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavo.core.R;

import ad.core.AdInstance;
import ad.core.PlacementAdRequest;
import sdk.ads.core.model.AdError;
import sdk.kit.ads.listener.AdListener;
import sdk.kit.ads.registry.AdRegistry;
import sdk.kit.base.analytics.Analytics;
import sdk.kit.base.ui.BaseAdActivity;
import sdk.kit.base.ui.CollectionSwitchTask;
import sdk.kit.base.util.ExtraParams;
import sdk.kit.base.util.OptionalHolder;

public class SplashAdActivity extends BaseAdActivity implements AdListener, BaseAdActivity.Callback {

    /**
     * Current splash request. Each loadSplashAd call replaces its value, and onResume and
     * onDestroy read that value directly.
     */
    public OptionalHolder<PlacementAdRequest> adSlot = new OptionalHolder<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            showCompanyInfo();
            return;
        }
        
        String placementId = getIntent().getStringExtra("ad_placement_id");
        if (TextUtils.isEmpty(placementId)) {
            showCompanyInfo();
            return;
        }

        // 如果没有提前创建 ad holder，那么这里创建并加载广告
        if (!adSlot.isPresent()) {
            loadSplashAd(placementId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        String placementId = getIntent().getStringExtra("ad_placement_id");
        // Rebuilds when no request exists or the intent now carries a different placement id, so a
        // request built for an older id is never loaded.
        if (!adSlot.isPresent() || !placementId.equals(adSlot.get().getPlacementId())) {
            loadSplashAd(placementId);
        }

        // 绑定监听并加载开屏广告
        PlacementAdRequest slot = adSlot.value;
        if (slot != null) {
            // The listener is attached on every resume before load(), so failures and impressions
            // reach onAdFailed and onAdShown.
            slot.impl.configBuilder.setListener(this).build();
            slot.impl.loader.load();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlacementAdRequest slot = adSlot.value;
        if (slot != null) {
            AdRegistry.INSTANCE.release(slot);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            /* 屏蔽返回按钮和home按钮 */
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                // Returning true marks the event as handled, so super never receives back or home.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public final void loadSplashAd(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            showCompanyInfo();
            return;
        }

        ExtraParams params = new ExtraParams();
        params.values.put("ad_placement_id", placementId);
        // The timeout value 5000 is fixed here, while the title and description come from string
        // resources and follow the device configuration.
        params.values.put("ad_time_out_key", 5000);
        String title = getResources().getString(R.string.splash_title);
        params.values.put("splash_ad_title_key", title);
        String desc = getResources().getString(R.string.splash_desc);
        params.values.put("splash_ad_desc_key", desc);

        // onResume picks this request up and starts its load.
        adSlot.value = new PlacementAdRequest(this, params);
    }

    public final void showCompanyInfo() {
        // A missing show_company extra defaults to true, so the panel appears unless the intent
        // explicitly sets it to false. In that case the activity just finishes.
        if (getIntent() != null && !getIntent().getBooleanExtra("show_company", true)) {
            finish();
            return;
        }

        // The panel is built once and cached in companyView, so later calls only reattach it.
        if (companyView == null) {
            LinearLayout companyLayout = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.company_soft_number, null);

            String splitKey = getResources().getString(R.string.split_key);
            String orgInfo = getResources().getString(R.string.company_info);
            // String.split treats split_key as a regular expression. Each resulting piece becomes
            // one centered black 15sp line, so three pieces give three TextViews.
            String[] infoArray = orgInfo.split(splitKey);
            if (infoArray.length > 0) {
                LinearLayout container = companyLayout.findViewById(R.id.other_text_container);
                container.removeAllViews();

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                for (String info : infoArray) {
                    TextView tv = new TextView(this);
                    tv.setText(info);
                    tv.setTextSize(15f);
                    tv.setTextColor(getResources().getColor(android.R.color.black));
                    container.addView(tv, lp);
                }
            }
            companyView = companyLayout;
        }

        FrameLayout content = findViewById(android.R.id.content);
        // A view can have only one parent, so re-adding an attached panel would throw. Only the
        // call that attaches the panel posts the CollectionSwitchTask, run 2500 ms later.
        if (companyView.getParent() == null) {
            content.addView(companyView, companyParams);
            content.postDelayed(new CollectionSwitchTask(this), 2500L);
        }
    }

    @Override
    public void onAdFailed(AdInstance ad, AdError error) {
        // Any ad failure falls back to the company panel, which may finish the activity instead of
        // showing anything.
        showCompanyInfo();
    }

    @Override
    public void onAdShown(AdInstance ad) {
        // Records the c_splash analytics event on each impression.
        Analytics.getInstance().onEvent("c_splash");
    }

    @Override
    public void onAdClosed(AdInstance ad) {
    }
}
