/*
 * Flattens a list of groups into one RecyclerView list, with each expanded group followed by its
 * children and an optional header at position 0. The expandedGroups set records which groups are
 * open; resolvePosition maps a flat position to a group and child index, toFlatPosition maps a
 * group index back, and getItemCount adds up the same layout. View types carry the row kind in
 * bits 27 to 30 and the subclass's own type in the lower bits. Expanding or collapsing sends range
 * notifications plus an EXPAND_PAYLOAD change to the group row, which bindGroup skips so the row
 * is not rebound.
 */
package com.ai.photoart.fx.ui.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.quametix.common.utils.Logger2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class ExpandableDataBoundListAdapter<GroupBean extends ExpandableDataBoundListAdapter.ExpandableGroup<ChildBean>, ChildBean, GroupViewHolder extends ViewDataBinding, C extends ViewDataBinding>
        extends RecyclerView.Adapter<DataBoundViewHolder<ViewDataBinding>> {
    private static final String logTag = ObfuscatedStrings.decrypt("", "");
    /**
     * Kind bits 27 to 30; subclass view types must fit below bit 27 or getItemViewType throws.
     */
    private static final int TYPE_MASK = (0x1 << 30) | (0x1 << 29) | (0x1 << 28) | (0x1 << 27);
    private static final int TYPE_RESERVED = (0x1 << 30);
    private static final int TYPE_HEADER = (0x1 << 29);
    private static final int TYPE_GROUP = (0x1 << 28);
    private static final int TYPE_CHILD = (0x1 << 27);
    /**
     * Membership goes by equals and hashCode, so a group must keep both stable while it is
     * expanded.
     */
    private Set<GroupBean> expandedGroups = new HashSet<>();
    private ExpandListener<GroupBean, ChildBean> listener;
    /**
     * A marker payload sent with the group row's change notification on expand or collapse; when
     * it is the only payload, bindGroup returns without rebinding.
     */
    private static final Object EXPAND_PAYLOAD = new Object();
    private HeaderViewProducer headerViewProducer;

    {
        // Only a full change (notifyDataSetChanged) prunes expanded groups that are no longer in
        // the data; range notifications leave the set as it is.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                List<GroupBean> keeps = new ArrayList<>();
                for (int i = 0; i < getGroupCount(); i++) {
                    GroupBean group = getGroup(i);
                    if (expandedGroups.contains(group)) {
                        keeps.add(group);
                    }
                }
                expandedGroups.clear();
                expandedGroups.addAll(keeps);
            }
        });
    }

    private void toggleGroup(GroupBean group, int pos, View groupView) {
        boolean expandBefore = expandedGroups.contains(group);
        // A listener returning true from onToggle takes over and the adapter leaves the expansion
        // unchanged; onGroupClick fires either way.
        if (listener == null || !listener.onToggle(group, expandBefore)) {
            if (expandBefore) {
                expandedGroups.remove(group);
                // Children sit directly after the group row, so the range starts at pos + 1.
                notifyItemRangeRemoved(pos + 1, group.getChildCount());
            } else {
                expandedGroups.add(group);
                notifyItemRangeInserted(pos + 1, group.getChildCount());
            }
        }
        if (listener != null) {
            listener.onGroupClick(group);
        }
    }

    private void dispatchChildClick(GroupBean group, ChildBean child, View childView) {
        if (listener != null) {
            listener.onChildClick(group, child);
        }
    }

    private void dispatchGroupClick(GroupBean group, View childView) {
        if (listener != null) {
            listener.onGroupClick(group);
        }
    }

    @Override
    public final DataBoundViewHolder<ViewDataBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Removing the kind bit with XOR restores the subclass's own type, for example TYPE_GROUP
        // | 3 gives 3.
        switch (viewType & TYPE_MASK) {
            case TYPE_CHILD:
                return new DataBoundViewHolder<>(createChildViewHolder(parent, viewType ^ TYPE_CHILD));
            case TYPE_GROUP:
                return new DataBoundViewHolder<>(createGroupViewHolder(parent, viewType ^ TYPE_GROUP));
            case TYPE_HEADER:
                // Header rows only occur when a header producer is set, since getItemViewType
                // returns TYPE_HEADER only then.
                return new DataBoundViewHolder<>(headerViewProducer.createHeaderBinding(parent));
            default:
                throw new IllegalStateException(String.format(Locale.getDefault(),
                        ObfuscatedStrings.decrypt("", ""), viewType));
        }
    }

    public void setHeaderViewProducer(HeaderViewProducer headerViewProducer) {
        // Adding or removing the header shifts every position, hence the full refresh.
        if (this.headerViewProducer != headerViewProducer) {
            this.headerViewProducer = headerViewProducer;
            notifyDataSetChanged();
        }
    }

    public final void setExpandListener(ExpandListener<GroupBean, ChildBean> listener) {
        this.listener = listener;
    }

    /**
     * Returns {groupIndex, childIndex}, with childIndex -1 for a group row and {-1, -1} past the
     * end. With no header, group 0 expanded with 2 children and group 1 collapsed: flat 0 gives
     * {0,-1}; flat 2 gives {0,1} because 2 >= 2 - 0; flat 3 fails 2 >= 3, moves flatIndex to 3 and
     * gives {1,-1}.
     */
    protected final int[] resolvePosition(int flatPosition) {
        if (headerViewProducer != null) {
            // The header takes flat position 0, so groups are counted from one position lower.
            flatPosition--;
        }
        int flatIndex = 0;
        int[] result = new int[]{-1, -1};
        for (int i = 0, size = getGroupCount(); i < size; i++) {
            if (flatIndex == flatPosition) {
                result[0] = i;
                result[1] = -1;
                break;
            } else {
                GroupBean group = getGroup(i);
                if (expandedGroups.contains(group)) {
                    int childCount = group.getChildCount();
                    // Positions flatIndex+1 through flatIndex+childCount are this group's
                    // children.
                    if (childCount >= flatPosition - flatIndex) {
                        result[0] = i;
                        result[1] = flatPosition - flatIndex - 1;
                        break;
                    } else {
                        flatIndex += childCount;
                    }
                }
                flatIndex++;
            }
        }
        return result;
    }

    protected void bindChild(final C holder, final GroupBean group, final ChildBean child,
                             List<Object> payload) {
        bindChildWithPayload(holder, group, child, payload);
        // The click listener is set on every bind so it captures the group and child now shown in
        // this holder.
        holder.getRoot().setOnClickListener((v) -> dispatchChildClick(group,
                child, holder.getRoot()));
    }

    protected void bindGroup(final GroupViewHolder holder, final int pos,
                             final GroupBean group, List<Object> payload) {
        // A full bind sets the click action: non-expandable groups only report the click,
        // expandable ones toggle.
        if (payload == null || payload.size() == 0) {
            if (!group.isExpandable()) {
                holder.getRoot().setOnClickListener((v) -> dispatchGroupClick((group),
                        holder.getRoot()));
            } else {
                // The flat position is computed at click time, so it stays right after groups
                // above this one expand or collapse.
                holder.getRoot().setOnClickListener((v) -> toggleGroup((group),
                        toFlatPosition(indexOfGroup(group)), holder.getRoot()));
            }
            onBindGroup(holder, group, isExpanded(group));
            return;
        }
        // An expand marker on its own means only the expansion changed and the row is left as is;
        // other payloads go to updateGroupWithPayload.
        if (payload.contains(EXPAND_PAYLOAD) && payload.size() == 1) {
            return;
        }
        updateGroupWithPayload(holder, group, isExpanded(group), payload);
    }

    public final boolean expandGroup(GroupBean group) {
        // Returns false without notifying for non-expandable or already expanded groups.
        if (!group.isExpandable() || isExpanded(group)) {
            return false;
        }
        expandedGroups.add(group);
        int flatPosition = toFlatPosition(indexOfGroup(group));
        notifyItemRangeInserted(flatPosition + 1, group.getChildCount());
        notifyItemChanged(flatPosition, EXPAND_PAYLOAD);
        return true;
    }

    @Override
    public final int getItemCount() {
        int count = getGroupCount();
        // No groups means zero items, so the header is not shown either.
        if (count == 0) {
            return 0;
        }
        for (GroupBean e : expandedGroups) {
            int index = indexOfGroup(e);
            // Expanded groups missing from the current data are logged and not counted.
            if (index < 0) {
                Logger2.d(logTag, ObfuscatedStrings.decrypt("", "") + e);
                continue;
            }
            count += e.getChildCount();
        }
        if (headerViewProducer != null) {
            count++;
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0 && headerViewProducer != null) {
            return TYPE_HEADER;
        }
        int[] pair = resolvePosition(position);
        GroupBean group = getGroup(pair[0]);
        if (pair[1] < 0) {
            //group
            int typeGroup = getGroupViewType(group);
            // The subclass type must not touch the kind bits, or the row kind could not be
            // recovered in onCreateViewHolder.
            if ((typeGroup & TYPE_MASK) != 0) {
                throw new IllegalStateException(String.format(Locale.getDefault(),
                        ObfuscatedStrings.decrypt("", ""), typeGroup, TYPE_MASK));
            }
            return TYPE_GROUP | typeGroup;
        } else {
            //child
            int typeChild = getChildViewType(group, group.getChildAt(pair[1]));
            if ((typeChild & TYPE_MASK) != 0) {
                throw new IllegalStateException(String.format(Locale.getDefault(),
                        ObfuscatedStrings.decrypt("", ""), typeChild, TYPE_MASK));
            }
            return TYPE_CHILD | typeChild;
        }
    }

    public final void collapseAll() {
        for (Iterator<GroupBean> iterator = expandedGroups.iterator();
             iterator.hasNext(); ) {
            GroupBean e = (iterator.next());
            // Each position is computed against the groups still in the set, which matches the
            // list after the removals already notified in this loop.
            int flat = toFlatPosition(indexOfGroup(e));
            notifyItemRangeRemoved(flat + 1, e.getChildCount());
            notifyItemChanged(flat, EXPAND_PAYLOAD);
            iterator.remove();
        }
    }

    public final boolean collapseGroup(GroupBean group) {
        // remove returns false when the group was not expanded; computing the position after
        // removal is fine because only earlier groups count.
        if (!expandedGroups.remove(group)) {
            return false;
        }
        int flatPosition = toFlatPosition(indexOfGroup(group));
        notifyItemRangeRemoved(flatPosition + 1, group.getChildCount());
        notifyItemChanged(flatPosition, EXPAND_PAYLOAD);
        return true;
    }

    /**
     * Adds the children of each expanded group that comes before groupIndex, plus one for the
     * header. With a header and group 0 expanded with 3 children, group 2 maps to 2 + 3 + 1 = 6.
     * Expanded groups no longer in the data are skipped.
     */
    public final int toFlatPosition(int groupIndex) {
        int pos = groupIndex;
        for (GroupBean group : expandedGroups) {
            if (indexOfGroup(group) < 0) {
                continue;
            }
            if (indexOfGroup(group) < groupIndex) {
                pos += group.getChildCount();
            }
        }
        if (headerViewProducer != null) {
            pos += 1;
        }
        return pos;
    }

    protected int getChildViewType(GroupBean group, ChildBean child) {
        return 0;
    }

    /**
     * Linear scan by equals, returning -1 when absent; callers call this per group, so costs grow
     * with groups times expanded groups.
     */
    public final int indexOfGroup(@NonNull GroupBean target) {
        for (int i = 0; i < getGroupCount(); i++) {
            if (target.equals(getGroup(i))) {
                return i;
            }
        }
        return -1;
    }

    protected int getGroupViewType(GroupBean group) {
        return 0;
    }

    public final boolean isExpanded(GroupBean group) {
        return expandedGroups.contains(group);
    }

    public abstract void onBindChild(final C binding, GroupBean group, ChildBean child);

    protected void bindChildWithPayload(C holder, GroupBean group, ChildBean child,
                                        List<Object> payloads) {
        onBindChild(holder, group, child);
    }

    public abstract void onBindGroup(GroupViewHolder binding, GroupBean group,
                                     boolean isExpanded);

    protected void updateGroupWithPayload(GroupViewHolder holder, GroupBean group, boolean
            isExpanded, List<Object> payloads) {
        onBindGroup(holder, group, isExpanded);
    }

    @Override
    public final void onBindViewHolder(final DataBoundViewHolder<ViewDataBinding> holder,
                                       int position) {
        // A null payload list is treated as a full bind by bindGroup.
        onBindViewHolder(holder, position, null);
    }

    @Override
    public final void onBindViewHolder(DataBoundViewHolder<ViewDataBinding> holder, int position
            , List<Object> payloads) {
        // Dispatch uses the type recorded on the holder rather than recomputing it from the
        // position.
        switch (holder.getItemViewType() & TYPE_MASK) {
            case TYPE_CHILD -> {
                int[] pair = resolvePosition(position);
                GroupBean group = getGroup(pair[0]);
                bindChild((C) holder.binding, group,
                        group.getChildAt(pair[1]), payloads);
            }
            case TYPE_GROUP ->
                    bindGroup((GroupViewHolder) holder.binding, holder.getBindingAdapterPosition(), getGroup(resolvePosition(position)[0]), payloads);
            case TYPE_HEADER -> headerViewProducer.bindHeader(holder.binding);
            default -> throw new IllegalStateException(String.format(Locale.getDefault(),
                    ObfuscatedStrings.decrypt("", ""), position, holder.getItemViewType()));
        }
    }

    /**
     * Groups that report isExpandable false are never expanded; clicking them only notifies the
     * listener.
     */
    public interface ExpandableGroup<ChildBean> {
        ChildBean getChildAt(int position);

        int getChildCount();

        boolean isExpandable();
    }

    public interface ExpandListener<GroupBean extends ExpandableGroup<ChildBean>, ChildBean> {

        /**
         * Return true to handle the toggle yourself; expandBefore is the state before the click.
         */
        boolean onToggle(GroupBean group, boolean expandBefore);

        void onChildClick(GroupBean group, ChildBean child);

        void onGroupClick(GroupBean group);

    }

    public abstract GroupBean getGroup(int index);

    public abstract int getGroupCount();

    public abstract GroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType);

    public abstract C createChildViewHolder(ViewGroup parent, int viewType);

}
