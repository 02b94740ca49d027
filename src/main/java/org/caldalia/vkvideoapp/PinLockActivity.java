package org.caldalia.vkvideoapp;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;

import java.util.concurrent.Executor;

import unnamed.PinLockResultTask;
import unnamed.AuthenticationCompat;
import unnamed.DbUtils;
import unnamed.PinListener;
import unnamed.ViewIds;
import unnamed.StringResourceIds;
import unnamed.ErrorInfo;
import unnamed.LocaleHelper;
import unnamed.PromptStrings;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.MainExecutors;
import unnamed.BoolRes;
import unnamed.BackPressCallback;
import unnamed.PromptInfo;
import unnamed.AppUtils;
import unnamed.HandlerExecutor;
import unnamed.FragmentResultListener;
import unnamed.CueList;
import unnamed.FragmentTransactionBuilder;
import unnamed.WeakRunnable;
import unnamed.Account2;
import unnamed.LayoutRes;
import unnamed.SourceDialogFragment;
import unnamed.RetryDialog;
import unnamed.ClickDispatcher;

/**
 * Pin lock activity.
 */
public class PinLockActivity extends AppCompatActivity {

    /**
     * All of these are cleared in onDestroy().
     */
    public FragmentResultListener biometricController;
    public PinLockView pinLockView;
    public TextView pinLockText;
    public PinListener pinListener = new PinListener(this);
    public PromptInfo promptInfo;

    private static final String ADD = "add";

    /**
     * The Event.
     */
    public String event = "";

    /**
     * The Backpressed callback.
     */
    public final BackPressCallback backPressedCallback = new BackPressCallback(2, this);

