/*
 * Shows a row of preview launcher icons and lets the user tune icon scale and label size, color,
 * shadow, single-line and visibility for either the desktop or the app drawer, as chosen by the
 * AppearanceType intent extra. onCreate picks one set of preference keys from mLayoutType, reads
 * each stored value through PreferenceUtils, and applies it to every preview BubbleTextView and to
 * its control before attaching that control's listener. Each listener writes the new value back
 * under the same key and reapplies it to all preview icons. The size and color listeners are
 * separate classes that read this activity's package-private fields, so onCreate must set those
 * fields before any listener can fire.
 */
package com.p.launcher.setting;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.PreferenceUtils;
import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerSwatch;
import com.welrovan.plauncher.R;
import com.material.widget.Switch;
import com.p.launcher.AllAppsList;
import com.p.launcher.AppInfo;
import com.p.launcher.BubbleTextView;
import com.p.launcher.DeviceProfile;
import com.p.launcher.LauncherAppState;
import com.p.launcher.setting.data.SettingData;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public class IconLayoutActivity extends AppCompatActivity {

	private AllAppsList mAppsList;
	/**
	 * Package-private fields such as this one are read directly by IconSizeListener,
	 * LabelSizeListener and LabelColorClickListener.
	 */
	DeviceProfile mDeviceProfile;
	Context mContext;
	/**
	 * 1 selects the desktop keys and base text size, 0 the drawer ones; onCreate always overwrites
	 * this default from the intent extra.
	 */
	int mLayoutType = 1;
	/**
	 * Holds the preview icons in the child order of preview_icons; every listener updates all of
	 * them together.
	 */
	ArrayList<BubbleTextView> mIcons = new ArrayList<>();
	private LinearLayout mPreviewIconParent;
	private AppCompatSeekBar mIconSizeSeekBar;
	TextView mIconSizeTextView;
	private Switch mLabelVisibleSwitch;
	AppCompatSeekBar mLabelSizeSeekBar;
	private View mLabelSingleContainer;
	private View mLabelShadowContainer;
	AppCompatCheckedTextView mLabelShadowCheckBox;
	AppCompatCheckedTextView mLabelSingleLineCheckBox;
	ColorPickerSwatch mLabelColorSwatch;
	private Toolbar mToolbar;
	private ViewGroup mContainerView;

	@Override
	protected final void onCreate(@Nullable Bundle bundle) {
		super.onCreate(bundle);
		// Zero for both animations removes the transition into this screen; onPause does the same
		// for leaving it.
		overridePendingTransition(0, 0);
		setContentView(R.layout.icon_layout_activity);
		mContext = getApplicationContext();
		LauncherAppState instance = LauncherAppState.getInstance(mContext);
		mDeviceProfile = instance.getInvariantDeviceProfile().getDeviceProfile(mContext);
		Resources resources = getResources();
		float density = resources.getDisplayMetrics().density;
		
		// Any AppearanceType other than "desktop", including a missing string, selects the drawer
		// (0).
		if (TextUtils.equals("desktop", getIntent().getExtras().getString("AppearanceType")))
			mLayoutType = 1;
		else
			mLayoutType = 0;
		
		mToolbar = findViewById(R.id.toolbar);
		mContainerView = findViewById(R.id.fragment_container);
		mPreviewIconParent = findViewById(R.id.preview_icons);
		// Every child of preview_icons is cast to BubbleTextView, so that layout must hold only
		// such views.
		for (int i = 0; i < mPreviewIconParent.getChildCount(); i++) {
			mIcons.add((BubbleTextView) mPreviewIconParent.getChildAt(i));
		}
		if (mLayoutType == 0) {
			String backgroundStyle = SettingData.getDrawerBgColorStyle(this);
			int drawerColor = SettingData.getDrawerBgColor(this);
			// The stored drawer color is applied only for these four styles; any other style keeps
			// the layout's own background.
			if (TextUtils.equals(backgroundStyle, "Dark") || TextUtils.equals(backgroundStyle, "Transparent") || TextUtils.equals(backgroundStyle, "Light") || TextUtils.equals(backgroundStyle, "Custom"))
				mContainerView.setBackgroundColor(drawerColor);
		}
		
		mIconSizeSeekBar = findViewById(R.id.scale_seekbar);
		final   Switch iconScaleSwitch = findViewById(R.id.scale_switch);
		mIconSizeTextView = findViewById(R.id.scale_textview);
		mLabelVisibleSwitch = findViewById(R.id.label_visible);
		mLabelSizeSeekBar = findViewById(R.id.label_size_seekbar);
		mLabelSingleContainer = findViewById(R.id.label_single_line_frame);
		mLabelShadowContainer = findViewById(R.id.label_shadow_frame);
		mLabelShadowCheckBox = findViewById(R.id.label_shadow);
		mLabelSingleLineCheckBox = findViewById(R.id.label_single_line);
		mLabelColorSwatch = findViewById(R.id.label_color);
		
		mToolbar.setTitle(getTitle());
		setSupportActionBar(mToolbar);
		// Closing needs no save step, because each control stores its value as soon as it changes.
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View arg0) {
					IconLayoutActivity.this.finish();
				}
			});

		mAppsList= instance.getModel().mBgAllAppsList;
		// Binds the first loaded apps to the preview icons; the loop stops at the shorter list, so
		// with fewer apps than icons the extra icons keep their inflated content, and with no apps
		// none are bound.
		if (mAppsList .data.size() > 0) {
			for (int i=0; i < mAppsList.data.size() && i <  mIcons.size(); i++) {
				BubbleTextView btv = mIcons.get(i);
				AppInfo info = mAppsList.data.get(i);
				btv.applyFromApplicationInfo(info);
			}
		}

		String scaleKey;
		if (mLayoutType == 1) {
			scaleKey = "ui_desktop_icon_scale";
		} else {// all apps
			scaleKey = "ui_drawer_icon_scale";
		}

		float scaleDef = PreferenceUtils.getFloatCustomDefault(mContext, scaleKey);
		for (BubbleTextView bubbleTextView : mIcons) {
			bubbleTextView.updateIconScale(scaleDef);
		}
		// Progress is the scale in percent minus 80, so a stored scale of 1.0 gives progress 20
		// and the text "100 %"; the int cast truncates any fraction. IconSizeListener reverses
		// this mapping.
		int cursorLevel = (int)((scaleDef * 100f) - 80);
		mIconSizeSeekBar.setProgress(cursorLevel);
		mIconSizeTextView.setText((80 + cursorLevel) + " %");
		
		// Attached only after setProgress, so showing the stored value does not call
		// onProgressChanged and write it straight back.
		mIconSizeSeekBar.setOnSeekBarChangeListener(new IconSizeListener(this,scaleKey));
		
	String colorKey;
	int labelColor;
	if (mLayoutType == 1) {
	colorKey = "ui_desktop_text_color_dark";
	// When nothing is stored under the key, the label color falls back to the theme's workspace
	// (desktop) or all-apps (drawer) text color.
	labelColor = PreferenceUtils.getIntCustomDefault(mContext, ContextCompat.getColor(mContext, R.color.workspace_icon_text_color), colorKey); } else {
	colorKey = "ui_drawer_color";
	labelColor = PreferenceUtils.getIntCustomDefault(mContext, ContextCompat.getColor(this.mContext, R.color.allapps_icon_text_color), colorKey); }
		for (BubbleTextView bubbleTextView : mIcons) {
			bubbleTextView.setTextColor(labelColor);
		}
		mLabelColorSwatch.setColor(labelColor);

		mLabelColorSwatch.setOnClickListener(new LabelColorClickListener(this,colorKey));

		String labelSizeKey= mLayoutType == 1 ? "ui_desktop_text_size" : "ui_drawer_text_size";
		float labelSizeDef= PreferenceUtils.getFloatCustomDefault(mContext, labelSizeKey);
		// The stored label size is a multiplier on the profile's base text size in pixels; for
		// example, 1.2 times a 36px base gives 43.2px.
		float px = (mLayoutType == 1 ? mDeviceProfile.iconTextSizePx : mDeviceProfile.allAppsIconTextSizePx) * labelSizeDef;
		for (BubbleTextView bubbleTextView : mIcons) {
			bubbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
		}

		// Progress is ten times the multiplier minus 8, so 1.0 maps to 2 and 0.8 maps to 0;
		// LabelSizeListener computes (n + 8) * 0.1 to get the multiplier back.
		mLabelSizeSeekBar.setProgress((int)((10.0f * labelSizeDef) - 8));
		mLabelSizeSeekBar.setOnSeekBarChangeListener(new LabelSizeListener(this,labelSizeKey));
		String labelShadowKey= mLayoutType == 1 ? "ui_desktop_text_shadow" : "ui_drawer_text_shadow";
		// Label shadow is off when nothing is stored; single-line and visibility below both
		// default to on.
		boolean shadowDef = PreferenceUtils.getBooleanCustomDefault(mContext, labelShadowKey, false);
		mLabelShadowCheckBox.setChecked(shadowDef);
		for (BubbleTextView bubbleTextView : mIcons) {
			bubbleTextView.setShadow(shadowDef);
		}

		mLabelShadowCheckBox.setOnClickListener(new View.OnClickListener() {
		@Override
		public final void onClick(View arg0) {
		// A checked text view does not toggle itself on click, so the handler flips the state,
		// stores it and applies it to the icons.
		boolean checked = !mLabelShadowCheckBox.isChecked();
						mLabelShadowCheckBox.setChecked(checked);
						PreferenceUtils.putBoolean(mContext, labelShadowKey, checked);
						for (BubbleTextView icon : mIcons) {
							icon.setShadow(checked);
						}
		}
		});

		String labelSingleLineKey= mLayoutType == 1 ? "ui_desktop_text_single_lines" : "ui_drawer_text_single_lines";
		boolean singleLineDef= PreferenceUtils.getBooleanCustomDefault(mContext, labelSingleLineKey, true);
		mLabelSingleLineCheckBox.setChecked(singleLineDef);
		for (BubbleTextView bubbleTextView : mIcons) {
		bubbleTextView.setSingleLine(singleLineDef);
		}

		mLabelSingleLineCheckBox.setOnClickListener(new View.OnClickListener() {
		@Override
		public final void onClick(View arg0) {
		// Same toggle-store-apply order as the shadow handler, here for single-line labels.
		boolean checked = !mLabelSingleLineCheckBox.isChecked();
						mLabelSingleLineCheckBox.setChecked(checked);
						PreferenceUtils.putBoolean(mContext, labelSingleLineKey, checked);
						for (BubbleTextView icon : mIcons) {
							icon.setSingleLine(checked);
						}
		}
		});
		
		String labelVisibleKey=mLayoutType == 1 ? "ui_desktop_text_visible" : "ui_drawer_text_visible";
		boolean defIsVisible = PreferenceUtils.getBooleanCustomDefault(mContext, labelVisibleKey, true);
		mLabelVisibleSwitch.setChecked(defIsVisible);
		for (BubbleTextView bubbleTextView  : mIcons) {
			bubbleTextView.setTextVisibility(defIsVisible);
		}
		mLabelVisibleSwitch.setOnCheckedChangeCallback(new Function1<Boolean, Object>() {
		@Override
		public final Object invoke(Boolean checked) {
                    PreferenceUtils.putBoolean(mContext, labelVisibleKey, checked);
                    for (BubbleTextView bubbleTextView : mIcons) {
                        bubbleTextView.setTextVisibility(checked);
                    }
                    // Hiding labels disables the controls that only affect labels; showing them
                    // enables those controls again.
                    mLabelShadowCheckBox.setEnabled(checked);
                    mLabelSingleLineCheckBox.setEnabled(checked);
                    mLabelColorSwatch.setEnabled(checked);
                    mLabelSizeSeekBar.setEnabled(checked);
                    return null;
			}
		});
		// Sets the starting enabled state to match the stored visibility, because the switch was
		// set before its callback was registered.
		mLabelShadowCheckBox.setEnabled(defIsVisible);
		mLabelSingleLineCheckBox.setEnabled(defIsVisible);
		mLabelColorSwatch.setEnabled(defIsVisible);
		mLabelSizeSeekBar.setEnabled(defIsVisible);
	

}
	@Override
	protected final void onPause() {
		super.onPause();
		overridePendingTransition(0, 0);
		// Paired with MobclickAgent.onResume in onResume so the analytics session covers only the
		// time this screen is in front.
		MobclickAgent.onPause(this);
	}

	@Override
	protected final void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
