/*
 * Runs an OAuth authorization-code login with PKCE inside a WebView held by a ViewModel. The
 * constructor builds and configures the WebView and attaches the Chrome and view clients built
 * around this controller. It then loads the URL from buildAuthUrl, which also stores the verifier,
 * state and redirect URI on the controller. A failure during setup stores an error message and
 * calls finishWithError, which posts 4 to resultLiveData. finishWithError and finishLogin share
 * the finished flag, so only the first to run acts; both hand teardown to destroyWebView, which
 * onCleared also calls before pointing the context wrapper at the application.
 */
package unnamed;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.caldalia.vkvideoapp.Application;

public final class AuthWebViewController extends androidx.lifecycle.ViewModel {
   /**
    * Set inside the constructor's try; if parsing fails, the error path runs before any URL is
    * built.
    */
   public int clientId;
   public boolean destroyed;
   public boolean finished;
   public MutableContextWrapper contextWrapper;
   public String accessToken;
   public String authCode;
   public String codeVerifier;
   public String deviceId;
   public String errorMessage;
   /**
    * Observed result of the flow; finishWithError sets it to 4.
    */
   public final androidx.lifecycle.MutableLiveData resultLiveData;
   public String redirectUri;
   public int expiresIn;
   public String refreshToken;
   public String state;
   public String userId;
   /**
    * True in TV mode or on a TV device; the WebView's zoom support and built-in zoom controls are
    * then turned off.
    */
   public final boolean zoomDisabled;
   public AuthWebView webView;

