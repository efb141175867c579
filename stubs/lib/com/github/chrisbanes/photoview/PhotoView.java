// Stand-in for PhotoView (com.github.chrisbanes.photoview, served by JitPack only): a plain
// ImageView that layouts inflate and Glide fills in the zoom popup; it does not zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
