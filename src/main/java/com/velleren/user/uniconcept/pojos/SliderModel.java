package com.velleren.user.uniconcept.pojos;

import android.graphics.drawable.Drawable;

/**
 * Holds Slider only. A Slider is either a slide from the server (image) or a Home tile built in
 * code (id, drawable, title).
 */
public class SliderModel {

    /**
     * Static, as Home builds the tiles with new SliderModel.Slider(...). The drawable is transient so
     * that Gson skips it.
     */
    public static class Slider{
        String id,image,title;
        transient Drawable drawable;

        public Slider(String id, Drawable drawable, String title) {
            this.id = id;
            this.drawable = drawable;
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }
    }
}
