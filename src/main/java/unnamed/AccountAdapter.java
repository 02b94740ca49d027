/*
 * Builds each account row in code, with no layout file: a horizontal row holding the photo, name
 * and remove icon at child positions 0, 1 and 2, which is how a recycled row is read back. Row ids
 * are user ids and are declared stable, so the id that AccountLongClickListener receives names an
 * account. The remove icon gets a ClickActionListener of kind 0, built with this adapter and the
 * row's account.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of AccountsDialogFragment: one stored account each, shown by its photo and name (its user id
 * while the name is unknown), with a remove button that asks the dialog to confirm the account's removal. The row id is the user id.
 */
public final class AccountAdapter extends ArrayAdapter<Account2> {
    public AccountsDialogFragment accountsDialog;

    public AccountAdapter(Context context, List<Account2> accounts, AccountsDialogFragment accountsDialog) {
        super(context, 0, accounts);
        this.accountsDialog = accountsDialog;
    }

    @Override
    public final long getItemId(int position) {
        // A missing item gives id 0, which no stored account has, since Account2.save skips user
        // id 0.
        Account2 account = getItem(position);
        return account != null ? account.userId : 0L;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout row;
        ImageView photoView;
        TextView nameView;
        ImageView removeView;
        // A recycled row must be one built below: the child order 0, 1, 2 has to match the addView
        // order there, or these casts fail.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
            photoView = (ImageView) row.getChildAt(0);
            nameView = (TextView) row.getChildAt(1);
            removeView = (ImageView) row.getChildAt(2);
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // The padding is 16dp in pixels. For example, at density 2 it is 32px, giving a 64px
            // square photo and 16px half-paddings.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding / 2, padding / 2, padding / 2);
            photoView = new ImageView(context);
            row.addView(photoView, new LinearLayout.LayoutParams(padding * 2, padding * 2));
            nameView = new TextView(context);
            nameView.setPadding(padding / 2, 0, 0, 0);
            // Width 0 with weight 1 lets the name fill the space left between the photo and the
            // remove icon.
            row.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            removeView = new ImageView(context);
            removeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            removeView.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            row.addView(removeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        Account2 account = getItem(position);
        com.bumptech.glide.Glide.with(context).load(account.photoUrl).placeholder(DrawableResources.photo_empty).into(photoView);
        nameView.setText(account.name != null ? account.name : String.valueOf(account.userId));
        nameView.setSelected(Account2.current.userId == account.userId);
        // The listener is replaced on each bind, so a recycled row acts on the account it now
        // shows.
        removeView.setOnClickListener(new ClickActionListener(this, account, 0));
        return row;
    }
}
