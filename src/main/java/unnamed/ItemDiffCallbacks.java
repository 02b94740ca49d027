package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import org.caldalia.vkvideoapp.models.SourceModel;

/**
 * Diff callbacks of list adapters: SOURCE matches users and communities by id; a row's content is
 * unchanged while it holds the same object, since lists replace a changed item with a copy.
 */
public final class ItemDiffCallbacks {
    public static final DiffUtil.ItemCallback<Object> SOURCE = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return ((SourceModel) oldItem).id == ((SourceModel) newItem).id;
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return oldItem == newItem;
        }
    };

    private ItemDiffCallbacks() {
    }
}
