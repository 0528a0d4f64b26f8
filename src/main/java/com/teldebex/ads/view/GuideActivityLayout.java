/*
 * Builds a full-screen view in code, with a WebView filling the space above a grey, full-width
 * strip pinned to the bottom, and a green button with white 20sp text centered in that strip. The
 * views are linked by fixed ids, so the WebView's ABOVE rule finds the strip through its id.
 */
package com.teldebex.ads.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

public class GuideActivityLayout extends RelativeLayout {
    private Context context;

    private WebView webView;
    private Button button;

    public GuideActivityLayout(Context context) {
        super(context);

        this.context = context;

        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // webview
        webView = new WebView(this.context);
        webView.setId(9001);
        LayoutParams webViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        webViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        webViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Points at the strip's id 9003 before the strip is added; RelativeLayout resolves rules
        // at layout time, so this order works, but the id must match on both sides.
        webViewLayoutParams.addRule(RelativeLayout.ABOVE, 9003);
        this.addView(webView, webViewLayoutParams);

        // button
        button = new Button(this.context);
        button.setId(9002);
        button.setBackgroundColor(0xff159d12);
        // Padding and margins are raw pixels, so the button's spacing changes with screen density,
        // unlike its sp text size.
        button.setPadding(50, 20, 50, 20);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        RelativeLayout buttonContainer = new RelativeLayout(this.context);
        buttonContainer.setBackgroundColor(0xffcacaca);
        buttonContainer.setId(9003);

        LayoutParams buttonLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        buttonLayoutParams.setMargins(0, 15, 0, 15);
        buttonContainer.addView(button, buttonLayoutParams);

        LayoutParams buttonContainerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        buttonContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttonContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        this.addView(buttonContainer, buttonContainerLayoutParams);
    }
}
