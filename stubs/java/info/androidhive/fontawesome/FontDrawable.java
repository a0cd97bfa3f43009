// A small stand-in for Font Awesome for Android (info.androidhive.fontawesome), which no registry serves.
// Replaces its FontDrawable: a drawable that draws one icon glyph from the app's icon font.
package info.androidhive.fontawesome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

public class FontDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String icon;
    private final int size;

    /** icon is the string resource holding the glyph; the flags pick the solid or brands font. */
    public FontDrawable(Context context, int icon, boolean isSolid, boolean isBrand) {
        this.icon = context.getString(icon);
        size = Math.round(16 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTypeface(typeface(context, isSolid, isBrand));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size);
    }

    /**
     * The icon font the app ships as res/font/fa_brands_400, fa_solid_900 or fa_regular_400
     * (fa_solid_900 when the asked one is missing), or the default font when it has none.
     */
    static Typeface typeface(Context context, boolean solid, boolean brand) {
        String pkg = context.getPackageName();
        int id = context.getResources().getIdentifier(brand ? "fa_brands_400" : solid ? "fa_solid_900" : "fa_regular_400", "font", pkg);
        if (id == 0) id = context.getResources().getIdentifier("fa_solid_900", "font", pkg);
        Typeface t = id == 0 ? null : ResourcesCompat.getFont(context, id);
        return t == null ? Typeface.DEFAULT : t;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        paint.setTextSize(Math.min(b.width(), b.height()));
        canvas.drawText(icon, b.exactCenterX(), b.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
