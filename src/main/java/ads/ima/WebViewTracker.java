/*
 * Watches the ad container for WebView children and keeps the most recently added one, so
 * requestAds can remove it before the next request. On API level 16 each added WebView is switched
 * to software rendering. The reference is cleared when that view leaves the container.
 */
package ads.ima;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebViewTracker implements ViewGroup.OnHierarchyChangeListener {

  private WebView webView;
  private final ViewGroup container;

  public WebViewTracker(ViewGroup container) {
    this.container = container;
  }

  public final void removeWebView() {
    if (webView != null) {
      // The removal fires onChildViewRemoved, which clears the reference.
      container.removeView(webView);
    }
  }

  @Override
  public final void onChildViewAdded(View parent, View child) {
    if (child instanceof WebView) {
      if (Build.VERSION.SDK_INT == 16) {
        // Render the ad WebView in software on API level 16.
        child.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
      }
      webView = (WebView) child;
    }
  }

  @Override
  public final void onChildViewRemoved(View parent, View child) {
    if (child == webView) {
      webView = null;
    }
  }
}