    @Override
    public final void attachBaseContext(final Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate must still be called before finish(). Passing null restores no saved
        // state.
        if (AppUtils.shouldFinish()) {
            super.onCreate(null);
            finish();
        } else {
            super.onCreate(savedInstanceState);
            getOnBackPressedDispatcher().a(this, backPressedCallback);
            // No orientation is requested on API 26. Elsewhere, -1 (unspecified) lets tablets and
            // rotation-enabled setups turn, and all others are held in portrait.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
                setRequestedOrientation(getResources().getBoolean(BoolRes.isTablet) || AppUtils.allowRotation() ? -1 : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            setContentView(LayoutRes.activity_pinlock);

            pinLockView = findViewById(ViewIds.pin_lock_view);
            IndicatorDots indicatorDots = findViewById(ViewIds.indicator_dots);
            pinLockView.attachIndicatorDots(indicatorDots);
            pinLockView.setPinLockListener(pinListener);

            pinLockText = findViewById(ViewIds.pin_lock_text);

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // With no extra, event stays "", which maps to -1 and finishes.
                event = (bundle).getString("event", "");
            }

            int eventType;
            String eventName = event;
            switch (eventName) {
                case "add":
                    eventType = 0;
                    break;
                case "remove":
                    eventType = 1;
                    break;
                case "unlock":
                    eventType = 2;
                    break;
                default:
                    eventType = -1;
                    break;
            }

            switch (eventType) {
                case 0:
                    // When adding while a PIN already exists, the current one is asked for first.
                    if (!TextUtils.isEmpty(Account2.current.pinCode)) {
                        pinLockText.setText(StringResourceIds.current_pin_code);
                    }
                    break;
                case 1:
                    pinLockText.setText(StringResourceIds.current_pin_code);
                    break;
                case 2:
                    View forgotView = findViewById(ViewIds.pin_lock_forgot);
                    forgotView.setVisibility(View.VISIBLE);
                    forgotView.setOnClickListener(new ClickDispatcher(17, this));
                    break;
                default:
                    // finish() does not end onCreate, so the biometric setup below still runs.
                    finish();
                    break;
            }
            // The biometric prompt is prepared only on API 27+ and only when E() returns 0.
            if (Build.VERSION.SDK_INT >= 27 && new CueList(new AuthenticationCompat(this)).E() == 0) {

                String title = getString(StringResourceIds.app_unlock);
                String subtitle = getString(StringResourceIds.use_your_fingerprint);
                String negativeButtonText = getString(StringResourceIds.use_pin_code);

                // A blank title or negative-button text, or DbUtils.w(0) returning false, throws
                // from onCreate.
                if (TextUtils.isEmpty(title)) {
                    throw new IllegalArgumentException("Title must be set and non-empty.");
                } else if (!DbUtils.w(0)) {
                    throw new IllegalArgumentException(
                            "Authenticator combination is unsupported on API "
                                    + Build.VERSION.SDK_INT
                                    + ": "
                                    + String.valueOf(0));
                } else if (TextUtils.isEmpty(negativeButtonText)) {
                    throw new IllegalArgumentException(
                            "Negative text must be set and non-empty.");
                }
                TextUtils.isEmpty(negativeButtonText);
                promptInfo = new PromptInfo(title, subtitle, negativeButtonText, 6);
                // On API 28+ MainExecutors supplies the executor. Older releases post to a Handler
                // on the main looper.
                Executor executor = Build.VERSION.SDK_INT >= 28
                        ? MainExecutors.a(this) : new HandlerExecutor(new Handler(getMainLooper()), 3);

                PinLockResultTask taskRunner = new PinLockResultTask(this);
                FragmentResultListener controller = new FragmentResultListener(10);
                if (executor == null) {
                    throw new IllegalArgumentException("Executor must not be null.");
                } else {
                    SourceDialogFragment dialogFragment = h();
                    PromptInfo viewModelProvider = new PromptInfo(this);
                    ErrorInfo viewModel = (ErrorInfo) viewModelProvider.r(ErrorInfo.class);
                    controller.c = dialogFragment;
                    viewModel.d = executor;
                    viewModel.e = taskRunner;
                    biometricController = controller;
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (pinListener != null) {
            pinListener = null;
        }
        pinLockView = null;
        pinLockText = null;
        biometricController = null;
        promptInfo = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A prompt fragment that is already present gets h0(3) on pause. onResume builds or reuses
        // it again.
        if (biometricController != null) {
            SourceDialogFragment biometricFragment = (SourceDialogFragment) biometricController.c;
            if (biometricFragment != null) {
                RetryDialog retryDialog = (RetryDialog) biometricFragment.C("androidx.biometric.BiometricFragment");
                if (retryDialog != null) {
                    retryDialog.h0(3);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // No biometric prompt when adding a PIN, so the new PIN must be typed.
        if (!(event.equals(ADD))) {
            if (biometricController != null) {
                PromptInfo promptInfo = this.promptInfo;
                if (promptInfo == null) {
                    throw new IllegalArgumentException("PromptInfo cannot be null.");
                }

                SourceDialogFragment biometricFragment = (SourceDialogFragment) biometricController.c;
                // The prompt is shown only when N() is false.
                if (biometricFragment != null && !biometricFragment.N()) {
                    SourceDialogFragment fragmentManager = (SourceDialogFragment) biometricController.c;
                    RetryDialog biometricFragment1 = (RetryDialog) fragmentManager.C("androidx.biometric.BiometricFragment");
                    if (biometricFragment1 == null) {
                        // The fragment is created once, then committed and executed at once so the
                        // lookup by tag finds it on the next resume.
                        biometricFragment1 = new RetryDialog();
                        // Add the biometric fragment and commit it immediately
                        FragmentTransactionBuilder fragmentTransaction = new FragmentTransactionBuilder(fragmentManager);
                        fragmentTransaction.f(0, biometricFragment1, "androidx.biometric.BiometricFragment", 1);
                        fragmentTransaction.e(true);
                        fragmentManager.y(true);
                        fragmentManager.D();
                    }

                    BaseActivity activity = biometricFragment1.i();
                    // If i() returns null, nothing is shown on this resume.
                    if (activity != null) {
                        ErrorInfo viewModel = biometricFragment1.Z;
                        viewModel.f = promptInfo;
                        viewModel.g = null;
                        if (biometricFragment1.k0()) {
                            biometricFragment1.Z.k = biometricFragment1.w(PromptStrings.confirm_device_credential_password);
                        } else {
                            biometricFragment1.Z.k = null;
                        }
                        // k0() false gives 0, which takes the else path.
                        int authenticators = biometricFragment1.k0() ? new CueList(new AuthenticationCompat(activity)).E() : 0;
                        if (authenticators != 0) {
                            biometricFragment1.Z.n = true;
                            biometricFragment1.m0();
                        } else {
                            if (biometricFragment1.Z.p) {
                                WeakRunnable r = new WeakRunnable(biometricFragment1);
                                // With p set, the prompt is started 600 ms later through a
                                // WeakRunnable instead of calling q0() now.
                                biometricFragment1.Y.postDelayed(r, 600L);
                            } else {
                                biometricFragment1.q0();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shake error.
     */
    public static void shakeError(PinLockActivity pinLockActivity) {
        // The offsets shrink from 25 to 0 over 200 ms, so the text ends back at its resting place.
        ObjectAnimator.ofFloat(pinLockActivity.pinLockText, View.TRANSLATION_X, 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f)
                .setDuration(200).start();
    }

    public final void setPinCodeResult(String pinCode) {
        Account2 personalData = Account2.current;
        int message;

        // A null pinCode clears the PIN, but pinCodeSet is left as it was.
        if (pinCode != null) {
            personalData.pinCode = pinCode;
            personalData.pinCodeSet = true;
            message = StringResourceIds.pin_code_enabled;
        } else {
            personalData.pinCode = null;
            message = StringResourceIds.pin_code_disabled;
        }

        personalData.save(false);
        Intent intent = new Intent();
        intent.putExtra("pin_changed", true);
        intent.putExtra("message", message);
        // -1 is RESULT_OK. The caller gets the changed flag and the string id of the message to
        // show.
        setResult(-1, intent);
        finish();
    }
}
