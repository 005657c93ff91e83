/*
 * A sidebar card with two bars: internal storage on primaryProgress and RAM on secondaryProgress.
 * Each is a ClipDrawable whose level from 0 to 10000 sets the filled fraction. refreshUsage reads
 * the storage figures with StatFs and updates the text and bar only when the formatted free size
 * changed, then starts MemoryScanTask to read memory on a worker thread and apply it in
 * onPostExecute. Tapping the clean button records used memory, animates the memory bar to zero and
 * submits background work. refreshMemory re-reads memory and calls animateRelease, which animates
 * the bar back up and toasts the freed megabytes. The running flag keeps these animations from
 * overlapping.
 */
package com.welrovan.sidebar.view;

import common.BackgroundExecutor;
import common.DisplayUtils;
import common.ToastUtils;
import databinding.StorageMemoryBinding;
import util.MemoryUtils;
import com.welrovan.sidebar.SizeFormatter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.welrovan.plauncher.R;
import com.welrovan.sidebar.BaseContainer;

public class StorageMemoryView extends BaseContainer implements View.OnClickListener{

    private StorageMemoryBinding binding;
    private ClipDrawable primaryProgress;
    private String usedText;
    private MemoryScanTask scanTask;
    private long totalSpace;
    private long usedSpace;
    private String lastSize;

    /**
     * True while a memory-bar animation is pending or playing; a new clean is ignored and
     * refreshMemory skips animateRelease while it is set.
     */
    Boolean running = false;
    boolean updating = false;
    ClipDrawable secondaryProgress;
    private long totalBytes;
    private long usedBytes;

    /**
     * Used memory captured when clean was tapped. A positive value makes animateRelease report the
     * freed amount, and it is then reset to 0 so the report appears only once.
     */
    private long usedBeforeClean;

