// A small stand-in for SuperNova-Emoji (hani.momanii.supernova_emoji_library), which no registry serves.
// Replaces its EmojIconActions: the emoji button toggles between the keyboard and a panel of emoji
// at the bottom of the screen; a tapped emoji goes into the edit text at the cursor.
package hani.momanii.supernova_emoji_library.Actions;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class EmojIconActions {

    private final Context context;
    private final View rootView;
    private final EmojiconEditText editText;
    private final ImageView emojiButton;
    private int keyboardIcon, smileyIcon;
    private PopupWindow popup;

    public EmojIconActions(Context context, View rootView, EmojiconEditText editText, ImageView emojiButton) {
        this.context = context;
        this.rootView = rootView;
        this.editText = editText;
        this.emojiButton = emojiButton;
    }

    /** The button's icon while the panel is open (keyboardIcon) and while it is closed (smileyIcon). */
    public void setIconsIds(int keyboardIcon, int smileyIcon) {
        this.keyboardIcon = keyboardIcon;
        this.smileyIcon = smileyIcon;
    }

    /** Makes the emoji button toggle the panel. */
    public void ShowEmojIcon() {
        emojiButton.setOnClickListener(v -> {
            if (popup != null && popup.isShowing()) popup.dismiss();
            else showPanel();
        });
    }

    private void showPanel() {
        final String[] emoji = new String[80];
        for (int i = 0; i < emoji.length; i++) emoji[i] = new String(Character.toChars(0x1F600 + i));
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        grid.setBackgroundColor(0xFFFFFFFF);
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, emoji));
        grid.setOnItemClickListener((parent, view, position, id) -> editText.getText().replace(
                Math.max(0, editText.getSelectionStart()), Math.max(0, editText.getSelectionEnd()), emoji[position]));
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        popup = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, rootView.getHeight() / 3);
        popup.setOnDismissListener(() -> {
            emojiButton.setImageResource(smileyIcon);
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        });
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        emojiButton.setImageResource(keyboardIcon);
    }
}
