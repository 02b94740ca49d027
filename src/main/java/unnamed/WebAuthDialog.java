/*
 * A dialog fragment that shows a WebView owned by an AuthWebViewController view model, so the page
 * survives view recreation. onCreate obtains the view model and rebases its context wrapper onto
 * the current context. onCreateView attaches the view model's WebView and onDestroyView detaches
 * it. onViewCreated observes the view model's result. onCreateDialog tints the system bars when
 * dark mode is off.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.caldalia.vkvideoapp.Application;
import androidx.lifecycle.ViewModelProvider;
import androidx.core.view.WindowInsetsControllerCompat;

public class WebAuthDialog extends DialogFragment {

    /**
     * The argument key that newInstance writes and that onCreate reads back for the view model
     * factory.
     */
    public final static String KEY_PROMPT = "prompt";
    public final static int PROMPT_DEFAULT = 0;

    public AuthWebViewController viewModel;

    public ProgressBar progressBar;
    public FrameLayout webLayout;

    /**
     * Create the dialog through this method rather than the constructor. onCreate calls
     * getArguments().getInt, which needs the bundle set here.
     */
    public static WebAuthDialog newInstance() {
        WebAuthDialog authDialog = new WebAuthDialog();

        Bundle args = new Bundle();
        args.putInt(KEY_PROMPT, PROMPT_DEFAULT);
        authDialog.setArguments(args);

        authDialog.setStyle(DialogFragment.STYLE_NORMAL, StyleRes.AppTheme);
        return authDialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen(WebAuthDialog.class.getSimpleName());

        int prompt = getArguments().getInt(KEY_PROMPT);

        AuthViewModelFactory factory = new AuthViewModelFactory(Application.instance, prompt);
        // ViewModelProvider hands back the existing instance after a configuration change, so the
        // factory and its prompt only take effect when the view model is first created.
        viewModel = (AuthWebViewController) new ViewModelProvider(this, factory).get(AuthWebViewController.class);
        Context context = requireContext();
        MutableContextWrapper contextWrapper = viewModel.contextWrapper;
        // Rebasing the wrapper on every onCreate points the view model's context at this
        // fragment's current context instead of an earlier one.
        if (contextWrapper != null) {
            contextWrapper.setBaseContext(context);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.dialog_webview, container, false);
        root.setBackgroundColor(getResources().getColor(AttrRes.webViewBg));

        progressBar = root.findViewById(ViewIds.progress);
        webLayout = root.findViewById(ViewIds.web_layout);
        // The WebView is re-added at index 0 each time the view is rebuilt, so it is drawn beneath
        // the layout's other children, such as the progress bar.
        if (viewModel.webView != null) {
            webLayout.addView(viewModel.webView, 0);
        }
        return root;
    }

    @Override
    public final void onDestroyView() {
        // The WebView must leave webLayout before the view goes away. Otherwise adding it to the
        // next layout would throw, because it would still have a parent.
        if (webLayout != null) {
            webLayout.removeView(viewModel.webView);
        }

        // Clearing these leaves the fragment holding no views after its view is destroyed.
        progressBar = null;
        webLayout = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Using the view lifecycle owner stops delivery once the view is destroyed and avoids
        // stacking observers when the view is recreated.
        viewModel.resultLiveData.observe(getViewLifecycleOwner(), new CallbackAdapter(19, this));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Context context = requireContext();

        // In dark mode the default bar colors are kept.
        if (!AppUtils.isDarkMode(context)) {
            boolean isSDK26 = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O;
            // From API 26 the bars take the resolved theme color; on earlier levels they are black
            // and keep their default icons.
            int navBarColor = isSDK26 ? ColorResources.resolveColor(context, AttrRes.whiteGray) : Color.BLACK;

            Window window = dialog.getWindow();
            if (window != null) {
                window.setStatusBarColor(navBarColor);
                window.setNavigationBarColor(navBarColor);

                if (isSDK26) {
                    // A light bar color turns on light appearance, which gives dark icons on both
                    // bars.
                    boolean isWhite = AppUtils.isLightColor(navBarColor);
                    View decorView = window.getDecorView();
                    WindowInsetsControllerCompat navBarController = new WindowInsetsControllerCompat(window, decorView);

                    navBarController.setAppearanceLightStatusBars(isWhite);
                    navBarController.setAppearanceLightNavigationBars(isWhite);
                }
            }
        }

        return dialog;
    }

}
