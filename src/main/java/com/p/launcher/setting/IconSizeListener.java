/*
 * Handles the icon-scale seekbar. Each progress value n maps to a scale of (80 + n) / 100, which
 * is stored under the key chosen by IconLayoutActivity and applied to every preview icon.
 */
package com.p.launcher.setting;

import android.widget.SeekBar;

import com.android.billingclient.api.PreferenceUtils;
import com.p.launcher.BubbleTextView;

final class IconSizeListener implements SeekBar.OnSeekBarChangeListener {
       final IconLayoutActivity owner;
	final  String key ;
	IconSizeListener(IconLayoutActivity owner ,String key){
	this.owner= owner;
	this.key= key;
	}
	@Override
	public final void onProgressChanged(SeekBar seekBar, int n, boolean b) {
		owner.mIconSizeTextView.setText((80 + n) + " %");
		// For example, progress 20 gives a scale of 1.0 and the text "100 %".
		float floatValue = (float) ((80 + n) * 0.01);
		PreferenceUtils.putFloat(owner.mContext, key, floatValue);
		for (BubbleTextView bubbleTextView : owner.mIcons) {
			bubbleTextView.updateIconScale(floatValue);
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
