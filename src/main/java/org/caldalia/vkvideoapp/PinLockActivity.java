/*
 * Shows a PIN-pad screen in one of three modes taken from the "event" extra: add, remove or
 * unlock. Any other value closes the screen. PinListener receives the digits entered, and
 * shakeError and setPinCodeResult are what it and the other helpers can call back into. On API 27+
 * with usable biometrics, a BiometricPrompt is built in onCreate, shown in onResume unless the
 * mode is add, and cancelled in onPause. setPinCodeResult stores or clears the PIN on
 * Account2.current, saves it and finishes with RESULT_OK and extras describing the change.
 */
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
import unnamed.PinListener;
import unnamed.ViewIds;
import unnamed.StringResourceIds;
import unnamed.LocaleHelper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import unnamed.BoolRes;
import unnamed.BackPressCallback;
import androidx.biometric.BiometricPrompt;
import unnamed.AppUtils;
import androidx.biometric.BiometricManager;
import unnamed.Account2;
import unnamed.LayoutRes;
import unnamed.ClickDispatcher;

/**
 * Pin lock activity.
 */
public class PinLockActivity extends AppCompatActivity {

    /**
     * These fields are public, and the helper objects built with this activity receive it.
     */
    public BiometricPrompt biometricController;
    public PinLockView pinLockView;
    public TextView pinLockText;
    public PinListener pinListener = new PinListener(this);
    public BiometricPrompt.PromptInfo promptInfo;

    /**
     * Only this mode skips the biometric prompt in onResume.
     */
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
        // super.onCreate must still run before finish(); passing null stops saved state from being
        // restored into a screen that closes at once.
        if (AppUtils.shouldFinish()) {
            super.onCreate(null);
            finish();
        } else {
            super.onCreate(savedInstanceState);
            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
            // On API 26 no orientation is requested. Elsewhere -1 (unspecified) allows rotation on
            // tablets or when allowed, and other devices are fixed to portrait.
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
                // Without extras, event stays "", which maps to -1 below and finishes the
                // activity.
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
                    // The label asks for the current PIN only when one already exists; a
                    // first-time add keeps the layout's default text.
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
                    // finish() does not return, so the biometric setup below still runs for an
                    // unknown event.
                    finish();
                    break;
            }
            // The biometric prompt is prepared only on API 27+ and only when canAuthenticate()
            // returns 0.
            if (Build.VERSION.SDK_INT >= 27 && BiometricManager.from(this).canAuthenticate() == 0) {

                String title = getString(StringResourceIds.app_unlock);
                String subtitle = getString(StringResourceIds.use_your_fingerprint);
                String negativeButtonText = getString(StringResourceIds.use_pin_code);

                // A blank title or negative-button text throws from onCreate.
                promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle(title).setSubtitle(subtitle)
                        .setNegativeButtonText(negativeButtonText).build();
                // On API 28+ the context's main executor is used. Older releases post to a Handler
                // on the main looper.
                Executor executor = ContextCompat.getMainExecutor(this);

                PinLockResultTask taskRunner = new PinLockResultTask(this);
                biometricController = new BiometricPrompt(this, executor, taskRunner);
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (pinListener != null) {
            // The listener and views are dropped so that late callbacks holding them find null.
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
        // A prompt that is already showing is cancelled on pause. onResume builds or reuses it
        // again.
        if (biometricController != null) {
            biometricController.cancelAuthentication();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // event is never null here: it starts as "" and getString is given "" as its default.
        if (!(event.equals(ADD))) {
            if (biometricController != null) {
                // A null promptInfo throws. The prompt is shown only while the fragment manager's
                // state is not saved.
                biometricController.authenticate(promptInfo);
            }
        }
    }

    /**
     * Shake error.
     */
    public static void shakeError(PinLockActivity pinLockActivity) {
        // Ten keyframes over 200 ms move the label in pixels, with the swing shrinking from 25 to
        // 15 to 6 before it settles back at 0.
        ObjectAnimator.ofFloat(pinLockActivity.pinLockText, View.TRANSLATION_X, 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f)
                .setDuration(200).start();
    }

    public final void setPinCodeResult(String pinCode) {
        Account2 personalData = Account2.current;
        int message;

        // A null pinCode disables the lock. pinCodeSet is only ever set to true here, and clearing
        // the PIN leaves it as it was.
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
        // -1 is RESULT_OK; "message" carries the string resource id, so the caller can show which
        // change was made.
        setResult(-1, intent);
        finish();
    }
}
