/*
 * Handles the label-size seekbar. Each progress value n becomes a multiplier of (n + 8) * 0.1,
 * which is stored under the activity's key and applied to every preview label as that multiple of
 * the desktop or drawer base text size.
 */
package com.p.launcher.setting;

import android.util.TypedValue;
import android.widget.SeekBar;

import com.android.billingclient.api.PreferenceUtils;
import com.p.launcher.BubbleTextView;

final class LabelSizeListener implements SeekBar.OnSeekBarChangeListener {
       final IconLayoutActivity owner;
	final  String key ;
	LabelSizeListener(IconLayoutActivity owner ,String key){
	this.owner= owner;
	this.key= key;
	}
	@Override
	public final void onProgressChanged(SeekBar seekBar, int n, boolean b) {
		// For example, progress 2 gives 1.0 and progress 0 gives 0.8.
		float labelScale = (n + 8) * 0.1f;
		PreferenceUtils.putFloat(owner.mContext, key, labelScale);
		float labelSizePx = (owner.mLayoutType == 1 ? owner.mDeviceProfile.iconTextSizePx : owner.mDeviceProfile.allAppsIconTextSizePx) * labelScale;
		for (BubbleTextView bubbleTextView : owner.mIcons) {
		bubbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSizePx);
		}
		}
	
	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
	}
