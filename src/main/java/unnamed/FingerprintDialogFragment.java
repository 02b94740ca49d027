/*
 * Shows a fingerprint prompt dialog driven by a model taken from a holder built on the hosting
 * activity. onCreate gets that model, creates its dialog-state and help-message live data if
 * absent and observes both, then resolves the error and hint colors. onCreateDialog fills the
 * title, subtitle, description and negative button from the model. onResume resets the dialog
 * state and posts the touch-sensor hint, and onPause drops pending handler work. Cancelling the
 * dialog posts TRUE to the model's cancel flag.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.appcompat.app.AlertDialog;

public class FingerprintDialogFragment extends DialogFragment {
   /**
    * Runs queued UI work on the main thread. onPause removes everything queued here.
    */
   public final Handler mainHandler = new Handler(Looper.getMainLooper());
   public final TaskRunnable hideErrorRunnable = new TaskRunnable(23, this);
   public ErrorInfo viewModel;
   public int errorColor;
   public int hintColor;
   public ImageView iconView;
   public TextView errorView;

   public FingerprintDialogFragment() {
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      FragmentActivity activity = this.getActivity();
      // viewModel is set only when an activity is attached. onResume, onCreateDialog and onCancel
      // all dereference it.
      if (activity != null) {
         ErrorInfo model = (ErrorInfo)(new ModelHolder(activity)).get(ErrorInfo.class);
         this.viewModel = model;
         // Created here if absent so that observe has a non-null target.
         if (model.dialogState == null) {
            model.dialogState = new MutableLiveData();
         }

         model.dialogState.observe(this, new ScopedFragmentResultListener(23, this));
         ErrorInfo current = this.viewModel;
         if (current.helpMessage == null) {
            current.helpMessage = new MutableLiveData();
         }

         current.helpMessage.observe(this, new ActionDispatcher2(20, this));
      }

      // From API 26 the error color comes from a theme attribute. Before that it is read from a
      // color resource, or is 0 when there is no context.
      if (Build.VERSION.SDK_INT >= 26) {
         this.errorColor = this.resolveColorAttr(ErrorColorProvider.getErrorColor());
      } else {
         Context context = this.getContext();
         this.errorColor = context != null ? ColorResources.getColor(context, BiometricColors.biometric_error_color) : 0;
      }

      // Theme's secondary text color, or 0 when the fragment has no context or activity.
      this.hintColor = this.resolveColorAttr(android.R.attr.textColorSecondary);
   }

   @Override
   public final void onPause() {
      this.called = true;
      // A null token removes every pending callback and message, so nothing queued runs while
      // paused.
      this.mainHandler.removeCallbacksAndMessages(null);
   }

   @Override
   public final void onResume() {
      this.called = true;
      ErrorInfo model = this.viewModel;
      // Cleared to 0 before the state is set to 1, on every resume.
      model.previousState = 0;
      model.setDialogState(1);
      this.viewModel.setHelpMessage(this.getString(BiometricStrings.fingerprint_dialog_touch_sensor));
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
      ModelHolder promptInfo = this.viewModel.promptInfo;
      Object title;
      if (promptInfo != null) {
         title = promptInfo.title;
      } else {
         title = null;
      }

      // The title is null when the model has no prompt info.
      builder.setTitle((CharSequence)title);
      View view = LayoutInflater.from(builder.getContext()).inflate(BiometricLayouts.fingerprint_dialog_layout, null);
      TextView subtitleView = (TextView)view.findViewById(BiometricViewIds.fingerprint_subtitle);
      if (subtitleView != null) {
         ModelHolder subtitleInfo = this.viewModel.promptInfo;
         CharSequence subtitle;
         if (subtitleInfo != null) {
            subtitle = (CharSequence)subtitleInfo.subtitle;
         } else {
            subtitle = null;
         }

         // Visibility 8 is GONE and 0 is VISIBLE, so a null or empty subtitle hides the view and
         // it takes no space.
         if (TextUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(8);
         } else {
            subtitleView.setVisibility(0);
            subtitleView.setText(subtitle);
         }
      }

      TextView descriptionView = (TextView)view.findViewById(BiometricViewIds.fingerprint_description);
      if (descriptionView != null) {
         this.viewModel.getClass();
         // isEmpty(null) is always true, so the description view is always hidden.
         if (TextUtils.isEmpty(null)) {
            descriptionView.setVisibility(8);
         } else {
            descriptionView.setVisibility(0);
            descriptionView.setText(null);
         }
      }

      this.iconView = (ImageView)view.findViewById(BiometricViewIds.fingerprint_icon);
      this.errorView = (TextView)view.findViewById(BiometricViewIds.fingerprint_error);
      CharSequence negativeText = null;
      // When device credential is allowed, the button shows the password text. Otherwise it uses
      // the model's explicit text, then the prompt's negative text, then an empty string. With no
      // prompt info at all it stays null.
      if (DbUtils.isCredentialAllowed(this.viewModel.getAuthenticators())) {
         negativeText = this.getString(BiometricStrings.confirm_device_credential_password);
      } else {
         ErrorInfo model = this.viewModel;
         String buttonText = model.negativeButtonText;
         if (buttonText != null) {
            negativeText = buttonText;
         } else {
            ModelHolder info = model.promptInfo;
            if (info != null) {
               negativeText = (CharSequence)info.negativeText;
               if (negativeText == null) {
                  negativeText = "";
               }
            }
         }
      }

      ButtonClickListener negativeListener = new ButtonClickListener(10, this);
      builder.setNegativeButton(negativeText, negativeListener);
      builder.setView(view);
      Dialog dialog = builder.create();
      // Touches outside the dialog do not cancel it.
      dialog.setCanceledOnTouchOutside(false);
      return dialog;
   }

   /**
    * Resolves attr in the fragment's theme, then uses the resolved data as a style resource id and
    * reads the same attribute from it through the activity. It returns 0 when detached or when the
    * color is absent.
    */
   public final int resolveColorAttr(int attr) {
      Context context = this.getContext();
      Context activity = this.getActivity();
      if (context != null && activity != null) {
         TypedValue value = new TypedValue();
         context.getTheme().resolveAttribute(attr, value, true);
         TypedArray array = activity.obtainStyledAttributes(value.data, new int[]{attr});
         int color = array.getColor(0, 0);
         // The TypedArray must be recycled once the color has been read.
         array.recycle();
         return color;
      }

      return 0;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      ErrorInfo model = this.viewModel;
      if (model.cancelPending == null) {
         model.cancelPending = new MutableLiveData();
      }

      // cancelPending is created first if absent, then set to TRUE.
      ErrorInfo.updateValue(model.cancelPending, Boolean.TRUE);
   }
}
