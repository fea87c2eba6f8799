/*
 * Shows one web page under a header set from title, choosing its source from urltype. With "html"
 * the url names an asset file, which is read, rewritten and loaded into the WebView. Any other
 * value loads url remotely with JavaScript, zoom and DOM storage turned on. A spinner shows from
 * the start of viewWillAppear until the asset is handed over, the remote page finishes loading or
 * an exception is caught. Callers must set url and title before the view appears.
 * viewWillDisappear loads a blank page.
 */
package com.dorronia.docapp;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtUtils;
import com.mt.mtframework.MtView;

import java.io.InputStream;

public class InfoWeblinkView extends MtView
{
	public static final int VIEW_RESOURCE_ID = R.layout.info_weblink_view;
	
	public String url, title;
	/**
	 * Only a value equal to "html", ignoring case, selects the asset branch; the default and any
	 * other value load url as a remote address.
	 */
	public String urltype = "website";
	private ProgressDialog mLoading;
	
	public InfoWeblinkView(Context context) 
	{
		super(context);
	}

	public InfoWeblinkView(Context context, AttributeSet attrs) 
	{
		super(context,attrs);
	}

	@Override
	public void OnInflated() 
	{
	}
	
	@SuppressLint("SetJavaScriptEnabled") @Override
	public void viewWillAppear() 
	{
		// The spinner is created in its own try so that a failure here does not stop the page
		// load; mLoading may then stay null, which is why every dismissal checks it first.
		try
		{
			mLoading = new ProgressDialog(this.getContext());
			mLoading.setMessage("Loading ...");
			mLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mLoading.setCancelable(false);
			mLoading.show();
		}
		catch(Exception e)
		{
			
		}
		
		TextView infoText = (TextView)this.findViewById(R.id.info_weblink_view_header_text);
		infoText.setTypeface(Typeface.create("georgia", Typeface.BOLD_ITALIC), Typeface.BOLD_ITALIC);
		infoText.setTextColor(Color.DKGRAY);
		infoText.setText(title);
		
		try
		{
			if(urltype.equalsIgnoreCase("html"))
			{
				AssetManager mgr = this.getContext().getAssets();
				WebView w= (WebView)this.findViewById(R.id.info_weblink_web_view);				
				// Here url is an asset path, and ACCESS_BUFFER asks the asset manager for a mode
				// suited to reading the whole file at once.
				InputStream in = mgr.open(url, AssetManager.ACCESS_BUFFER);
				String sHTML = MtUtils.StreamToString(in);
				in.close();
				
				// Every "DOCAPP" directly followed by the asset name is replaced with the doctor
				// name followed by that name. For example, with url "about.html",
				// "DOCAPPabout.html" becomes StaticData.varDoctorName + "about.html".
				String newHTML = sHTML.replace("DOCAPP"+url, StaticData.varDoctorName+url);
				
				// The asset folder is used as the base URL, so relative links and images inside
				// the HTML resolve against the app's assets.
				w.loadDataWithBaseURL("file:///android_asset/", newHTML, "text/html", "utf-8", null);
				// In this branch the spinner is dismissed as soon as the HTML is handed to the
				// WebView, not when rendering finishes.
				if(mLoading != null)
				{
					mLoading.dismiss();
					mLoading = null;
				}
			}
			else
			{
				WebView web = (WebView)this.findViewById(R.id.info_weblink_web_view);
				web.setWebChromeClient(new WebChromeClient());
				web.getSettings().setPluginState(WebSettings.PluginState.ON);
				web.getSettings().setJavaScriptEnabled(true);
				web.getSettings().setUseWideViewPort(true);
				web.setScrollbarFadingEnabled(false);
				
				web.getSettings().setSupportZoom(true);
				web.getSettings().setBuiltInZoomControls(true);
				web.getSettings().setLoadWithOverviewMode(true);
				web.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
				
				
				web.getSettings().setUseWideViewPort(true);
				web.getSettings().setLoadWithOverviewMode(true);
				web.getSettings().setDomStorageEnabled(true);

				web.setWebChromeClient(new WebChromeClient());
				web.setWebViewClient(new WebViewClient()
				{
					@Override
					public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) 
					{
						// Any SSL error cancels the load, so pages with certificate problems are
						// not shown.
						handler.cancel();
					}
					
					@Override
					public void onPageFinished(WebView view, String url) 
					{
						// onPageFinished can fire more than once for a single load, for example
						// across redirects, and the null check limits the dismissal to the first
						// call.
						if(mLoading != null)
						{
							mLoading.dismiss();
							mLoading = null;
						}
					}
				});
				web.loadUrl(url);
			}
		}
		catch(Exception e)
		{
			// The exception's message is shown to the user and the spinner is removed, so a failed
			// load does not leave the non-cancelable dialog on screen.
			Toast.makeText(this.getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
			if(mLoading != null)
			{
				mLoading.dismiss();
				mLoading = null;
			}
		}
	}

	@Override
	public void viewWillDisappear() 
	{
		WebView w= (WebView)this.findViewById(R.id.info_weblink_web_view);
		// Loading a blank page when leaving stops the current page from continuing to load or play
		// in the background.
		w.loadUrl("about:blank");
	}
}
