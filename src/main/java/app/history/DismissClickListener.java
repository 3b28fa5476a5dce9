/*
 * Closes the dialog held by the given PanUtiFragment on click, reading that field at click time.
 */
package app.history;

import android.view.View;

public class DismissClickListener implements View.OnClickListener
{
    public final PanUtiFragment dialogFragment;


    public DismissClickListener(PanUtiFragment panUtiFragment) {
        dialogFragment = panUtiFragment;
    }

    @Override
    public void onClick(View view) {
        dialogFragment.dialog.dismiss();
    }
}