   public AuthWebViewController(Context context) {
      ChromeClient chromeClient = new ChromeClient(this);
      AuthWebViewClient viewClient = new AuthWebViewClient(this);
      this.resultLiveData = new androidx.lifecycle.MutableLiveData();
      boolean zoomDisabled;
      if (!Application.tvMode && !AppUtils.isTvDevice()) {
         zoomDisabled = false;
      } else {
         zoomDisabled = true;
      }

      this.zoomDisabled = zoomDisabled;
      // The WebView is created on this wrapper rather than on the given context, so onCleared can
      // later swap its base context.
      this.contextWrapper = new MutableContextWrapper(context);

      try {
         // The client id is parsed inside the try, so a failure reaches finishWithError.
         this.clientId = Integer.parseInt(StringCipher.decrypt("TjMjKwlrLUMxeRM"));
         // Remote WebView debugging is on only when the app's debuggable flag is set.
         WebView.setWebContentsDebuggingEnabled((this.contextWrapper.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
         Context baseContext = this.contextWrapper;
         // Below API 23 the WebView is created with its own configuration context
         Context webViewContext = Build.VERSION.SDK_INT < 23 ? baseContext.createConfigurationContext(new Configuration()) : baseContext;
         this.webView = new AuthWebView(webViewContext, 0);
         // Colour 0 is transparent, and overscroll mode 2 is View.OVER_SCROLL_NEVER.
         this.webView.setBackgroundColor(0);
         this.webView.setVerticalScrollBarEnabled(false);
         this.webView.setOverScrollMode(2);
         this.webView.setWebChromeClient(chromeClient);
         this.webView.setWebViewClient(viewClient);
         this.webView.setOnKeyListener(new KeyListenerTask(1, this));
         CookieManager cookieManager = CookieManager.getInstance();
         cookieManager.setAcceptCookie(true);
         // Third-party cookies are enabled for this WebView only, while accepting cookies is a
         // process-wide CookieManager setting.
         cookieManager.setAcceptThirdPartyCookies(this.webView, true);

         WebSettings settings = this.webView.getSettings();
         if (this.zoomDisabled) {
            settings.setSupportZoom(false);
            settings.setBuiltInZoomControls(false);
         }

         settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
         settings.setJavaScriptEnabled(true);
         settings.setDomStorageEnabled(true);
         settings.setDatabaseEnabled(true);
         String userAgent = UserAgentHolder.userAgent;
         // When no user agent is stored yet, a fixed mobile Chrome string is used and stored in
         // UserAgentHolder, so later reads get the same value.
         if (userAgent == null) {
            userAgent = "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/130.0.0.0 Mobile Safari/537.36";
            UserAgentHolder.userAgent = "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/130.0.0.0 Mobile Safari/537.36";
         }

         settings.setUserAgentString(userAgent);
         // buildAuthUrl assigns codeVerifier, state and redirectUri, so those fields are set only
         // after this line runs.
         this.webView.loadUrl(this.buildAuthUrl(this.contextWrapper));
      } catch (Exception e) {
         // A missing WebView provider is recognised only from the exception message; every other
         // failure gets the unknown_error text.
         if (e.getMessage() != null && e.getMessage().contains("MissingWebViewPackageException")) {
            this.errorMessage = this.contextWrapper.getString(StringResourceIds.web_view_not_installed);
         } else {
            this.errorMessage = this.contextWrapper.getString(StringResourceIds.unknown_error);
         }

         // This runs from the constructor, so resultLiveData can already hold 4 when the ViewModel
         // is handed out.
         this.finishWithError();
      }

   }

   public final String buildAuthUrl(MutableContextWrapper wrapper) {
      // Each call makes a fresh 128-character verifier and a 32-character state, replacing the
      // earlier values.
      this.codeVerifier = AppUtils.randomString(128);
      MessageDigest digest;
      try {
         digest = MessageDigest.getInstance("SHA-256");
      } catch (NoSuchAlgorithmException e) {
         throw new RuntimeException(e);
      }

      // PKCE code challenge: URL-safe, unpadded Base64 of the verifier's SHA-256 hash
      digest.update(this.codeVerifier.getBytes(StandardCharsets.ISO_8859_1));
      // Flag 11 is URL_SAFE (8) plus NO_WRAP (2) plus NO_PADDING (1), so the 32-byte digest
      // becomes a 43-character string with no line break and no trailing '='.
      String codeChallenge = Base64.encodeToString(digest.digest(), 11);
      this.state = AppUtils.randomString(32);
      this.redirectUri = MainThread.buildUrl("oauth", "/blank.html", true);
      int langId;
      // Language id 0 is sent for Russian and 3 for any other language.
      if ("ru".equals(Application.language)) {
         langId = 0;
      } else {
         langId = 3;
      }

      String scheme;
      if (AppUtils.isDarkTheme(wrapper)) {
         scheme = "space_gray";
      } else {
         scheme = "bright_light";
      }

      // Parameters are joined by plain concatenation in a fixed order, with redirect_uri last.
      String url = BundleFactory.newBuilder(MainThread.buildUrl("id", "/authorize", true), "?state=").append(this.state).toString();
      url = StringConcat.concat(url, "&response_type=code");
      url = StringConcat.concat(url, "&code_challenge=", codeChallenge);
      url = StringConcat.concat(url, "&code_challenge_method=S256");
      url = BundleFactory.newBuilder(url, "&client_id=").append(this.clientId).toString() + "&lang_id=" + langId;
      url = StringConcat.concat(url, "&scheme=", scheme);
      url = StringConcat.concat(url, "&scope=video,friends,groups,wall");
      url = StringConcat.concat(url, "&prompt=login");
      return BundleFactory.newBuilder(url, "&redirect_uri=").append(this.redirectUri).toString();
   }

   public final void finishWithError() {
      // The finished guard makes a second call, or a call after finishLogin, do nothing.
      if (!this.finished) {
         this.finished = true;
         // A message already set by the caller is kept; only a null message falls back to
         // unexpected_error.
         if (this.errorMessage == null) {
            this.errorMessage = Application.instance.getString(StringResourceIds.unexpected_error);
         }

         WebView view = this.webView;
         if (view != null) {
            view.stopLoading();
         }

         this.destroyWebView();
         // LiveData.setValue must run on the main thread, so callers of this method must run there
         // as well.
         this.resultLiveData.setValue(4);
      }

   }

   public final void destroyWebView() {
      // The destroyed flag means the TaskRunnable is posted to the main looper only once, even
      // though both finish methods and onCleared call this.
      if (!this.destroyed) {
         this.destroyed = true;
         if (this.webView != null) {
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(25, this));
         }
      }

   }

   @Override
   public final void onCleared() {
      this.destroyWebView();
      MutableContextWrapper wrapper = this.contextWrapper;
      if (wrapper != null) {
         // Pointing the wrapper at the application context drops its reference to the context
         // given to the constructor; nulling it makes this step run once.
         wrapper.setBaseContext(Application.instance);
         this.contextWrapper = null;
      }
   }

   /**
    * Ends the login once the tokens were read from the final page (TokenCallback): the WebView is
    * stopped and torn down like on an error, but no error is reported.
    */
   public final void finishLogin() {
      // Sets the same finished flag as finishWithError, so an error reported afterwards is
      // ignored.
      if (!this.finished) {
         this.finished = true;
         WebView view = this.webView;
         if (view != null) {
            view.stopLoading();
         }
         this.destroyWebView();
      }
   }

   /**
    * Set once the tokens were taken from the final page, so finishLogin runs once.
    */
   public boolean completed;
}
