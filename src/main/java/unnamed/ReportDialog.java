/*
 * Shows a list dialog of reasons for reporting an item. newInstance stores the owner id, item id
 * and content kind in the fragment's arguments, onCreate logs the screen and copies them into
 * public fields, and onCreateDialog builds the list of reasons from the content kind. A tapped
 * reason goes to a DialogActionListener built with this fragment.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;

public class ReportDialog extends DialogFragment
{
	/**
	 * Values go through the arguments Bundle so they survive the system re-creating the fragment.
	 */
	public static ReportDialog newInstance(long ownerId, long itemId, String content)
	{
		ReportDialog f = new ReportDialog();
		Bundle args = new Bundle();
		args.putLong("owner_id", ownerId);
		args.putLong("item_id", itemId);
		args.putString("content", content);
		f.setArguments(args);
		return f;
	}
	
	public long ownerId;
	public long itemId;
	public String content;
	
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AppUtils.logScreen("ReportDialog");
		// Relies on newInstance having set the arguments.
		ownerId = getArguments().getLong("owner_id");
		itemId = getArguments().getLong("item_id");
		content = getArguments().getString("content");
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
		builder.setTitle(StringResourceIds.report);

		// Any content other than "user", null included, gets the seven-item list.
		final CharSequence[] items;
		
		// Reporting a user offers a shorter list of reasons than reporting content
		if ("user".equals(content)) {
			items = new CharSequence[] {
				getString(StringResourceIds.report_spam),
				getString(StringResourceIds.report_fraud),
				getString(StringResourceIds.report_adult),
				getString(StringResourceIds.report_abuse)
			};
		} else {
			items = new CharSequence[] {
				getString(StringResourceIds.report_spam),
				getString(StringResourceIds.report_child_porn),
				getString(StringResourceIds.report_extremism),
				getString(StringResourceIds.report_violence),
				getString(StringResourceIds.report_drug_propaganda),
				getString(StringResourceIds.report_adult),
				getString(StringResourceIds.report_abuse)
			};
		}

		// Reasons are identified by position, so reordering either array changes which reason an
		// index means.
		DialogActionListener listener = new DialogActionListener(17, this);
		builder.setItems(items, listener);
		
		return builder.create();
	}
}
