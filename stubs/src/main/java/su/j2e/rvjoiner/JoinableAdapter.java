/* Stand-in for rv-joiner's JoinableAdapter (the library is not served here): wraps an adapter whose
 * rows become one section of a joined list. */
package su.j2e.rvjoiner;

import androidx.recyclerview.widget.RecyclerView;

public class JoinableAdapter {

    private final RecyclerView.Adapter<?> adapter;

    public JoinableAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }
}
