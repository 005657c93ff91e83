/*
 * Opens a color-picker dialog for the label color, starting from the color stored under the
 * activity's key. A chosen color is stored under that same key, shown on the swatch and applied to
 * every preview icon's label.
 */
package com.p.launcher.setting;

import android.view.View;

import androidx.preference.Preference;

import com.android.billingclient.api.PreferenceUtils;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.welrovan.plauncher.R;
import com.p.launcher.BubbleTextView;

final class LabelColorClickListener implements View.OnClickListener {
       final IconLayoutActivity owner;
	final  String key ;
	LabelColorClickListener(IconLayoutActivity owner ,String key){
	this.owner= owner;
	this.key= key;
	}
	@Override
	public final void onClick(View view) {
				ColorPickerPreference colorPickerPreference = new ColorPickerPreference(owner);
				colorPickerPreference.setKey("ui_dock_background_color");
				// The alpha slider lets the chosen label color include transparency.
				colorPickerPreference.setAlphaSliderEnabled(true);
				colorPickerPreference.setHexValueEnabled(true);
				colorPickerPreference.setColor(PreferenceUtils.getInt(owner, R.color.hotseat_bg, key));
				colorPickerPreference.showDialog();
				colorPickerPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
						@Override
						public final boolean onPreferenceChange(Preference preference, Object newValue) {
						// The picker passes the chosen color as a boxed Integer, which this cast
						// unboxes.
						int textColor = ((int)newValue);
                    PreferenceUtils.putInt(owner.mContext, textColor, key);
                    owner.mLabelColorSwatch.setColor(textColor);
                    for (BubbleTextView bubbleTextView : owner.mIcons) {
                        bubbleTextView.setTextColor(textColor);
					}
						// Returning true accepts the new value.
						return true;
				}
			});
		
	}
}
