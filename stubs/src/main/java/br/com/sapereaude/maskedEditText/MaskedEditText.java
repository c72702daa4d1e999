/* Stand-in for MaskedEditText (the library is not served here): an edit text that shows what is
 * typed through a mask, where '#' takes one typed character and every other mask character is
 * shown as it is. getRawText() returns the typed characters without the mask. The mask is set by
 * setMask(String) or by a "mask" attribute in the layout. */
package br.com.sapereaude.maskedEditText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class MaskedEditText extends TextInputEditText {

    private String mask;
    private String rawText = "";
    private int cursorRaw;
    private boolean formatting;

    public MaskedEditText(Context context) {
        super(context);
        init(null);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        addTextChangedListener(new MaskWatcher());
        if (attrs == null) return;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("mask".equals(attrs.getAttributeName(i))) {
                setMask(attrs.getAttributeValue(i));
            }
        }
    }

    /** The text already there is taken as typed input and shown through the new mask. */
    public void setMask(String mask) {
        this.mask = mask;
        rawText = "";
        if (mask == null) return;
        rawText = limit(parse(getText() == null ? "" : getText(), 0));
        cursorRaw = rawText.length();
        applyMask();
    }

    public String getMask() {
        return mask;
    }

    /** The typed characters without the mask; without a mask, the whole text. */
    public String getRawText() {
        if (mask == null) return getText() == null ? "" : getText().toString();
        return rawText;
    }

    private int slots() {
        int count = 0;
        for (int i = 0; i < mask.length(); i++) if (mask.charAt(i) == '#') count++;
        return count;
    }

    private String limit(String raw) {
        int slots = slots();
        return raw.length() > slots ? raw.substring(0, slots) : raw;
    }

    /** How many typed characters come before the given position of the shown text. */
    private int rawIndex(int position) {
        int count = 0;
        for (int i = 0; i < Math.min(position, mask.length()); i++) if (mask.charAt(i) == '#') count++;
        return Math.min(count, rawText.length());
    }

    /**
     * Takes the typed characters out of text inserted at the given position of the shown text: a
     * character equal to the mask character at its place is the mask's own and is dropped, anything
     * else fills the next '#'.
     */
    private String parse(CharSequence inserted, int position) {
        StringBuilder out = new StringBuilder();
        int p = position;
        for (int i = 0; i < inserted.length(); i++) {
            char c = inserted.charAt(i);
            if (p < mask.length() && mask.charAt(p) != '#' && mask.charAt(p) == c) {
                p++;
                continue;
            }
            while (p < mask.length() && mask.charAt(p) != '#') p++;
            out.append(c);
            p++;
        }
        return out.toString();
    }

    /** Mask characters are shown up to the last typed character. */
    private String format(String raw) {
        StringBuilder out = new StringBuilder();
        int r = 0;
        for (int i = 0; i < mask.length() && r < raw.length(); i++) {
            out.append(mask.charAt(i) == '#' ? raw.charAt(r++) : mask.charAt(i));
        }
        return out.toString();
    }

    /** The position in the shown text just after the given number of typed characters. */
    private int cursorPosition(int rawCount, int length) {
        if (rawCount == 0) return 0;
        int r = 0;
        for (int i = 0; i < length; i++) {
            if (mask.charAt(i) == '#' && ++r == rawCount) return i + 1;
        }
        return length;
    }

    private void applyMask() {
        Editable editable = getText();
        if (editable == null) return;
        String formatted = format(rawText);
        formatting = true;
        if (!formatted.contentEquals(editable)) editable.replace(0, editable.length(), formatted);
        setSelection(Math.min(cursorPosition(cursorRaw, formatted.length()), editable.length()));
        formatting = false;
    }

    private class MaskWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (formatting || mask == null) return;
            int from = rawIndex(start);
            int to = rawIndex(start + before);
            String inserted = parse(s.subSequence(start, start + count), start);
            // Deleting only mask characters removes the typed character before them.
            if (before > 0 && count == 0 && from == to && from > 0) from--;
            rawText = limit(rawText.substring(0, from) + inserted + rawText.substring(to));
            cursorRaw = Math.min(from + inserted.length(), rawText.length());
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (formatting || mask == null) return;
            applyMask();
        }
    }
}
