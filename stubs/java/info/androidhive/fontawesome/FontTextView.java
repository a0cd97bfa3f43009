// A small stand-in for Font Awesome for Android (info.androidhive.fontawesome), which no registry serves.
// Replaces its FontTextView: a TextView showing its icon text (an fa_* string) in the app's solid icon font.
package info.androidhive.fontawesome;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontDrawable.typeface(context, true, false));
    }
}