    public StorageMemoryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sidebar_storage_memory_layout, this, true);
        // The progress layer of each LayerDrawable is found by android.R.id.progress; changing its
        // ClipDrawable level changes how much of the bar is drawn.
        primaryProgress = (ClipDrawable) ((LayerDrawable)binding.storageProgress.getDrawable()).findDrawableByLayerId(android.R.id.progress);
        secondaryProgress = (ClipDrawable) ((LayerDrawable) binding.memoryProgress.getDrawable()).findDrawableByLayerId(android.R.id.progress);
        binding.storageHeader.setOnClickListener(this);
        binding.storageProgress.setOnClickListener(this);
        binding.storageUsedText.setOnClickListener(this);
        binding.storageTotalText.setOnClickListener(this);
        binding.cleanButton.setOnClickListener(this);
        setPadding(0, DisplayUtils.dpToPx(12.0f, this.getResources().getDisplayMetrics()), 0, DisplayUtils.dpToPx(12.0f, this.getResources().getDisplayMetrics()));
    }

    /**
     * Used memory is total minus currently available memory, read after MemoryUtils refreshes its
     * data. The bar animation starts only when no other animation is running.
     */
    public static void refreshMemory(StorageMemoryView view) {
        view.updating = true;
        MemoryUtils.updateMemoryInfo(view.getContext());
        view.totalBytes = MemoryUtils.getTotalMemory();
        view.usedBytes = view.totalBytes - MemoryUtils.getAvailableMemory(view.getContext());
        view.usedText = SizeFormatter.formatSize(view.usedBytes);
        view.updating = false;
        if(!view.running) {
            view.animateRelease();
        }
    }

    final void animateRelease() {
        String toastText;
        if(this.usedBeforeClean > 0) {
           // bytes to megabytes
           int releaseSize = (int)(this.usedBeforeClean - this.usedBytes >> 20);
           this.usedBeforeClean = 0L;
           Resources resources = this.getResources();
           toastText = (releaseSize > 0) ? resources.getString(R.string.cleaner_widget_toast_have_release, releaseSize) :  resources.getString(R.string.cleaner_widget_toast_have_nothing_to_release);
        } else {
            // An empty text tells onAnimationEnd to show no toast.
            toastText = "";
        }
        synchronized(this.running) {
            // The target is the used fraction truncated to four decimals; for example, 3 of 8 GB
            // gives 0.375. The bar animates from empty to that value over 800 ms.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.f, (int)((float) usedBytes / (float) totalBytes * 10000.f) / 10000.f});
            valueAnimator.setDuration(800L);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    float animFloat = (Float)animation.getAnimatedValue();
                    // The value is clamped to 0..10000, the range a ClipDrawable level accepts.
                    int value = Math.min(10000, Math.max(0, (int) (animFloat * 10000.0f)));
                    StorageMemoryView.this.secondaryProgress.setLevel(value);
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    // Clearing the flag on cancel lets a later clean or refreshMemory animate
                    // again.
                    StorageMemoryView.this.running = false;
                }

                @Override
                public final void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    StorageMemoryView.this.running = false;
                    if(!TextUtils.isEmpty(toastText)) {
                        Toast toast = Toast.makeText(getContext(), toastText, Toast.LENGTH_SHORT);
                        int apiVersion = Build.VERSION.SDK_INT;
                        // On API 24 and 25 the toast is passed to fixNougatToast before it is
                        // shown.
                        if(apiVersion == Build.VERSION_CODES.N || apiVersion == Build.VERSION_CODES.N_MR1) {
                            ToastUtils.fixNougatToast(toast);
                        }
                        toast.show();
                    }

                }
            });
            // The start is posted to the view's message queue, and running is set right before the
            // animator starts.
            Runnable runnable = () -> {
                StorageMemoryView.this.running = true;
                valueAnimator.start();
            };
            this.post(runnable);

        }
    }

    /**
     * Cancels the pending memory scan with interruption allowed and drops the reference; does
     * nothing if there is none.
     */
    public final void cancelScan() {
        if(this.scanTask != null) {
            this.scanTask.cancel(true);
            this.scanTask = null;
        }
    }

    @Override
    public final void onClick(View view) {
        if(view == binding.storageHeader || view == binding.storageProgress || view == binding.storageUsedText || view == binding.storageTotalText) {
            // When startActivitySafely reports that the settings screen could not be opened, an
            // unsupported toast is shown instead.
            Intent intent = new Intent("android.settings.INTERNAL_STORAGE_SETTINGS");
            if(!DisplayUtils.startActivitySafely(getContext(), intent)) {
                Toast toast = ToastUtils.makeText(this.getContext(), R.string.unsupport, Toast.LENGTH_SHORT);
                toast.show();
            }
        } else if (view == binding.cleanButton && null != secondaryProgress && !this.running) {
            synchronized (this.running) {
                this.usedBeforeClean = this.usedBytes;
                // The bar animates from its current level, as a fraction of 10000, down to 0 over
                // one second.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{(float)this.secondaryProgress.getLevel() / 10000.0F, 0.0F});

                valueAnimator.setDuration(1000L);
                valueAnimator.addUpdateListener(new LevelUpdateListener(this));
                valueAnimator.addListener(new ReleaseEndListener(this));
                valueAnimator.start();
                this.running = true;
            }

            BackgroundExecutor.execute(new androidx.core.widget.BackgroundTask(this, 4));
        }
    }

    /**
     * Free space is formatted and compared with lastSize first. When it is unchanged the method
     * returns early, so the storage texts, the bar color and the memory scan are all skipped.
     */
    public final void refreshUsage() {
        String dataPath = Environment.getDataDirectory().getAbsolutePath();
        StatFs statFs = new StatFs(dataPath);
        long availableBlocks = statFs.getAvailableBlocks();
        long blockCount = statFs.getBlockCountLong();
        long blockSize = statFs.getBlockSize();
        totalSpace = blockCount * blockSize;
        usedSpace = totalSpace - availableBlocks * blockSize;
        String appSize = SizeFormatter.formatSize(availableBlocks * blockSize);

        if(TextUtils.equals(appSize, this.lastSize))
            return;
        lastSize = appSize;
        binding.storageUsedText.setText(SizeFormatter.formatSize(usedSpace));
        binding.storageTotalText.setText("/ " + SizeFormatter.formatSize(totalSpace));
        if(null != primaryProgress) {
            // Level is used/total × 10000. For example, 58 of 64 GB gives 9062, which is above
            // 9000 and turns the bar red, and 52 of 64 GB gives 8125, which selects the middle
            // color.
            int level = (int) (((float) usedSpace / (float) totalSpace) * 10000.f);
            primaryProgress.setLevel(level);
            // level runs from 0 to 10000
            if(level > 9000) {
                // SRC_IN paints the filter color wherever the drawable has pixels and keeps their
                // alpha, so it tints the bar without changing its shape.
                primaryProgress.setColorFilter(0xffff0000, PorterDuff.Mode.SRC_IN);
            } else if(level > 8000) {
                primaryProgress.setColorFilter(0xfff4c083, PorterDuff.Mode.SRC_IN);
            } else {
                primaryProgress.setColorFilter(0xff00ba67, PorterDuff.Mode.SRC_IN);
            }
        }
        // A new scan starts each time the storage text changes, and it replaces the reference that
        // cancelScan uses.
        scanTask = new MemoryScanTask();
        scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * doInBackground writes totalBytes, usedBytes and usedText from a pool thread; onPostExecute
     * then reads them on the UI thread. The Integer result is always null.
     */
    final class MemoryScanTask extends AsyncTask<Integer, Integer, Integer> {
        @Override
        protected final Integer doInBackground(Integer... params) {
            StorageMemoryView view = StorageMemoryView.this;
            view.totalBytes = MemoryUtils.getTotalMemory();
            view.usedBytes = view.totalBytes - MemoryUtils.getAvailableMemory(view.getContext());
            view.usedText = SizeFormatter.formatSize(view.usedBytes);
            return null;
        }

        @Override
        protected final void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if(StorageMemoryView.this.binding != null) {
                StorageMemoryView.this.binding.memoryUsedText.setText(StorageMemoryView.this.usedText);
                String total = SizeFormatter.formatSize(totalBytes);
                StorageMemoryView.this.binding.memoryTotalText.setText("/ " + total  );
                if(StorageMemoryView.this.secondaryProgress != null) {
                    // Memory uses the same 0..10000 scale as the storage bar; for example, 3 of 4
                    // GB used gives level 7500.
                    int level = (int) (((float) usedBytes / (float) totalBytes) * 10000.f);
                    StorageMemoryView.this.secondaryProgress.setLevel(level);
                }
            }
        }
    }
}
