/*
 * Shows a contact form for a name, an email, a phone number and a question, and posts them as a
 * URL-encoded form to a mail endpoint. viewWillAppear adds a leading-space trim to three of the
 * fields and wires two image buttons to postData. postData calls getAndCheckData, which copies the
 * fields into member strings and validates them, showing a toast and stopping at the first
 * failure. On success it shows a spinner and gives MtThread two functions: one runs the POST, and
 * the other reads the response field that the first one sets. A reply of "1" logs analytics
 * events, shows a success toast and clears the form.
 */
package com.dorronia.docapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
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

public class RequestInfoView extends MtView
{
	public static final int VIEW_RESOURCE_ID = R.layout.request_info_view;
	
	//flag to veriy the data
  private boolean check;	
  
  //variable fields  
  private String mFromName;
  private String mFromEmail;
  private String mfromPhone;
  private String mRequestInfo;
  private String mInfoMail;
  /**
   * Recipient address, taken from the first mail-data entry or from the default mail when that
   * entry is empty.
   */
  private String mToEmail;
  
  //variables
  private HttpResponse response;  
  /**
   * Created for each request and cancelled, then set to null, by the UI function.
   */
  private ProgressDialog mLoading;
  
  /**
   * Assigned only in getAndCheckData and clearFields. postData uses it to hide the keyboard, which
   * is safe because getAndCheckData has already run by then.
   */
  EditText phone;
  /**
   * Ends up true only when every check in getAndCheckData has passed.
   */
  boolean phnmbr_check=false;
	public RequestInfoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public RequestInfoView(Context context)
	{
		super(context);
	}
	
	public void OnInflated()
	{
		TextView text = (TextView)findViewById(R.id.req_info_header_text);
		text.setTypeface(Typeface.create("georgia",Typeface.BOLD_ITALIC),Typeface.BOLD_ITALIC);
		text.setTextColor(Color.DKGRAY);
	}

