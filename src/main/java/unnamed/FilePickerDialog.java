/*
 * Shows a dialog that lists storage roots and lets the user open directories from them. onCreate
 * reads a result tag and code from the arguments and collects the roots. onCreateDialog builds the
 * view and fills the list with one item per root. openDirectory shows a busy state and loads a
 * directory on a background thread. listItems is shared with the adapter, so it is refilled in
 * place and the adapter is notified rather than rebuilt. onDestroyView drops the view references,
 * so a rebuilt dialog starts from null fields.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import androidx.appcompat.app.AlertDialog;

public class FilePickerDialog extends DialogFragment {
   public String resultFragmentTag;
   public int resultCode;
   public TextView titleView;
   public RecyclerView recyclerView;
   public ProgressBar progressBar;
   public File currentDirectory;
   public FileListAdapter fileAdapter;
   public String internalMemoryLabel;
   public String selectFileLabel;
   /**
    * Starts with the external storage directory, followed by further volume roots with no
    * duplicates.
    */
   public final ArrayList storageRoots = new ArrayList();
   /**
    * Backing list handed to the adapter once. It must be changed in place so the adapter keeps
    * seeing the same list.
    */
   public final ArrayList listItems = new ArrayList();

   public FilePickerDialog() {
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AppUtils.logScreen("FilePickerDialog");
      this.internalMemoryLabel = this.getString(StringResourceIds.internal_memory);
      this.selectFileLabel = this.getString(StringResourceIds._select_file);
      // Arguments are required: a fragment created without them throws NullPointerException here.
      Bundle arguments = getArguments();
      this.resultFragmentTag = arguments.getString("result_fragment");
      this.resultCode = arguments.getInt("result_code");
      this.storageRoots.clear();
      ArrayList roots = this.storageRoots;
      File externalStorage = Environment.getExternalStorageDirectory();
      roots.add(externalStorage);

      // Derive the root of every further storage volume from its app-specific directory
      try {
         File[] filesDirs = this.requireContext().getExternalFilesDirs(null);
         for (int index = 0; index < filesDirs.length; ++index) {
            File filesDir = filesDirs[index];
            if (filesDir != null) {
               String path = filesDir.getAbsolutePath();
               if (path.contains("/Android")) {
                  // Keeps the part of the path before the first "/Android". For example,
                  // /storage/X/Android/data/pkg/files gives /storage/X. contains then compares by
                  // path, so a root equal to the one already added is skipped.
                  File root = new File(path.split("/Android")[0]);
                  if (!this.storageRoots.contains(root)) {
                     this.storageRoots.add(root);
                  }
               }
            }
         }
      } catch (Exception ignored) {
      }
   }

   @Override
   public final void onDestroyView() {
      RecyclerView recyclerView = this.recyclerView;
      if (recyclerView != null) {
         // Detaches the adapter before the references below are cleared.
         recyclerView.setAdapter(null);
      }

      this.titleView = null;
      this.recyclerView = null;
      this.progressBar = null;
      this.currentDirectory = null;
      // With the adapter cleared, the next refreshItems creates a new one and sets it on the new
      // RecyclerView.
      this.fileAdapter = null;
      super.onDestroyView();
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext(), StyleRes.AlertDialogStyle);
      View view = this.getLayoutInflater().inflate(LayoutRes.dialog_file_picker, null);
      this.titleView = (TextView)view.findViewById(ViewIds.dialog_title);
      RecyclerView recyclerView = (RecyclerView)view.findViewById(ViewIds.file_recycler_view);
      this.recyclerView = recyclerView;
      LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext());
      recyclerView.setLayoutManager(layoutManager);
      this.progressBar = (ProgressBar)view.findViewById(ViewIds.progress_bar);
      builder.setView(view);
      CancelListener cancelListener = new CancelListener(20);
      // The only button is the positive one, and it carries the cancel label.
      builder.setPositiveButton(StringResourceIds.cancel, cancelListener);
      Dialog dialog = builder.create();
      FilePickerKeyListener keyListener = new FilePickerKeyListener(this);
      dialog.setOnKeyListener(keyListener);
      // Must run after titleView and recyclerView are assigned, because refreshItems writes the
      // title and sets the adapter on them.
      this.refreshItems();
      return dialog;
   }

   /**
    * A null, missing or non-directory target falls back to the list of storage roots instead of
    * loading.
    */
   public final void openDirectory(File directory) {
      if (directory != null && directory.exists() && directory.isDirectory()) {
         this.currentDirectory = directory;
         // The progress bar and half-transparent list mark the load. These view fields are null
         // after onDestroyView, so calling this afterwards throws.
         this.progressBar.setVisibility(View.VISIBLE);
         this.recyclerView.setAlpha(0.5F);
         // Directory contents are loaded off the main thread
         DispatchTask task = new DispatchTask(this, directory, 22);
         (new Thread(task)).start();
      } else {
         this.refreshItems();
      }
   }

   public final void refreshItems() {
      // Showing the root list always resets currentDirectory to null.
      this.currentDirectory = null;
      ArrayList items = this.listItems;
      items.clear();
      this.titleView.setText(this.selectFileLabel);
      Iterator iterator = this.storageRoots.iterator();

      while(iterator.hasNext()) {
         File root = (File)iterator.next();
         StorageRootItem item = new StorageRootItem(this, root);
         items.add(item);
      }

      RecyclerView.Adapter adapter = this.fileAdapter;
      // The first call creates the adapter over listItems. Later calls only notify it, because the
      // same list was refilled.
      if (adapter == null) {
         FileListAdapter newAdapter = new FileListAdapter(this.listItems, new CallbackAdapter2(13, this));
         this.fileAdapter = newAdapter;
         this.recyclerView.setAdapter(newAdapter);
      } else {
         adapter.notifyDataSetChanged();
      }
   }
}
