package com.aldenor.lockscreenAPK;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aldenor.homebaselockscreen.R;

/**
 * One image a page of the welcome tutorial.
 */
public class TutorialAdapter extends PagerAdapter {
    public static int[] images = {R.drawable.welcome1, R.drawable.welcome2, R.drawable.welcome3,
            R.drawable.welcome4, R.drawable.welcome5, R.drawable.welcome6, R.drawable.welcome7,
            R.drawable.welcome8_loading};
    /** The last page's image, which the welcome screen turns to its start image. */
    public static ImageView lastImage;

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(images[position]);
        if (position == images.length - 1) lastImage = image;
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
