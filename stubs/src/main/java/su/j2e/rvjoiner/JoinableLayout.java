/* Stand-in for rv-joiner's JoinableLayout (the library is not served here): one fixed row of a
 * joined list, inflated from a layout; the callback is told each time its view is created. */
package su.j2e.rvjoiner;

import android.view.View;
import android.view.ViewGroup;

public class JoinableLayout {

    public interface Callback {
        void onInflateComplete(View view, ViewGroup parent);
    }

    private final int layoutResId;
    private final Callback callback;

    public JoinableLayout(int layoutResId) {
        this(layoutResId, null);
    }

    public JoinableLayout(int layoutResId, Callback callback) {
        this.layoutResId = layoutResId;
        this.callback = callback;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public Callback getCallback() {
        return callback;
    }
}
