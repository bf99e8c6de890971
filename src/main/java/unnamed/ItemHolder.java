/*
 * Row view holder for adapter-backed lists: it inflates a layout once, stores itself as the root
 * view's tag, and caches child views by id so repeated binds skip searching the tree. obtain and
 * obtainWithPosition build a new holder for a null convertView or recover the one in its tag. Each
 * setter looks a child up through the cache, applies one change and returns the holder so calls
 * can be chained.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * 通用ViewHolder设计想法 给控件Id设tag
 */
public class ItemHolder {
    /**
     * Cache from view id to child view, filled on first lookup and kept for the holder's life.
     */
    private final SparseArray<View> views;
    private final Context context;
    /**
     * -1 marks a holder obtained without a position; getPosition rejects it.
     */
    private int position;
    private View rootView;
    Object item;

    protected ItemHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<>();
        // attachToRoot is false: the parent supplies layout parameters, but the row is not added
        // to it here.
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how obtainWithPosition finds this holder again when the root comes back as a
        // convertView.
        rootView.setTag(this);
    }

    /**
     * @param context
     * @param convertView 可重用的view {@link android.widget.Adapter#getView(int, View, ViewGroup)}
     * @param parent ViewGroup父容器
     * @return ItemHolder
     */
    public static ItemHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId) {
        // Holders from this entry point get position -1, so getPosition throws for them.
        return obtainWithPosition(context, convertView, parent, layoutId, -1);
    }

    static ItemHolder obtainWithPosition(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ItemHolder existingHelper;
        if (convertView == null) {
            existingHelper = new ItemHolder(context, parent, layoutId, position);
        } else {
            // Assumes convertView was produced by this class; any other tag makes this cast fail.
            existingHelper = (ItemHolder) convertView.getTag();
            // Recycled rows keep their cached child views but take the new position.
            existingHelper.position = position;
        }
        return existingHelper;
    }

    public <T extends View> T getView(int viewId) {
        return findViewById(viewId);
    }


    public ItemHolder setText(int viewId, String value) {
        TextView txtView = findViewById(viewId);
        // Null or empty text, as judged by EmptyChecker, sets the view to an empty string.
        if (EmptyChecker.isNotEmpty(value))
            txtView.setText(value);
        else txtView.setText("");
        return this;
    }

    public ItemHolder setImageResource2(int viewId, int resourceId) {
        ((ImageView) findViewById(viewId)).setImageResource(resourceId);
        return this;
    }

    public ItemHolder setBackgroundColor2(int viewId, int color) {
        View view = findViewById(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public ItemHolder setBackgroundResource2(int viewId, int backgroundRes) {
        View view = findViewById(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public ItemHolder setTextColor2(int viewId, int textColor) {
        TextView view = findViewById(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public ItemHolder setTextColorResource(int viewId, int textColorRes) {
        TextView view = findViewById(viewId);
        view.setTextColor(context.getResources().getColor(textColorRes));
        return this;
    }

    public ItemHolder setImageDrawable2(int viewId, Drawable drawable) {
        ((ImageView) findViewById(viewId)).setImageDrawable(drawable);
        return this;
    }

    public ItemHolder loadImage(int viewId, String resourceUrl) {
        ImageView imageView = (ImageView) findViewById(viewId);
        // Hands the URL and view to the Universal Image Loader singleton to display.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(resourceUrl, imageView);
        return this;
    }

    public ItemHolder setImageBitmap3(int viewId, Bitmap imageBitmap) {
        ((ImageView) findViewById(viewId)).setImageBitmap(imageBitmap);
        return this;
    }

    @SuppressLint("NewApi")
    public ItemHolder setAlpha2(int viewId, float value) {
        // View.setAlpha exists from API 11; below it a zero-length AlphaAnimation with fillAfter
        // holds the alpha instead.
        if (Build.VERSION.SDK_INT >= 11) {
            findViewById(viewId).setAlpha(value);
        } else {
            // Pre-honeycomb hack to set Alpha value
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            findViewById(viewId).startAnimation(alpha);
        }
        return this;
    }

    @SuppressLint("NewApi")

    public ItemHolder setVisible(int viewId, boolean visible) {
        View view = findViewById(viewId);
        // GONE removes the view from layout, unlike setInvisible, which keeps its space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    @SuppressLint("NewApi")

    public ItemHolder setInvisible(int viewId, boolean visible) {
        View view = findViewById(viewId);
        // INVISIBLE hides the view but keeps its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }


    public ItemHolder linkifyText(int viewId) {
        TextView view = findViewById(viewId);
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }


    public ItemHolder setTypeface(int viewId, Typeface typeface) {
        TextView view = findViewById(viewId);
        view.setTypeface(typeface);
        // OR-ing in SUBPIXEL_TEXT_FLAG keeps the existing paint flags while turning on subpixel
        // text.
        view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        return this;
    }

    public ItemHolder setTypefaceForIds(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = findViewById(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }


    public ItemHolder setProgress2(int viewId, int progress) {
        ProgressBar view = findViewById(viewId);
        view.setProgress(progress);
        return this;
    }


    public ItemHolder setProgressWithMax(int viewId, int progress, int max) {
        ProgressBar view = findViewById(viewId);
        // Max is set before progress because ProgressBar clamps progress to the current max:
        // progress 150 with max 200 would become 100 under the default max.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }


    public ItemHolder setMax2(int viewId, int max) {
        ProgressBar view = findViewById(viewId);
        view.setMax(max);
        return this;
    }


    public ItemHolder setRating2(int viewId, float rating) {
        RatingBar view = findViewById(viewId);
        view.setRating(rating);
        return this;
    }


    public ItemHolder setRatingWithMax(int viewId, float rating, int max) {
        RatingBar view = findViewById(viewId);
        // Max is set before the rating, as in setProgressWithMax, so the old max does not limit
        // the rating.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }


    public ItemHolder setOnClickListener2(int viewId, View.OnClickListener listener) {
        View view = findViewById(viewId);
        view.setOnClickListener(listener);
        return this;
    }


    public ItemHolder setOnTouchListener2(int viewId, View.OnTouchListener listener) {
        View view = findViewById(viewId);
        view.setOnTouchListener(listener);
        return this;
    }


    public ItemHolder setOnLongClickListener2(int viewId, View.OnLongClickListener listener) {
        View view = findViewById(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }


    public ItemHolder setTag2(int viewId, Object tag) {
        View view = findViewById(viewId);
        view.setTag(tag);
        return this;
    }


    public ItemHolder setTagWithKey(int viewId, int key, Object tag) {
        View view = findViewById(viewId);
        // The keyed tag is separate from the plain tag set by setTag2; Android requires the key to
        // be a resource id.
        view.setTag(key, tag);
        return this;
    }


    public ItemHolder setChecked2(int viewId, boolean checked) {
        Checkable view = findViewById(viewId);
        view.setChecked(checked);
        return this;
    }


    public ItemHolder setAdapter2(int viewId, Adapter adapter) {
        AdapterView view = findViewById(viewId);
        view.setAdapter(adapter);
        return this;
    }

    public View getRootView() {
        return rootView;
    }

    public int getPosition() {
        // Guards against holders made through obtain, whose position stays -1.
        if (position == -1) {
            throw new IllegalStateException("Use BaseAdapterHelper constructor " +
                    "with position if you need to retrieve the position.");
        }
        return position;
    }

    /**
     * Looks up a child view by id and caches it
     */
    @SuppressWarnings("unchecked")

    protected <T extends View> T findViewById(int viewId) {
        // A cached null counts as a miss, so an id absent from the layout is searched for again on
        // every call.
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type gives a ClassCastException at the call
        // site.
        return (T) view;
    }

    public Object getItem() {
        return item;
    }

    /**
     * BaseListAdapter.getView sets this before convert runs, so convert can read the row's item.
     */
    public void setItem(Object item) {
        this.item = item;
    }
}
