package com.teldebex.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.teldebex.ads.bean.PushAdParcelable;
import com.teldebex.ads.view.GuideActivityLayout;

/**
 * Shows a guide ad's content before its page: AdService starts it with the ad in the extra adData.
 */
public final class GuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PushAdParcelable ad = getIntent().getParcelableExtra("adData");
        GuideActivityLayout layout = new GuideActivityLayout(this);
        setContentView(layout);

        WebView webView = (WebView) layout.findViewById(9001);
        webView.loadDataWithBaseURL(null, ad.getGuideContent(), "text/html", "UTF-8", null);

        Button button = (Button) layout.findViewById(9002);
        button.setText(ad.getGuideText());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getAdUrl())));
            }
        });
    }
}