	public void viewWillAppear()
	{
		
	
	EditText name=(EditText)findViewById(R.id.req_info_name);
			name.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {}

				@Override
				public void afterTextChanged(Editable s) {
					// A leading space makes trim strip both ends, so " Ann " becomes "Ann". The
					// setText call fires this watcher again, but the text then no longer starts
					// with a space, so the calls stop. Text made only of spaces trims to "" and
					// stops on the length test.
					if (name.getText().toString().length() > 0) {
						if (s.charAt(0) == ' ') {
							String temp = s.toString().trim();
							name.setText(temp);
							// setText moves the cursor, so it is put back at the end of the
							// trimmed text.
							name.setSelection(temp.length());
						}
					}
				}
			});
			
			// Same leading-space rule for the email field. The phone field gets no watcher.
			EditText fMail=(EditText)findViewById(R.id.req_info_e_mail);
			fMail.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {}

				@Override
				public void afterTextChanged(Editable s) {
					if (fMail.getText().toString().length() > 0) {
						if (s.charAt(0) == ' ') {
							String temp = s.toString().trim();
							fMail.setText(temp);
							fMail.setSelection(temp.length());
						}
					}
				}
			});
			
			// Same leading-space rule for the question field.
			EditText ques=(EditText)findViewById(R.id.req_info_question);
			ques.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {}

				@Override
				public void afterTextChanged(Editable s) {
					if (ques.getText().toString().length() > 0) {
						if (s.charAt(0) == ' ') {
							String temp = s.toString().trim();
							ques.setText(temp);
							ques.setSelection(temp.length());
						}
					}
				}
			});
		
		// Both image buttons submit the same form through postData.
		ImageView submit = (ImageView)findViewById(R.id.req_info_done);
		submit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{				
				postData();
			}
		});
		
		ImageView done = (ImageView)findViewById(R.id.req_info_done_button);
		done.setOnClickListener(new View.OnClickListener()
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
		check=getAndCheckData();

		if(check){			

		// A new client is built for each submit, and its connection manager is shut down at the
		// end of the UI function.
		final HttpClient httpclient = new DefaultHttpClient();              
		 
		final HttpPost httppost   = new HttpPost(StaticStringURLs.sendMailUrl);            
		
			
		if (DOCMain.isNetwork)
		{
			 try  
		     { 
				 //  Add your data 
		         List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);                   
		          
		         nameValuePairs.add(new BasicNameValuePair("fromname",mFromName));             
		         nameValuePairs.add(new BasicNameValuePair("fromemail",mFromEmail));
		         nameValuePairs.add(new BasicNameValuePair("fromphone",mfromPhone)); 
		         nameValuePairs.add(new BasicNameValuePair("information",mRequestInfo));     

		         nameValuePairs.add(new BasicNameValuePair("toemail",mToEmail));

		         // UrlEncodedFormEntity can throw UnsupportedEncodingException, an IOException,
		         // which the empty catch below absorbs before any spinner or thread is started.
		         httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs)); 		        			      

					mLoading = new ProgressDialog(getContext());
					mLoading.setMessage("Processing Request ...");
					mLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					// The spinner cannot be dismissed by the user, so it stays until the UI
					// function cancels it.
					mLoading.setCancelable(false);
					mLoading.show();
	
					VoidFunction threadFunc = new VoidFunction()
					{
						public void Function()
						{	
			                try
			                {
								// If execute throws, the exception is printed and response keeps
								// its previous value, which is null on the first submit.
								response = httpclient.execute(httppost);
			                }
			                catch (ClientProtocolException e)
			                {
				                e.printStackTrace();
			                }
			                catch (IOException e)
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
								mLoading.cancel();
				         		mLoading = null;
								
				     		    // Only the exact string "1" counts as success. Any exception here
				     		    // is printed by the catch below, and then no toast appears.
				     		    if (check && HttpHelper.request(response).equals("1"))
								{
								    HashMap<String, String> parameters = new HashMap<String, String>();
								    parameters.put("Appeared ",
								    		"Contact Us:Request Information:Requested some Information");
								    FlurryAgent.logEvent("CONTACT US", parameters);

								    Utilities.sendGoogleAnalytics(
									    getContext(),
									    "CONTACT US",
									    "CONTACT US",
									    "Appeared:  ",
									    "Contact Us:Request Information:Requested some Information");
			     		    		
									Toast.makeText(getContext(),
											StaticData.reqInfoSucc,
											Toast.LENGTH_SHORT)
											.show();
							    	  clearFields();	
								}
				     		    else if(check && !HttpHelper.request(response).equals("1") )	
								{
									Toast.makeText(getContext(),
											StaticData.reqInfoFailed,
											Toast.LENGTH_SHORT)
											.show();
								}
						}catch (Exception e)
						{
							e.printStackTrace();
						}
						// This sits outside the try, so the client shuts down even when result
						// handling threw.
						httpclient.getConnectionManager().shutdown();
						}
					};
					
					// The background function goes first in the array and the UI function second.
					new MtThread().execute(new VoidFunction[]{threadFunc, uiFunc});
				}
				catch(IOException oi){ }
			}
			
			try
			{
				// Runs as soon as the request has been started, and any failure, such as a missing
				// window token, is ignored.
				InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);				
				imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);
			} 
			catch (Exception e) {}
				
		 
		}
	}

	/**
	 * Also refreshes the phone field, so later uses of it point at the current view's widget.
	 */
	protected void clearFields()
	{
		EditText name = (EditText)findViewById(R.id.req_info_name);
		EditText fMail =(EditText)findViewById(R.id.req_info_e_mail);
		phone = (EditText)findViewById(R.id.req_info_phone);
		EditText ques = (EditText)findViewById(R.id.req_info_question);
		name.setText("");
		fMail.setText("");
		phone.setText("");
		ques.setText("");
	}

	/**
	 * Checks run in this order: network, empty name, empty email, empty phone, empty question,
	 * email format, then phone length. The first failure shows its toast and returns false.
	 */
	private boolean getAndCheckData()
	{		
		// Requires mMailData to hold at least one entry; an empty string selects the default
		// recipient.
		mInfoMail = DOCAppMain.mMailData.get(0).mReqInfoMail;
		
		if(mInfoMail.equals("")==true)
		{
			mToEmail = DOCAppMain.mDefaultMail;
		}
		else
		{
			mToEmail = mInfoMail;
		}
		
		EditText name = (EditText)findViewById(R.id.req_info_name);
		EditText fMail =(EditText)findViewById(R.id.req_info_e_mail);
		phone = (EditText)findViewById(R.id.req_info_phone);
		EditText ques = (EditText)findViewById(R.id.req_info_question);
		mFromName = name.getEditableText().toString();
		mFromEmail = fMail.getEditableText().toString();
		mfromPhone = phone.getEditableText().toString();
		mRequestInfo = ques.getEditableText().toString();
		
		Pattern pattern = Pattern.compile(".+@.+\\.[a-zA-Z]+");
		Matcher matcher = pattern.matcher(mFromEmail);
		boolean matchFound = matcher.matches();		
		
		if(!DOCMain.isNetwork)
		{
			Toast.makeText(getContext(),StaticData.reqInfoNoNetwork,Toast.LENGTH_SHORT).show();
			return false;
		}
		
		if (mFromName.equals(""))
		{
			Toast.makeText(getContext(),StaticData.enterName,Toast.LENGTH_SHORT).show();
			return false;
		}
		
		else if (mFromEmail.equals(""))
		{
			Toast.makeText(getContext(),StaticData.enterEmail,Toast.LENGTH_SHORT).show();
			return false;
		}
		
		else if (mfromPhone.equals(""))
		{
			Toast.makeText(getContext(),StaticData.enterPhone,Toast.LENGTH_SHORT).show();
			return false;
		}	
		else if (mRequestInfo.equals(""))
		{
			Toast.makeText(getContext(),StaticData.checkReqInfo,Toast.LENGTH_SHORT).show();
			return false;
		}
		
		else if (!matchFound)
		{
			Toast.makeText(getContext(),StaticData.invalidEmailId,Toast.LENGTH_SHORT).show();
			return false;
		}
		else if(this.mfromPhone.length()<10){
			Toast.makeText(getContext(), StaticData.invalidPhoneNumber, Toast.LENGTH_SHORT).show();
			phnmbr_check=false;
			return false;
		}
		else{
			phnmbr_check=true;
		}
		
		return true;
	}
	
	public void viewWillDisappear()
	{
	}
}
