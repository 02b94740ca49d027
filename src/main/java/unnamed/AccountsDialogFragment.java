/*
 * Shows a dialog that lists the saved accounts and lets the user add or remove one. onCreate turns
 * every stored preference value into an Account2 and keeps the sorted results in the accounts
 * list. onCreateDialog hands that same list to an AccountAdapter behind the list view.
 * removeAccount either asks for confirmation or deletes an account from preferences, from the list
 * and from the adapter. onDestroyView drops the view and adapter, while the list is kept until
 * onDestroy clears it.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import androidx.appcompat.app.AlertDialog;

public class AccountsDialogFragment extends DialogFragment {

    public ListView listView;
    public AccountAdapter adapter;
    /**
     * The adapter shares this same list instance, so it must be filled in onCreate before
     * onCreateDialog runs. Collections.sort needs every element to be Comparable, or it throws
     * ClassCastException.
     */
    public final ArrayList accounts = new ArrayList();

	@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.logScreen("AccountsDialog");

        // Listens for results under the "AccountsDialog" key on the parent fragment manager, tied
        // to this fragment's lifecycle.
        getParentFragmentManager().setFragmentResultListener("AccountsDialog", this, new FragmentResultDispatcher(2, this));
        ArrayList list = new ArrayList();
        // Every preference value is read as one serialized account; removeAccount later deletes
        // entries by the user id's decimal string.
        Map<String, ?> all = ((SharedPreferences) AccountStore.getInstance().preferences).getAll();

        if (all != null && !all.isEmpty()) {
            for (Map.Entry entry : all.entrySet()) {
                try {
                    // A value that fails to decode or parse is caught below, and a null parse
                    // result is skipped here, so one bad entry never stops the rest from loading.
                    Account2 account = Account2.parse(JsonUtils.decode(entry.getValue().toString()));
                    if (account != null) {
                        list.add(account);
                    }
                } catch (Exception e) {
                    // The exception is not rethrown; the loop moves on to the next entry.
                    Pattern pattern = AppUtils.PATTERN;
                }
            }
        }

        // Entries are collected in a local list first, then appended and sorted all at once.
        accounts.addAll(list);
        Collections.sort(accounts);
    }

    @Override
    public final void onDestroy() {
        accounts.clear();
		super.onDestroy();
    }
	
	@Override
    public final void onDestroyView() {
        // The adapter is detached before the references are dropped, so neither outlives the
        // dialog view; onCreateDialog builds a new adapter.
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }

        adapter = null;

        super.onDestroyView();
    }
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState){
		Context context = requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(StringResourceIds.accounts);
        View layout = getLayoutInflater().inflate(LayoutRes.dialog_auth_account_list, null);
        builder.setView(layout);
        builder.setPositiveButton(StringResourceIds.add_account, new DialogActionListener(1, this));

        builder.setNegativeButton(StringResourceIds.cancel, new CancelListener(1));

        // The adapter wraps the shared accounts list; removeAccount keeps the adapter and the list
        // in step.
        adapter = new AccountAdapter(context, accounts, this);

        listView = (ListView) layout.findViewById(ViewIds.list_view);
		listView.setDivider(null);
        listView.setAdapter(adapter);
        // ListView shows this view by itself whenever the adapter has no items.
        listView.setEmptyView(layout.findViewById(ViewIds.empty));
        listView.setOnItemClickListener(new ItemClickDispatcher(0, this));

        // The long-click handler is attached only in TV mode.
        if (Application.tvMode) {
			listView.setOnItemLongClickListener(new AccountLongClickListener(this));
        }

        return builder.create();
	}

	/**
	 * With confirm true, this only opens an AccountLogoutDialog carrying the id under "user_id"
	 * and changes nothing. With confirm false, the current account's id goes through
	 * Application.logout and returns early. Any other id has its preference key removed, so id 42
	 * removes key "42".
	 */
	public final void removeAccount(final long userId, boolean confirm){

        if (confirm) {
            Context context = requireContext();
            AccountLogoutDialog dialog = new AccountLogoutDialog();
            Bundle args = new Bundle();
            args.putLong("user_id", userId);
            dialog.setArguments(args);
            AppUtils.showDialog(context, dialog);
        } else {
			if (Account2.current.userId == userId) {
                Application.logout(0L, true);
				return;
			}

			 ((SharedPreferences) AccountStore.getInstance().preferences).edit().remove(String.valueOf(userId)).apply();

            // Iterator.remove allows deleting while looping. Every matching entry is removed, not
            // only the first, and the adapter is told about each one while the view exists.
            Iterator<Account2> iterator = accounts.iterator();

            while (iterator.hasNext()) {
                Account2 account = iterator.next();
                if (account.userId == userId) {
                    iterator.remove();
                    if (adapter != null) {
                        adapter.remove(account);
                    }
                }
            }

            // After the last account goes, onAccountsEmpty runs and the account switch view in the
            // navigation header is hidden. The activity, navigation view and header are each
            // checked for null first.
            if (accounts.isEmpty()) {
                AppUtils.onAccountsEmpty(this);

                if (MainActivity.instance != null) {
                    NavigationView navigationView = MainActivity.instance.navigationView;
                    if (navigationView != null) {
                        View headerView = navigationView.getHeaderView(0);
                        if (headerView != null) {
                            View imageView = headerView.findViewById(ViewIds.account_switch);
							imageView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
	}
}
