/*
 * Shows the comments for one owner and item in an alert dialog placed at the side of the activity
 * window. onCreate builds the comment source from the fragment arguments and gets a
 * CommentsViewModel through its factory; onCreateDialog sizes the window, builds the RecyclerView
 * with divider, adapter and a load-more scroll listener, and subscribes to the view model's state
 * and error data. onDestroyView drops the view references and the view model's listener, and
 * onDestroy resets the view model's scroll and focus state.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;
import androidx.appcompat.app.AlertDialog;

public class CommentsDialogFragment extends DialogFragment {

    public AdapterStateView stateView;
    public RecyclerView commentsList;
    public CustomLinearLayoutManager layoutManager;
    public View rootView;
    public CommentListAdapter adapter;
    public int dialogWidth;
    public LoadMoreTrigger scrollListener;
    public CommentsViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.trackScreen("CommentsDialog");

        // The fragment must be created with arguments holding owner_id, item_id and instance_id; a
        // missing key reads as 0.
        Bundle arguments = getArguments();

        CommentSourceModel commentSource = new CommentSourceModel(arguments.getLong("owner_id"),
                arguments.getLong("item_id"),
                false,
                3,
                25,
                arguments.getInt("instance_id")
        );

        // The provider scopes the view model to this fragment, so the same instance and its loaded
        // comments survive a recreated dialog.
        viewModel = (CommentsViewModel) new androidx.lifecycle.ViewModelProvider(this,
                new CommentsViewModelFactory(commentSource, 1)
        ).get(CommentsViewModel.class);
    }

    @Override
    public final void onDestroy() {
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        if (viewModel != null) {
            viewModel.listener = null;
        }

        // The scroll listener and adapter are detached before the fields are cleared so the
        // RecyclerView keeps no link to this fragment or its view model.
        if (commentsList != null && scrollListener != null) {
            commentsList.removeOnScrollListener(scrollListener);
        }

        if (commentsList != null) {
            commentsList.setAdapter(null);
        }

        scrollListener = null;
        adapter = null;
        stateView = null;
        commentsList = null;
        layoutManager = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.onDialogResumed(getDialog());
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();

        AlertDialog ad = new AlertDialog.Builder(activity, StyleRes.CommentsDialog).create();

        AppUtils.setupDialog(ad, activity);

        Window window = ad.getWindow();

        if (window != null) {
            // Side panel width: a share of the window width, or of the screen as a fallback
            try {
                int displayWidth = activity.getWindow().getDecorView().getWidth();
                if (displayWidth > 0) {
                    // Division comes first, so the width is rounded down to whole hundreds: a
                    // 1080-pixel decor view gives 10 * 43 = 430.
                    dialogWidth = displayWidth / 100 * 43;
                }
            } catch (Exception ignored) {
            }

            // A decor view not yet laid out reports 0, so the screen width is used instead; the
            // field keeps any value from an earlier dialog.
            if (dialogWidth == 0) {
                dialogWidth = Application.screenWidth / 100 * 45;
            }

            window.setLayout(dialogWidth, -1);
            window.getAttributes().gravity = 5;
        }

        Context context = requireContext();

        View view = getLayoutInflater().inflate(Layouts.dialog_comments_list, null);

        commentsList = view.findViewById(ViewIds.comments_list);
        stateView = view.findViewById(ViewIds.adapter_state);

        layoutManager = new CustomLinearLayoutManager();

        commentsList.setLayoutManager(layoutManager);
        commentsList.setHasFixedSize(true);

        ListDivider divider = new ListDivider(context);

        int color = ColorResources.resolveColor(context, Attrs.spinnerBorder);
        // The border color is stored on the divider and also tinted into its wrapped drawable; the
        // last item gets no divider.
        divider.color = color;
        divider.drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(divider.drawable);
        divider.drawable.setTint(color);
        divider.lastItemDecorated = false;

        commentsList.addItemDecoration(divider);

        // The adapter receives the final dialog width, which stays 0 if the window was null on a
        // first call.
        adapter = new CommentListAdapter(viewModel, dialogWidth);

        commentsList.setAdapter(adapter);

        scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 5);

        commentsList.addOnScrollListener(scrollListener);

        rootView = view;

        ad.setView(view);

        viewModel.stateData.observe(this, new ResultDispatcher(6, this));
        viewModel.errorData.observe(this, new CallbackDispatcher(12, this));

        return ad;
    }
}
