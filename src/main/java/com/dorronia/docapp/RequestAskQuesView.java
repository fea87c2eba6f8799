/*
 * Shows an ask-a-question form, checks its name, e-mail, phone and question fields, and posts them
 * as a URL-encoded form to the shared send-mail URL. viewWillAppear sets up leading-space trimming
 * on three fields and wires two tap targets, and both targets call postData. postData runs
 * getAndCheckData first, which copies the fields into the m* strings and picks the recipient. Only
 * when that check passes does postData build the request, show a blocking spinner, and hand a
 * network function and a UI function to MtThread. The two functions share response, responseString
 * and check through fields, and a trimmed reply of exactly "1" counts as success.
 */
package com.dorronia.docapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorronia.docapp.addon.DOCAppMain;
import com.dorronia.docapp.addon.Utilities;
import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.flurry.android.FlurryAgent;
import com.mt.mtframework.MtThread;
import com.mt.mtframework.MtView;
import com.mt.mtframework.VoidFunction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class RequestAskQuesView extends MtView
{
	public static final int VIEW_RESOURCE_ID   = R.layout.request_ask_ques_view;

	HttpResponse response;
	
	/**
	 * getAndCheckData fills these and postData sends them; mToEmail is the recipient, chosen from
	 * mQuestionMail or the default address.
	 */
	private String  mFromName;
	private String  mFromEmail;
	private String  mfromPhone;
	private String  mQuestion;
	private String  mToEmail;
	private String  mQuestionMail;
	
	private ProgressDialog mLoading;
	/**
	 * The network function writes the reply body here and the UI function compares it; it is reset
	 * before each request.
	 */
	private String 			responseString = "";
	
	/**
	 * getAndCheckData and clearfields assign this; postData uses its window token to hide the
	 * keyboard, so getAndCheckData must run first.
	 */
	EditText phone;
	
	public RequestAskQuesView(Context context)
	{
		super(context);
	}

	public RequestAskQuesView(Context context, AttributeSet aSet)
	{
		super(context, aSet);
	}

	@Override
	public void OnInflated()
	{
		TextView headerText = (TextView)findViewById(R.id.req_ask_ques_header_text);
		
		headerText.setTypeface(Typeface.create("georgia", Typeface.BOLD_ITALIC), Typeface.BOLD_ITALIC);
		headerText.setTextColor(Color.DKGRAY);
		headerText.setText(R.string.askaquestn);
	}

	@Override
	public void viewWillDisappear()
	{
		// no-op
	}

	/**
	 * Kept as a field, not a local, because uiFunc reads it after postData has returned.
	 */
	boolean check;
	/**
	 * Set true when every check passes and false when the phone is too short; an earlier failure
	 * leaves it unchanged.
	 */
	boolean phnmbr_check = false;
	
	@Override
	public void viewWillAppear()
	{
		final EditText name = (EditText)findViewById(R.id.req_ask_ques_name);
		
		// Strip leading spaces as the user types
		name.addTextChangedListener(new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void afterTextChanged(Editable s)
			{
				// Trims only when the text starts with a space, and trim also drops trailing
				// spaces: " Jo " becomes "Jo". setText fires this callback again, but the new text
				// no longer starts with a space, so it stops after one pass. The selection call
				// puts the cursor back at the end.
				if(name.getText().toString().length()> 0)
				{
					if( s.charAt(0) == ' ' )
					{
						String str = s.toString().trim();
						name.setText(str);
						name.setSelection(str.length());
					}
				}
			}
		});
		
		
		// Gets the same leading-space trimming as the name field.
		final EditText fMail = (EditText)findViewById(R.id.req_ask_ques_e_mail);
		
		fMail.addTextChangedListener(new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void afterTextChanged(Editable s)
			{
				if(fMail.getText().toString().length()> 0)
				{
					if( s.charAt(0) == ' ' )
					{
						String str = s.toString().trim();
						fMail.setText(str);
						fMail.setSelection(str.length());
					}
				}
			}
		});
		
		// Gets the same leading-space trimming as the name field.
		final EditText ques = (EditText)findViewById(R.id.req_ask_ques_question);
		
		ques.addTextChangedListener(new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void afterTextChanged(Editable s)
			{
				if(ques.getText().toString().length()> 0)
				{
					if( s.charAt(0) == ' ' )
					{
						String str = s.toString().trim();
						ques.setText(str);
						ques.setSelection(str.length());
					}
				}
			}
		});
		
		
		// This image and the done button below both call postData, so either tap runs the same
		// checks and request.
		ImageView doneBtn = (ImageView)findViewById(R.id.req_ask_ques_done);
		
		doneBtn.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				postData();
			}
		});
		
		ImageView doneButton = (ImageView)findViewById(R.id.req_ask_ques_done_button);
		
		doneButton.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				postData();
			}
		});
		

	}
	
	protected void postData()
	{
		// A false result means getAndCheckData has already shown a toast saying why.
		check = this.getAndCheckData();
		if (check)
		{
			final HttpClient httpclient = new DefaultHttpClient();			
			final HttpPost httppost = new HttpPost(StaticStringURLs.sendMailUrl);

			if(DOCMain.isNetwork)
			{
				try
				{
						// The server gets the five values under these keys; the recipient goes
						// along as toemail.
						List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
						nameValuePairs.add(new BasicNameValuePair("fromname", mFromName));
						nameValuePairs.add(new BasicNameValuePair("fromemail", mFromEmail));
						nameValuePairs.add(new BasicNameValuePair("fromphone", mfromPhone));
						nameValuePairs.add(new BasicNameValuePair("question", mQuestion));
						nameValuePairs.add(new BasicNameValuePair("toemail", mToEmail));
						
						// UrlEncodedFormEntity can throw UnsupportedEncodingException, an
						// IOException. The empty outer catch takes it, and then no dialog or
						// request is made.
						httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
						
						mLoading = new ProgressDialog(getContext());
						mLoading.setMessage("Processing Request ...");
						mLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						// Not cancelable, so it stays on screen until uiFunc cancels it after the
						// request.
						mLoading.setCancelable(false);
						mLoading.show();
					
						VoidFunction threadFunc = new VoidFunction()
						{
							@Override
							public void Function()
							{

									try
									{
										// Cleared first, so if execute or reading the body throws,
										// the UI step sees an empty string and reports failure
										// instead of an older reply.
										responseString = "";
										response = httpclient.execute(httppost);
										
										responseString = EntityUtils.toString(response.getEntity());
										
										Log.e("Http rspons :::"," responseString :: "+responseString+ "\nHttpHelper.request(response):::"+HttpHelper.request(response	));
										
									}
									catch (ClientProtocolException e)
									{
										e.printStackTrace();
									}
									catch (IOException e)
									{
										e.printStackTrace();
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}
							}
						};
						
						VoidFunction uiFunc = new VoidFunction()
						{
							@Override
							public void Function()
							{
								try
								{
									// The dialog is dismissed before anything else; an exception
									// later in this block is printed and swallowed.
									mLoading.cancel();
									mLoading = null;
										
										Log.e("Http rspons :::","Check  :: "+check +"::: "+HttpHelper.request(response	));
										
									// Success needs the trimmed body to be exactly "1": "1\n"
									// passes, while "ok" or "" fails. On success it logs a Flurry
									// event and an analytics event through Utilities, shows the
									// success toast and clears the form.
									if (check == true && responseString.trim().equals("1"))
									{
											HashMap<String, String> map = new HashMap<String, String>();
											map.put("Appeared ", "Contact Us:Ask A Question:Posted Question");
											FlurryAgent.logEvent("CONTACT US",map);
											Utilities.sendGoogleAnalytics(getContext(), "CONTACT US", "CONTACT US", "Appeared:  ", "Contact Us:Ask A Question:Posted Question");
										    Toast.makeText(getContext(),StaticData.askQuesSucc, Toast.LENGTH_SHORT).show();
										    clearfields();
									}
									else if (check == true && !responseString.trim().equals("1") )
									{
										Toast.makeText(getContext(),StaticData.askQuesFailed, Toast.LENGTH_SHORT).show();
									}
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
								// Outside the try, so the client's connections are released
								// whether the UI step finishes or throws.
								httpclient.getConnectionManager().shutdown();
								
							}
						}; 
						
						(new MtThread()).execute(threadFunc, uiFunc);
						
					}
					catch (IOException e)
					{
					}
			
			}
			
			// Runs whether or not a request was sent. Any failure to hide the keyboard is ignored.
			try {
				InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);
			}
			
			catch (Exception e1) {
			}
		}
	}
	
	/**
	 * Empties all four fields after a successful send; the trimming watchers see empty text and do
	 * nothing.
	 */
	protected void clearfields()
	{
		EditText name = (EditText)findViewById(R.id.req_ask_ques_name);
		EditText fMail = (EditText)findViewById(R.id.req_ask_ques_e_mail);
		phone = (EditText)findViewById(R.id.req_ask_ques_phone);
		EditText ques = (EditText)findViewById(R.id.req_ask_ques_question);
		
		name.setText("");
		fMail.setText("");
		phone.setText("");
		ques.setText("");
	}
	
	/**
	 * Reads the form and picks mToEmail, then runs the checks in a fixed order and toasts only the
	 * first failure: no network, empty name, empty e-mail, empty phone, empty question, bad e-mail
	 * format, phone under 10 characters. DOCAppMain.mMailData must hold at least one entry,
	 * because get(0) is read first.
	 */
	private  boolean getAndCheckData()
	{
		mQuestionMail = DOCAppMain.mMailData.get(0).mQuestMail;
		
		// An empty configured question address falls back to DOCAppMain.mDefaultMail.
		if(mQuestionMail.equals(""))
			mToEmail = DOCAppMain.mDefaultMail;
		else
			mToEmail = mQuestionMail;
		
		EditText name = (EditText)findViewById(R.id.req_ask_ques_name);
		EditText fMail = (EditText)findViewById(R.id.req_ask_ques_e_mail);
		phone = (EditText)findViewById(R.id.req_ask_ques_phone);
		EditText ques = (EditText)findViewById(R.id.req_ask_ques_question);

		// This local shadows the field; postData stores the returned value in the field.
		boolean check = false;
		
		mFromName = name.getEditableText().toString();
		mFromEmail = fMail.getEditableText().toString();
		mfromPhone = phone.getEditableText().toString();
		mQuestion = ques.getEditableText().toString();
		
		Pattern emailPattern = Pattern.compile(".+@.+\\.[a-zA-Z]+"); 
		Matcher emailMatcher = emailPattern.matcher(mFromEmail);
		
		boolean emailCheck = emailMatcher.matches();
			
		    if (!DOCMain.isNetwork)
		    {
		    	Toast.makeText(getContext(), StaticData.askQuesNoNetwork, Toast.LENGTH_SHORT).show();
		    }
			
			else if(mFromName.equals(""))
			{
			    Toast.makeText(getContext(), StaticData.enterName, Toast.LENGTH_SHORT).show();
			}
			
			else if(mFromEmail.equals("") )
			{
			    Toast.makeText(getContext(), StaticData.enterEmail, Toast.LENGTH_SHORT).show();
			}
			
			else if(mfromPhone.equals("") )
			{
				Toast.makeText(getContext(), StaticData.enterPhone, Toast.LENGTH_SHORT).show();
			}
		
			else if(mQuestion.equals("") )
			{
			    Toast.makeText(getContext(), StaticData.checkQuetion, Toast.LENGTH_SHORT).show();
			}
			
			else if( !emailCheck)
			{
			    Toast.makeText(getContext(), StaticData.invalidEmailId, Toast.LENGTH_SHORT).show();
			}
			else if(mfromPhone.length()<10)
			{
				Toast.makeText(getContext(), StaticData.invalidPhoneNumber, Toast.LENGTH_SHORT).show();
				phnmbr_check = false;
			    
			}
			else 
			{
				phnmbr_check = true;
				check = true;
				
			}
		return check;
	}
}
