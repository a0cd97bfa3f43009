// A small stand-in for SuperNova-Emoji (hani.momanii.supernova_emoji_library), which no registry serves.
// Replaces its EmojiconEditText: an EditText; emoji are plain Unicode text, drawn by the system font.
package hani.momanii.supernova_emoji_library.Helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EmojiconEditText extends AppCompatEditText {

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
