/* Stand-in for rv-joiner's RvJoiner (the library is not served here): joins fixed layouts and
 * adapters, in the order added, into one RecyclerView.Adapter. Its item count is the sum of the
 * parts (one per layout), each part's view types are mapped to types of their own, creating and
 * binding rows is passed to the part that owns them, and changes an added adapter reports are
 * passed on at that adapter's offset. */
package su.j2e.rvjoiner;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Joined view types are handed out on first use by getItemViewType as 0, 1, 2 and so on, one per
 * part and part type, so onCreateViewHolder can only resolve a type that getItemViewType returned
 * before. Positions are walked part by part: with a layout first and an adapter of three rows,
 * joined position 2 skips the layout's one row and is bound as the adapter's row 1.
 */
public class RvJoiner {

    /** A joined part: either a fixed layout (one row) or an adapter (its rows). */
    private static class Part {
        final JoinableLayout layout;
        final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        Part(JoinableLayout layout, RecyclerView.Adapter<?> adapter) {
            this.layout = layout;
            this.adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        }

        int getItemCount() {
            return layout != null ? 1 : adapter.getItemCount();
        }
    }

    /** The part and the part's own view type behind a joined view type. */
    private static class TypeKey {
        final Part part;
        final int partType;

        TypeKey(Part part, int partType) {
            this.part = part;
            this.partType = partType;
        }
    }

    private static class LayoutHolder extends RecyclerView.ViewHolder {
        LayoutHolder(View itemView) {
            super(itemView);
        }
    }

    private final List<Part> parts = new ArrayList<>();
    private final SparseArray<TypeKey> types = new SparseArray<>();
    private final JoinedAdapter joinedAdapter = new JoinedAdapter();

    public void add(JoinableLayout layout) {
        parts.add(new Part(layout, null));
        joinedAdapter.notifyDataSetChanged();
    }

    public void add(JoinableAdapter joinable) {
        Part part = new Part(null, joinable.getAdapter());
        parts.add(part);
        part.adapter.registerAdapterDataObserver(new PartObserver(part));
        joinedAdapter.notifyDataSetChanged();
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return joinedAdapter;
    }

    private int offsetOf(Part part) {
        int offset = 0;
        for (Part p : parts) {
            if (p == part) return offset;
            offset += p.getItemCount();
        }
        return offset;
    }

    private int joinedType(Part part, int partType) {
        for (int i = 0; i < types.size(); i++) {
            TypeKey key = types.valueAt(i);
            if (key.part == part && key.partType == partType) return types.keyAt(i);
        }
        int type = types.size();
        types.put(type, new TypeKey(part, partType));
        return type;
    }

    private class JoinedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            int count = 0;
            for (Part part : parts) count += part.getItemCount();
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            for (Part part : parts) {
                int count = part.getItemCount();
                if (position < count) {
                    return joinedType(part, part.layout != null ? 0 : part.adapter.getItemViewType(position));
                }
                position -= count;
            }
            throw new IndexOutOfBoundsException("No item at joined position");
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TypeKey key = types.get(viewType);
            if (key.part.layout != null) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(key.part.layout.getLayoutResId(), parent, false);
                if (key.part.layout.getCallback() != null) {
                    key.part.layout.getCallback().onInflateComplete(view, parent);
                }
                return new LayoutHolder(view);
            }
            return key.part.adapter.onCreateViewHolder(parent, key.partType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            for (Part part : parts) {
                int count = part.getItemCount();
                if (position < count) {
                    if (part.adapter != null) part.adapter.onBindViewHolder(holder, position);
                    return;
                }
                position -= count;
            }
        }
    }

    /** Passes an added adapter's change reports on to the joined adapter at its offset. */
    private class PartObserver extends RecyclerView.AdapterDataObserver {

        private final Part part;

        PartObserver(Part part) {
            this.part = part;
        }

        @Override
        public void onChanged() {
            joinedAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            joinedAdapter.notifyItemRangeChanged(offsetOf(part) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            joinedAdapter.notifyItemRangeChanged(offsetOf(part) + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            joinedAdapter.notifyItemRangeInserted(offsetOf(part) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            joinedAdapter.notifyItemRangeRemoved(offsetOf(part) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A single-row move maps to one joined move; a larger block becomes a full refresh,
            // since notifyItemMoved moves only one item at a time.
            if (itemCount == 1) {
                int offset = offsetOf(part);
                joinedAdapter.notifyItemMoved(offset + fromPosition, offset + toPosition);
            } else {
                joinedAdapter.notifyDataSetChanged();
            }
        }
    }
}
