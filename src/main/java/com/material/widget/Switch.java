/*
 * A SwitchCompat that forwards every checked-state change, whether from a tap or from setChecked,
 * to a Kotlin function.
 */
package com.material.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.functions.Function1;

/**
 * A switch that hands each new checked state to a callback.
 */
public class Switch extends SwitchCompat {

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeCallback(Function1<Boolean, ?> callback) {
        // Replaces any listener set earlier; the callback's result is ignored.
        setOnCheckedChangeListener((button, checked) -> callback.invoke(checked));
    }

}
