/*
 * Dialog for choosing a download folder. On creation it shows a 100dp progress placeholder and
 * starts a background task through TaskRunner with a TaskCallback bound to this fragment. The
 * Future is kept so that onDestroy can cancel the task. Devices that cannot select folders get
 * only a close button; others get select and cancel buttons.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.concurrent.Future;
import androidx.appcompat.app.AlertDialog;

/* Selecting a directory to save files */
public class DownloadPathDialog2 extends DialogFragment
{
	public FrameLayout progressContainer;

	/* Used to cancel folder retrieval when leaving the fragment */
	public Future pendingDownload;

	@Override
	public final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AppUtils.trackScreen("DownloadPathDialog");
	}

	@Override
	public final void onDestroy()
	{
		if (pendingDownload != null)
		{
			// Interrupting the task keeps the callback from acting on a destroyed fragment.
			pendingDownload.cancel(true);
			pendingDownload = null;
		}
		// Marks the base lifecycle call as done
		super.onDestroy();
		// Drops the view reference so the container is not kept after the dialog is gone.
		progressContainer = null;
	}

	@Override
	public final Dialog onCreateDialog(final Bundle savedInstanceState)
	{
		final Context context = requireContext();
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(StringResourceIds.download_location);
		progressContainer = new FrameLayout(context);
		// 100 dp is converted to pixels with the display density, giving the progress spinner a
		// fixed minimum area.
		progressContainer
			.setMinimumHeight((int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics()));
		ProgressBar progressBar = new ProgressBar(context);
		progressBar
			.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		progressContainer.addView(progressBar);
		builder.setView(progressContainer);

		// The select button starts the document-tree picker through OpenDocumentTreeClickListener;
		// without folder support only a close button is offered.
		if (!AppUtils.isFolderSelectionUnsupported())
		{
			builder.setPositiveButton(StringResourceIds.select_folder, new OpenDocumentTreeClickListener(this, context));
			builder.setNegativeButton(StringResourceIds.cancel, new DismissClickListener(0));
		}
		else
		{
			builder.setPositiveButton(StringResourceIds.close, new DismissClickListener(0));
		}
		// The Future is stored so onDestroy can cancel the load if the dialog closes first.
		pendingDownload = TaskRunner.getInstance().submitTask(new EmptyItemsProvider(1), new TaskCallback(26, this));
		return builder.create();
	}
}
