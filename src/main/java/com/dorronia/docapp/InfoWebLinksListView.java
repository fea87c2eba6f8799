/*
 * Shows a list of web-link titles for the current doctor and opens the chosen link in an
 * InfoWeblinkView. loadInfo shows a spinner and passes downloadData, which fills mWebLinksDataList
 * through InfoDataHolder.getWebLinks, and updateUI, which turns that list into an adapter of
 * titles, to MtThread. A tap logs Flurry and Google Analytics events, passes the entry's URL and
 * title to the new view, pushes it and disables the list. viewWillAppear sets the header and
 * enables the list again. Taps rely on mWebLinksDataList, which stays null until loadInfo has run.
 */
package com.dorronia.docapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorronia.docapp.addon.Utilities;
import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.flurry.android.FlurryAgent;
import com.mt.mtframework.MtActivity;
import com.mt.mtframework.MtThread;
import com.mt.mtframework.MtUtils;
import com.mt.mtframework.MtView;
import com.mt.mtframework.VoidFunction;

import java.util.ArrayList;
import java.util.HashMap;

public class InfoWebLinksListView extends MtView implements AdapterView.OnItemClickListener
{
	public static final int VIEW_RESOURCE_ID = R.layout.info_weblinks_list_view;
	/**
	 * Filled by downloadData, and indexed by list position in onItemClick.
	 */
	ArrayList<InfoDataHolder> mWebLinksDataList;
	private ProgressDialog mLoading;
	
	public InfoWebLinksListView(Context context) 
	{
		super(context);
	}

	public InfoWebLinksListView(Context context, AttributeSet attrs) 
	{
		super(context,attrs);
	}

	@Override
	public void OnInflated() {}
	
	@Override
	public void viewWillAppear() 
	{
		TextView infoText = (TextView)this.findViewById(R.id.info_weblinks_header_text);
		infoText.setTypeface(Typeface.create("georgia", Typeface.BOLD_ITALIC), Typeface.BOLD_ITALIC);
		infoText.setTextColor(Color.DKGRAY);
		infoText.setText(R.string.weblinks);
		ListView viewlist=(ListView)this.findViewById(R.id.info_weblinks_list);
		// Undoes the disabling done in onItemClick, so the list accepts taps again once the user
		// comes back from the opened link.
		viewlist.setEnabled(true);
		
	}
	@Override
	public void viewWillDisappear() {}
	
	public void loadInfo() 
	{
		mLoading = new ProgressDialog(this.getContext());
		mLoading.setMessage("Loading data ...");
		mLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mLoading.setCancelable(false);
		mLoading.show();

		VoidFunction threadFunc = new VoidFunction() 
		{
			@Override
			public void Function() 
			{
				downloadData();
			}
		};

		VoidFunction uiFunc = new VoidFunction() 
		{
			@Override
			public void Function() 
			{
				try
				{
					updateUI();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		};

		new MtThread().execute(threadFunc, uiFunc);
	}

	/**
	 * Titles are added in list order, so adapter position N matches mWebLinksDataList index N; for
	 * example, tapping the third row opens mWebLinksDataList.get(2).
	 */
	protected void updateUI() 
	{
		mLoading.cancel();
		mLoading = null;
		
		ListView myListView = (ListView)this.findViewById(R.id.info_weblinks_list);
		
		ArrayList<String> itemList = new ArrayList<String>();
		for(InfoDataHolder s : mWebLinksDataList) itemList.add(s.mTitle);
		ArrayAdapter<String> myArrayAdapter = new ArrayAdapter<String>(this.getContext(), R.layout.style_of_list_item_1, itemList);
		myListView.setAdapter(myArrayAdapter);
		myListView.setOnItemClickListener(this);
		
	}
	
	protected void downloadData() 
	{
		// Passes the doctor id and the current DOCMain.isNetwork value to
		// InfoDataHolder.getWebLinks.
		mWebLinksDataList = InfoDataHolder.getWebLinks(StaticData.varDocId, DOCMain.isNetwork);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) 
	{
		HashMap<String, String> aMap=new HashMap<String, String>();
		aMap.put("Appeared ", "Home:Social Media/Weblinks:Weblinks:"+mWebLinksDataList.get(position).mTitle+" viewed");
		FlurryAgent.logEvent("SOCIAL MEDIA/WEBLINKS-WEBLINKS", aMap);
		Utilities.sendGoogleAnalytics(getContext(), "SOCIAL MEDIA/WEBLINKS-WEBLINKS", "SOCIAL MEDIA/WEBLINKS-WEBLINKS", "Appeared ","Home:Social Media/Weblinks:Weblinks:"+mWebLinksDataList.get(position).mTitle +" viewed");
		
		InfoWeblinkView weblinkView = (InfoWeblinkView)MtUtils.getViewFromXML((MtActivity)this.getContext(), R.layout.info_weblink_view);
		// url and title must be set before the push because InfoWeblinkView reads them in
		// viewWillAppear. urltype keeps its default "website", so the link loads as a remote page.
		weblinkView.url = mWebLinksDataList.get(position).mURL;
		weblinkView.title = mWebLinksDataList.get(position).mTitle;		
		mNavigationController.pushView(weblinkView, true);
		
		
		ListView viewlist=(ListView)this.findViewById(R.id.info_weblinks_list);
		// Disabling the list stops further taps from pushing more link views while this one is
		// open.
		viewlist.setEnabled(false);
	}
}
