// Stand-in for com.smarteist.autoimageslider.SliderView (the auto image slider library, served by
// JitPack only): a ViewPager showing the adapter's pages one at a time, moving back and forth every
// scroll time, with a row of dots in the selected and unselected colours at the bottom.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {

    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    private final ViewPager pager;
    private final LinearLayout dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SliderViewAdapter<?> adapter;
    private int selected_color = Color.WHITE;
    private int unselected_color = Color.GRAY;
    private int scroll_time = 2;
    private int direction = AUTO_CYCLE_DIRECTION_BACK_AND_FORTH;
    private int step = 1;
    private boolean cycling;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int next = pager.getCurrentItem() + step;
                if (next < 0 || next >= count) {
                    if (direction == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
                        step = -step;
                        next = pager.getCurrentItem() + step;
                    } else {
                        next = 0;
                    }
                }
                pager.setCurrentItem(next, true);
            }
            handler.postDelayed(this, scroll_time * 1000L);
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(dots, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                paint_dots();
            }
        });
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.slider_view = this;
        step = 1;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = adapter.make_page(container, position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        paint_dots();
    }

    public void setIndicatorAnimation(IndicatorAnimationType type) {
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        selected_color = color;
        paint_dots();
    }

    public void setIndicatorUnselectedColor(int color) {
        unselected_color = color;
        paint_dots();
    }

    public void setScrollTimeInSec(int seconds) {
        scroll_time = seconds;
    }

    public void startAutoCycle() {
        cycling = true;
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, scroll_time * 1000L);
    }

    void refresh() {
        if (pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
        paint_dots();
    }

    private void paint_dots() {
        int count = adapter == null ? 0 : adapter.getCount();
        while (dots.getChildCount() > count) {
            dots.removeViewAt(dots.getChildCount() - 1);
        }
        while (dots.getChildCount() < count) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.setMargins(dp(4), 0, dp(4), 0);
            dots.addView(dot, params);
        }
        for (int i = 0; i < count; i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == pager.getCurrentItem() ? selected_color : unselected_color);
            dots.getChildAt(i).setBackground(circle);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    // Sized by its layout; where the layout leaves the height open (wrap_content, or inside a
    // scroll view) it takes 200dp, at most what is offered.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            int height = dp(200);
            if (mode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            startAutoCycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }
}
