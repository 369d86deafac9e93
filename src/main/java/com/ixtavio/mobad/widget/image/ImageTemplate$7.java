/*
 * Bitmap-load callback bound to one ImageTemplate, a list and an index. When a result arrives for
 * a live template, a delivered bitmap is handed to an ImageTemplate$7$1 task through TaskExecutor,
 * and other outcomes only update the template's load state.
 */
package com.ixtavio.mobad.widget.image;

import android.graphics.Bitmap;

import com.ixtavio.mobad.loader.BitmapLoader;
import com.ixtavio.mobad.loader.task.TaskExecutor;

import java.util.List;

public class ImageTemplate$7 implements BitmapLoader.BitmapCallback {
    public final ImageTemplate template;
    public final List list;
    public final int index;

    public ImageTemplate$7(ImageTemplate template, List list, int i) {
        this.template = template;
        this.list = list;
        this.index = i;
    }

    @Override // com.ixtavio.mobad.loader.BitmapLoader.BitmapCallback
    public void onResult(int i, Bitmap bitmap) {
        // Results that arrive after the template is destroyed are dropped without any
        // notification.
        if (!ImageTemplate.isDestroyed(this.template)) {
            // Codes 0 and 1 deliver a bitmap; 1 is also reported, any other code is only reported
            if (i == 0 || i == 1) {
                if (i == 1) {
                    this.template.notifyLoadState(i);
                }
                TaskExecutor.execute(new ImageTemplate$7$1(this, bitmap));
                // Returning here stops code 1 from being reported a second time below.
                return;
            }
            this.template.notifyLoadState(i);
        }
    }
}
