/*
 * Shows the free space of the internal data partition as formatted text and draws a ring whose
 * sweep angle is the used fraction of that partition. The constructor inflates the layout, looks
 * up the child views, colors the texts from the launcher accent color when there is one, and sets
 * margins. refresh and refreshIfChanged both call measureStorage, which returns the free bytes and
 * also stores the total and used bytes in fields. The sweep angle is read from those fields, so
 * measureStorage must run before it is computed. refreshIfChanged leaves the view alone when the
 * formatted free size matches the text shown last.
 */
package com.welrovan.sidebar.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.os.StatFs;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovan.plauncher.R;
import com.welrovan.sidebar.BaseContainer;
import com.welrovan.sidebar.SizeFormatter;
import util.ViewUtils;

public class StorageManageView extends BaseContainer {
    private LinearLayout bodyLayout;
    private StorageCustomImageView ringImage;
    private TextView availedText;
    private String lastSize;
    public TextView tipsText;
    private LinearLayout availedTextLayout;
    private Context context;
    private long totalBytes;
    private long usedBytes;

    public StorageManageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.storage_image_layout, this);
        ringImage = findViewById(R.id.storage_image);
        availedText = findViewById(R.id.availed_storage);
        tipsText = findViewById(R.id.storage_tips);
        FrameLayout ringImageLayout = findViewById(R.id.storage_image_layout);
        bodyLayout = findViewById(R.id.storage_body);
        availedTextLayout = findViewById(R.id.availed_storage_text_layout);

        // An accent value of -1 means there is no accent color: the free-space text then falls
        // back to white, and the tips text to the plain card text color.
        int localAccentColor = ViewUtils.getAccentColor(context);
        int textColor;
        if (localAccentColor != -1) {
            availedText.setTextColor(localAccentColor);
        } else {
            availedText.setTextColor(Color.WHITE);
        }
        availedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.f);

        tipsText.setVisibility(View.VISIBLE);
        tipsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.f);
        if(localAccentColor != -1) {
            // With an accent present, the tips text uses the accent blended with the card text
            // color, so the two texts differ while sharing a hue.
            textColor = ViewUtils.blendColor(localAccentColor, context.getResources().getColor(R.color.sidebar_card2_text_color));
            tipsText.setTextColor(textColor);
        } else {
            tipsText.setTextColor(context.getResources().getColor(R.color.sidebar_card2_text_color));
        }
        ringImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.storage_reveal_image));

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // These lines change the existing layout params objects in place. The casts assume each
        // view's parent gives it MarginLayoutParams; any other params type throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams textMarginParams = (ViewGroup.MarginLayoutParams) availedTextLayout.getLayoutParams();
        textMarginParams.leftMargin = ViewUtils.dpToPx(14.0f, displayMetrics);

        ViewGroup.MarginLayoutParams imageMarginParams = (ViewGroup.MarginLayoutParams) ringImage.getLayoutParams();
        imageMarginParams.leftMargin = ViewUtils.dpToPx(0.0f, displayMetrics);

        ViewGroup.MarginLayoutParams bodyParams = (ViewGroup.MarginLayoutParams) bodyLayout.getLayoutParams();
        bodyParams.rightMargin = ViewUtils.dpToPx(51.0f, displayMetrics);
    }


    /**
     * Free and total bytes are block counts times block size. For example, 1000 available blocks
     * of 4096 bytes gives 4,096,000 free bytes, and used is total minus free. The totalBytes and
     * usedBytes fields are overwritten on every call.
     */
    private long measureStorage(String path) {
        StatFs statFs = new StatFs(path);
        long availableBlocks = statFs.getAvailableBlocks();
        long totalBlockCount = statFs.getBlockCountLong();
        long blockSize = statFs.getBlockSize();
        // blockSize is held as a long, so these products are computed in long arithmetic and do
        // not overflow int on large partitions.
        totalBytes = blockSize * totalBlockCount;
        long avaiSize = availableBlocks * blockSize;
        usedBytes = totalBytes - avaiSize;

        return avaiSize;
    }

    public final void refresh() {
        long avaiSize  = measureStorage(Environment.getDataDirectory().getAbsolutePath());
        String appSize = SizeFormatter.formatSize(avaiSize);
        // The formatted size is remembered so that refreshIfChanged can tell whether the display
        // needs updating.
        lastSize = appSize;
        // The resource string serves as a format pattern with the formatted size as its argument,
        // and the result is parsed as HTML so markup in the string can style it.
        availedText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.remain_storage_card2), appSize)));
        // Degrees are the used fraction times 360, truncated. For example, 48 GB used of 64 GB
        // gives 0.75 × 360 = 270.
        int arcValue = (int) (((float) usedBytes / (float) totalBytes) * 360.0f);
        ringImage.setSweepAngle(arcValue);
    }

    public final void refreshIfChanged() {
        String appSize = SizeFormatter.formatSize(measureStorage(Environment.getDataDirectory().getAbsolutePath()));
        // TextUtils.equals accepts a null lastSize, so the first call, made before anything has
        // been shown, always updates the text and the ring.
        boolean equal = TextUtils.equals(appSize, this.lastSize);
        if(!equal) {
            availedText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.remain_storage_card2), appSize)));
            lastSize = appSize;
            int arcValue = (int) (((float) usedBytes / (float) totalBytes) * 360.0f);
            ringImage.setSweepAngle(arcValue);
        }
    }
}
