/*
 * Reformats a TextInputEditText's content against a mask string after every edit. afterTextChanged
 * rebuilds the text by walking the mask. Placeholder positions, as decided by
 * MaskChecks.isPlaceholder, take the next typed letter or digit, and other mask characters are
 * inserted as literals. The rebuilt text replaces the whole Editable. When the text got shorter,
 * the cursor moves to one past the next placeholder at or after it.
 */
package app.mask;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import app.util.MaskChecks;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Iterator;

public final class MaskTextWatcher implements TextWatcher {

    public final String mask;
    /**
     * Set while afterTextChanged rewrites the text. The replace call fires this watcher again, and
     * the flag makes that nested call return at once.
     */
    public boolean formatting;
    public final TextInputEditText input;

    public MaskTextWatcher(TextInputEditText input, String mask) {
        this.input = input;
        this.mask = mask;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.formatting) {
            return;
        }

        this.formatting = true;

        if (!(s == null || s.length() == 0)) {
            InputFilter[] filters = s.getFilters();
            // Input filters are lifted during the rewrite so limits such as a maximum length
            // cannot reject the inserted literals. They are put back at the end.
            s.setFilters(new InputFilter[0]);

            StringBuilder formatted = new StringBuilder();
            ArrayList list = new ArrayList<>(s.length());

            for (int i = 0; i < s.length(); ++i) {
                list.add(s.charAt(i));
            }

            String currentMask = this.mask;

            // Example, with P as any character isPlaceholder accepts: mask PP-PP and text 1234
            // give 12-34. Text beyond the mask length is dropped. Once the input runs out, later
            // literals are not added, so 12 stays 12.
            for (int i = 0; i < currentMask.length(); ++i) {
                char maskChar = currentMask.charAt(i);

                if (!list.isEmpty()) {
                    char c = ((Character) list.get(0));

                    if (MaskChecks.isPlaceholder(maskChar)) {
                        // Leading non-alphanumeric characters are discarded until a letter or
                        // digit turns up, so 1a-b in mask PPP gives 1ab.
                        if (!Character.isLetterOrDigit(c)) {
                            Iterator iterator = list.iterator();
                            while (iterator.hasNext()) {
                                c = ((Character) iterator.next());

                                if (Character.isLetterOrDigit(c)) {
                                    break;
                                }
                                iterator.remove();
                            }
                        }

                        // No letters or digits remain, so the rest of the mask is left unfilled.
                        if (list.isEmpty()) {
                            break;
                        }

                        formatted.append(c);
                        list.remove(0);
                        continue;
                    }

                    formatted.append(maskChar);

                    // A typed character equal to the literal is consumed, so typing the separator
                    // yourself does not double it: 12-3 stays 12-3.
                    if (maskChar == c) {
                        list.remove(0);
                    }
                }
            }

            StringBuilder result = formatted;
            int previousTextLength = s.length();
            int resultLength = result.length();
            s.replace(0, previousTextLength, result, 0, resultLength);

            // The cursor is adjusted only when formatting shortened the text; otherwise it is left
            // alone.
            if (resultLength < previousTextLength) {
                int selection = this.input.getSelectionStart();

                if (!(s.length() == 0)) {
                    int textLength = s.length();
                    int maskLength = this.mask.length();

                    int i = selection;
                    for (; selection < maskLength && !MaskChecks.isPlaceholder(this.mask.charAt(selection)); ++selection) {
                        ++i;
                    }

                    // i now points at the first placeholder at or after the old cursor, or at the
                    // mask end. Example: mask PP-PP with cursor 2 gives i = 3 and cursor 4, capped
                    // at the text length.
                    selection = i + 1;
                    if (selection >= textLength) {
                        selection = textLength;
                    }
                }

                this.input.setSelection(selection);
            }

            s.setFilters(filters);
        }

        this.formatting = false;
    }
}
