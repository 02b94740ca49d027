package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The rows of FilePickerDialog: storage roots, the row that leads up, directories and files, each
 * shown by its title. A tap hands the row's FileEntry to the callback.
 */
public final class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.RowHolder> {

    public final ArrayList items;
    public final CallbackAdapter2 callback;

    public FileListAdapter(ArrayList items, CallbackAdapter2 callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        FileEntry entry = (FileEntry) items.get(position);
        holder.title.setText(entry.getTitle());
        holder.itemView.setOnClickListener(v -> callback.onResult(entry));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** One row: the entry's title. */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public RowHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
        }
    }
}
