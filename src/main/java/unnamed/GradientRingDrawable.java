/*
 * Draws an anti-aliased oval outline inside the drawable's bounds, stroked with a vertical
 * six-stop LinearGradient. The shader is cached on the paint and rebuilt in draw only while
 * shaderDirty is set. Construction, stroke width changes, colorAlpha changes and bounds changes
 * set it. The stroke drawn is 1.3333 times the requested width.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.ColorUtils;

class GradientRingDrawable extends Drawable
{

    private static final float STROKE_SCALE = 1.3333F;
    float mStrokeWidth;
    private int topOuterColor;
    private int topInnerColor;
    private int bottomOuterColor;
    private int bottomInnerColor;
    private int colorAlpha;
    final Rect mBounds = new Rect();
    final RectF mOvalRect = new RectF();
    /**
     * Starts true so the first draw builds the shader.
     */
    private boolean shaderDirty;
    final Paint mPaint = new Paint(1);

    public GradientRingDrawable()
    {
        shaderDirty = true;
        mPaint.setStyle(android.graphics.Paint.Style.STROKE);
    }

    /**
     * The colors are only stored here; they reach the paint at the next shader rebuild.
     */
    void setColors(int i, int j, int k, int l)
    {
        topOuterColor = i;
        topInnerColor = j;
        bottomOuterColor = k;
        bottomInnerColor = l;
    }

    void setStrokeWidth(float f1)
    {
        // Setting the same width again does nothing, so no rebuild or redraw is requested.
        if (mStrokeWidth != f1)
        {
            mStrokeWidth = f1;
            // A width of 6 draws a stroke of about 8 pixels.
            mPaint.setStrokeWidth(1.3333F * f1);
            shaderDirty = true;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas)
    {
        if (shaderDirty)
        {
            mPaint.setShader(createGradientShader());
            shaderDirty = false;
        }
        // Insetting by half the stroke keeps it inside the bounds: 100x100 bounds with width 6
        // give an oval rect of about (4, 4, 96, 96).
        float f1 = mPaint.getStrokeWidth() / 2.0F;
        RectF rectf = mOvalRect;
        copyBounds(mBounds);
        rectf.set(mBounds);
        rectf.left = rectf.left + f1;
        rectf.top = rectf.top + f1;
        rectf.right = rectf.right - f1;
        rectf.bottom = rectf.bottom - f1;
        canvas.drawOval(rectf, mPaint);
    }

    @Override
    public boolean getPadding(Rect rect)
    {
        // Uses the unscaled width, rounded: 6.4 gives 6 on each side.
        int i = Math.round(mStrokeWidth);
        rect.set(i, i, i, i);
        return true;
    }

    @Override
    public void setAlpha(int i)
    {
        mPaint.setAlpha(i);
        invalidateSelf();
    }

    void setColorAlpha(int i)
    {
        colorAlpha = i;
        shaderDirty = true;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorfilter)
    {
        mPaint.setColorFilter(colorfilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity()
    {
        byte byte0;
        // -3 and -2 are PixelFormat.TRANSLUCENT and PixelFormat.TRANSPARENT.
        if (mStrokeWidth > 0.0F)
        {
            byte0 = -3;
        } else
        {
            byte0 = -2;
        }
        return byte0;
    }

    @Override
    protected void onBoundsChange(Rect rect)
    {
        shaderDirty = true;
    }

    private Shader createGradientShader()
    {
        Rect rect = mBounds;
        copyBounds(rect);
        // For width 6 and height 100 this is 0.06, giving stops 0, 0.06, 0.5, 0.5, 0.94, 1.
        float f1 = mStrokeWidth / (float)rect.height();
        int ai[] = new int[6];
        // Each color is composited over colorAlpha. The zero-alpha inner colors at 0.5 therefore
        // both become plain colorAlpha, which is where the two halves meet.
        ai[0] = ColorUtils.compositeColors(topOuterColor, colorAlpha);
        ai[1] = ColorUtils.compositeColors(topInnerColor, colorAlpha);
        ai[2] = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(topInnerColor, 0), colorAlpha);
        ai[3] = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(bottomInnerColor, 0), colorAlpha);
        ai[4] = ColorUtils.compositeColors(bottomInnerColor, colorAlpha);
        ai[5] = ColorUtils.compositeColors(bottomOuterColor, colorAlpha);
        float af[] = new float[6];
        af[0] = 0.0F;
        af[1] = f1;
        af[2] = 0.5F;
        af[3] = 0.5F;
        af[4] = 1.0F - f1;
        af[5] = 1.0F;
        return new LinearGradient(0.0F, rect.top, 0.0F, rect.bottom, ai, af, android.graphics.Shader.TileMode.CLAMP);
    }
}
