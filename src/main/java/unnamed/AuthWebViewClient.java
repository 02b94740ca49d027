/*
 * Drives a sign-in flow inside a WebView, reporting progress through the controller's
 * resultLiveData and ending it with finishWithError on failures. onPageStarted hides the site's
 * app-to-web modal. When a URL carries code=, it checks state against the controller, rotates
 * state and posts the token exchange form. onPageFinished may inject a D-pad focus helper, then
 * reads the first pre element's HTML into pageContentCallback. Both URL-override callbacks route
 * through handleExternalUrl. All page handling stops once the controller's finished flag is set.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.nio.charset.StandardCharsets;

/* Auth redirect handler and handling of external links */
public final class AuthWebViewClient extends WebViewClient
{
	/**
	 * Receives the string result of the script that reads the page's first pre element.
	 */
	public final TokenCallback pageContentCallback = new TokenCallback(0, this);

	public final AuthWebViewController auth;

	/* Flag to track a successful authorization from the site */
	public boolean authRedirectPending;

	public AuthWebViewClient(AuthWebViewController t)
	{
		super();
		auth = t;
	}

  	/* Returns true when the URL must not be loaded in the WebView; intent: and market: links are started externally */
	public static boolean handleExternalUrl(final WebView view, final String url)
	{
		final Context context = view.getContext();
		if (url.startsWith("intent://") || url.startsWith("market://"))
		{
			try
			{
				final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				// Clearing the component and selector means the parsed URI cannot name an explicit
				// target; resolution goes only through implicit matching with the BROWSABLE
				// category.
				intent.setComponent(null);
				intent.setSelector(null);
				// NEW_TASK lets startActivity work when the view's context is not an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try { context.startActivity(intent); } catch (Exception e) {
					// If no app handles the intent, the browser_fallback_url extra is opened in a
					// browser; otherwise the original error is shown.
					final String fallback = intent.getStringExtra("browser_fallback_url");
					if (fallback != null) {
						try {
							final Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(fallback));
							browser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(browser);
						} catch (Exception e2) {
							AppUtils.showError(context, e2);
						}
					} else AppUtils.showError(context, e);
				}
				// Returns true whether or not the launch succeeded; false only when parseUri
				// throws, which leaves the URL to the WebView.
				return true;
			} catch (Exception ignored) { return false; }
		}
		if (!url.startsWith("https://")
		    || (!url.contains(".vk.com") && !url.contains(".vk.ru") && !url.contains("companion-site.example")))
		{
			return true;
		}
		// Privacy and terms pages on allowed hosts are opened outside the WebView instead of
		// inline.
		if (url.contains("/privacy") || url.contains("/terms"))
		{
			AppUtils.openUrl(view.getContext(), url, null, false);
			return true;
		}
		// False lets the WebView load the URL itself.
		return false;
	}

	/* Content of the final redirect after authorization */
	@Override
	public void onPageFinished(final WebView view, final String url)
	{
		super.onPageFinished(view, url);
		// Skipped after the controller has finished and for the intent: and market: schemes, which
		// are never loaded as pages.
		if (!auth.finished && url != null && !url.startsWith("intent://") && !url.startsWith("market://"))
		{
			/* Show the browser only if no redirection to the app has been started */
            if (!authRedirectPending) auth.resultLiveData.setValue(2);
            /* Focus handling for D-pad navigation on TV screens */
			if (auth.zoomDisabled) view.evaluateJavascript("(function() { " +
				" if (window._tvAuthFixed) return; " +
				" window._tvAuthFixed = true; " +
				// 2. Усиливаем рамки фокуса (через обычные строки без блоков кода)
				" var style = document.createElement('style'); " +
                " style.innerHTML = '*:focus { outline: 4px solid #0077FF !important; outline-offset: 1px !important; }'; " +
                " document.head.appendChild(style); " +
				// 3. Функция-"спасатель" фокуса (для DPad/TV)
				" function rescueFocus() { " +
				"   var active = document.activeElement; " +
                "   if (active && active !== document.body && active !== document.documentElement) { return; } " +
				"   var modal = document.querySelector('.vkuiModalPage, [role=\"dialog\"], .vkuiPopoutRoot'); " +
				"   var root = modal || document; " +
				"   /* Совместимый поиск элементов (без Array.from) */ " +
                "   var nodeList = root.querySelectorAll('input:not([type=hidden]), button, a, [role=\"button\"], [tabindex=\"0\"]'); " +
                "   var all = []; " +
				"   for (var i = 0; i < nodeList.length; i++) { " +
				"     var el = nodeList[i]; " +
				"     if (el.offsetWidth > 0 && el.offsetHeight > 0) { all.push(el); } " +
				"   } " +
				"   if (all.length > 0) { " +
				"     var target = all[0]; " +
				"     /* Ищем инпут через обычный цикл для совместимости */ " +
				"     for (var j = 0; j < all.length; j++) { " +
                "       var item = all[j]; " +
                "       if (item.tagName === 'INPUT' && (item.type === 'text' || item.type === 'tel' || item.type === 'password')) { " +
                "         target = item; break; " +
				"       } " +
				"     } " +
				"     target.focus(); " +
				"   } " +
				" } " +
				// 4. Отслеживаем изменения DOM (MutationObserver поддерживается с API 19 / Chromium 33+)
				" var observer = new MutationObserver(function() { setTimeout(rescueFocus, 500); }); " +
                " observer.observe(document.body, { childList: true, subtree: true }); " +
                // 5. Перехват клавиш DPad (37-40) - современный addEventListener
                " document.addEventListener('keydown', function(e) { " +
                "   var code = e.keyCode || e.which; " +
                "   if (code >= 37 && code <= 40) { setTimeout(rescueFocus, 150); } " +
				" }); " +
				// 6. Первый запуск
				" setTimeout(rescueFocus, 1000); " +
                "})();", null);
			/* To receive a token or an error code */
			view.evaluateJavascript("(function() {return document.body.getElementsByTagName('pre')[0].innerHTML;})();", pageContentCallback);
		}
	}

	@Override
	public void onPageStarted(final WebView view, final String url, final Bitmap favIcon)
	{
		super.onPageStarted(view, url, favIcon);
		final androidx.lifecycle.MutableLiveData liveData = auth.resultLiveData;
		if (!auth.finished && url != null && !url.startsWith("intent://") && !url.startsWith("market://"))
		{
			/* Suppresses the app-to-web modal of the site */
			view.evaluateJavascript("(function() {let key = 'dont_show_app_to_web_modal';\n" +
                                        "let storage = window.localStorage;\n" +
                                        "let item = storage.getItem(key);\n" +
                                        "if (item === undefined || item === null || item == 0) {\n" +
                                        "storage.setItem(key, 1);\n" +
                                        "}})();", null);
			/* Authorization code received */
			if (url.contains("code="))
			{
				// The flag stops onPageFinished from posting 2 while the token exchange is
				// running.
				authRedirectPending = true;
				liveData.setValue(1);
				// Clearing history keeps back navigation in the WebView from returning to earlier
				// sign-in pages.
				view.clearHistory();
				final Uri uri = Uri.parse(url);
				final String authCode = uri.getQueryParameter("code");
				auth.deviceId = uri.getQueryParameter("device_id");
				final String state = uri.getQueryParameter("state");
				// A missing or mismatched state aborts the flow through finishWithError instead of
				// exchanging the code.
				if (state != null && state.equals(auth.state))
				{
					// state is rotated before the body is built, so the new value is sent and the
					// old one no longer matches later redirects.
					auth.state = AppUtils.randomString(32);
					final StringBuilder post = new StringBuilder("client_id=");
					post.append(auth.clientId)
						.append("&grant_type=authorization_code&code_verifier=")
						.append(auth.codeVerifier)
						.append("&device_id=");
					// The body ends up as
					// client_id=..&grant_type=authorization_code&code_verifier=..&device_id=D&code=C&state=S&redirect_uri=R.
					CommonUtils2.appendStrings(post, auth.deviceId, "&code=", authCode, "&state=");
					post.append(auth.state)
						.append("&redirect_uri=").append(auth.redirectUri);
					final String postData = post.toString();
					// postUrl sends the form body as UTF-8 bytes to the URL built for the "id"
					// host and /oauth2/auth.
					view.postUrl(MainThread.buildUrl("id", "/oauth2/auth", true),
						postData
							.getBytes(StandardCharsets.UTF_8));
					return;
				}
				auth.finishWithError();
				return;
			}
			/* Authorization endpoint reached */
			if (url.equals("https://id.vk.com/oauth2/auth") || url.equals("https://id.vk.ru/oauth2/auth"))
			{
				// Arriving at the endpoint directly is treated like a code redirect, except that
				// no exchange is posted.
				authRedirectPending = true;
				liveData.setValue(1);
				view.clearHistory();
				return;
			}
			// Any other page clears the flag, so onPageFinished will post 2 for it.
			authRedirectPending = false;
		}
	}

	@Override
	public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);
		// The legacy callback only acts below API 23, and only while the WebView is hidden (GONE).
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
			if (view.getVisibility() == View.GONE) auth.finishWithError();
	}

	@Override
	public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error)
	{
		super.onReceivedError(view, request, error);
		// Only main-frame failures end the flow; subresource errors and code -1
		// (WebViewClient.ERROR_UNKNOWN) are ignored.
		if (request.isForMainFrame() && error.getErrorCode() != -1) auth.finishWithError();
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url)
	{
		// From API 24 the WebView calls the request-based overload, so this one returns false
		// there.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return handleExternalUrl(view, url);
		return false;
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request)
	{
		final String url = request.getUrl().toString();
		if (handleExternalUrl(view, url)) return true;
		return super.shouldOverrideUrlLoading(view, request);
	}
}
